/*
 * Holds one food's nutrition facts as decoded by Gson: nf_ keys map through SerializedName, the
 * rest through the naming policy of the Gson in use.
 */
package com.velsavan.viridian_android.vendors.nutritionix.models;

import com.google.gson.annotations.SerializedName;

public class NutritionField {

    /**
     * Gson leaves a primitive float untouched when its key is absent or null, so a missing value
     * reads as 0 and looks the same as a real zero.
     */
    @SerializedName("nf_calories")
    float nutritionalFactCalories;

    @SerializedName("nf_calories_from_fat")
    float nutritionalFactCaloriesFromFat;

    @SerializedName("nf_total_fat")
    float nutritionalFactTotalFat;

    @SerializedName("nf_saturated_fat")
    float nutritionalFactSaturatedFat;

    @SerializedName("nf_cholesterol")
    float nutritionalFactCholesterol;

    @SerializedName("nf_sodium")
    float nutritionalFactSodium;

    @SerializedName("nf_total_carbohydrate")
    float nutritionalFactTotalCarbohydrate;

    @SerializedName("nf_dietary_fiber")
    float nutritionalFactDietaryFiber;

    @SerializedName("nf_sugars")
    float nutritionalFactSugars;

    @SerializedName("nf_protein")
    float nutritionalFactProtein;

    @SerializedName("nf_vitamin_a_dv")
    float nutritionalFactVitaminADailyValue;

    @SerializedName("nf_vitamin_c_dv")
    float nutritionalFactVitaminCDailyValue;

    @SerializedName("nf_calcium_dv")
    float nutritionalFactCalciumDailyValue;

    @SerializedName("nf_iron_dv")
    float nutritionalFactIronDailyValue;

    @SerializedName("nf_refuse_pct")
    float nutritionalFactRefusePercent;

    @SerializedName("nf_servings_per_container")
    float nutritionalFactServingPerContainer;

    /**
     * Quantity pairs with the unit below, so 1.5 with unit cup means one and a half cups.
     */
    @SerializedName("nf_serving_size_qty")
    float nutritionalFactServingSizeQuantity;

    @SerializedName("nf_serving_size_unit")
    String nutritionalFactServingSizeUnit;

    @SerializedName("nf_serving_weight_grams")
    float nutritionalFactServingWeightGrams;

    @SerializedName("nf_ingredient_statement")
    String nutritionalFactIngredients;

    @SerializedName("nf_water_grams")
    float nutritionalFactWaterGrams;

    @SerializedName("nf_polyunsaturated_fat")
    float nutritionalFactPolyUnsaturatedFat;

    @SerializedName("nf_monounsaturated_fat")
    float nutritionalFactMonoUnsaturatedFat;

    @SerializedName("nf_trans_fatty_acid")
    float nutritionalFactTransFattyAcid;

    String updatedAt;

    /**
     * Identifying fields are public while nutrient fields are package-private, so code outside
     * this package reads only names and ids; under the underscore policy itemId reads item_id.
     */
    public String itemId;

    public String brandId;

    public String itemName;

    public String brandName;

    public String itemDescription;
}
