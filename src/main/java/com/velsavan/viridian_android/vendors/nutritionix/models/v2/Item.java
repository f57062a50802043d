package com.velsavan.viridian_android.vendors.nutritionix.models.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {
    @SerializedName("nutrient_name")
    public String nutrientName;
    @SerializedName("nutrient_value")
    public float nutrientValue;
    public String thumbnail;
    /**
     * Maps to resource_id; a missing key leaves 0.
     */
    public int resourceId;
    @SerializedName("item_name")
    public String itemName;
    @SerializedName("serving_uom")
    public int servingUnitOfMeasurement;
    /**
     * Maps to serving_qty. A fractional JSON value fails parsing because the field is an int.
     */
    public int servingQty;
    @SerializedName("brand_name")
    public String brandName;
    public List<Nutrient> nutrients;
}
