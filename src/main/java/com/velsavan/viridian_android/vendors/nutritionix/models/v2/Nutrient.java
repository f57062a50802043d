/*
 * One nutrient entry of an Item; under the underscore policy UsdaTag maps to usda_tag.
 */
package com.velsavan.viridian_android.vendors.nutritionix.models.v2;

import com.google.gson.annotations.SerializedName;

public class Nutrient {
    @SerializedName("attr_id")
    public int attributeId;
    public float value;
    public String UsdaTag;
    public String unit;
    public String name;
}
