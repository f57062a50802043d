/*
 * One keyword search result, carrying its name, brand, serving and nested nutrient list.
 */
package com.velsavan.viridian_android.vendors.nutritionix.models.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {
    @SerializedName("nutrient_name")
    public String nutrientName;
    @SerializedName("nutrient_value")
    public float nutrientValue;
    /**
     * Unannotated fields rely on the Gson naming policy, so under the underscore policy resourceId
     * maps to resource_id.
     */
    public String thumbnail;
    public int resourceId;
    @SerializedName("item_name")
    public String itemName;
    @SerializedName("serving_uom")
    public String servingUnitOfMeasurement;
    /**
     * Maps to serving_qty, which may be fractional, such as a half serving.
     */
    public float servingQty;
    @SerializedName("brand_name")
    public String brandName;
    public List<Nutrient> nutrients;
}
