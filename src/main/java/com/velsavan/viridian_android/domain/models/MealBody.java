/*
 * Builds the payload for logging a meal: pre-meal mood and hunger, photo, description, quantity
 * and consumption time, under snake_case JSON keys such as premeal_mood and consumed_at. Setters
 * return this so calls can be chained, and the date can only be set, not read. Getters for the
 * string fields store an empty string in place of null, and that empty string counts in equals and
 * hashCode. So reading a field can make two previously equal meals differ.
 */
package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

public final class MealBody {

    @SerializedName("premeal_mood")
    private String mPremealMood;
    /**
     * Hunger is a plain int with no range check here, and it stays 0 if never set.
     */
    @SerializedName("premeal_hunger")
    private int mPremealHunger;
    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("quantity")
    private float mQuantity;
    @SerializedName("consumed_at")
    private String mDate;

    public String getPremealMood() {
        if (mPremealMood == null) mPremealMood = new String();
        return mPremealMood;
    }

    public MealBody setPremealMood(String premealMood) {
        mPremealMood = premealMood;
        return this;
    }

    public int getPremealHunger() {
        return mPremealHunger;
    }

    public MealBody setPremealHunger(int premealHunger) {
        mPremealHunger = premealHunger;
        return this;
    }

    public String getPhoto() {
        if (mPhoto == null) mPhoto = new String();
        return mPhoto;
    }

    public MealBody setPhoto(String photo) {
        mPhoto = photo;
        return this;
    }

    public String getDescription() {
        if (mDescription == null) mDescription = new String();
        return mDescription;
    }

    public MealBody setDescription(String description) {
        mDescription = description;
        return this;
    }

    public float getQuantity() {
        return mQuantity;
    }

    public MealBody setQuantity(float quantity) {
        mQuantity = quantity;
        return this;
    }

    public MealBody setDate(String date) {
        mDate = date;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MealBody)) return false;

        MealBody mealBody = (MealBody) o;

        if (mPremealHunger != mealBody.mPremealHunger) return false;
        // Float.compare is used rather than !=, so two NaN quantities match and 0.0f differs from
        // -0.0f.
        if (Float.compare(mealBody.mQuantity, mQuantity) != 0) return false;
        if (mPremealMood != null ? !mPremealMood.equals(mealBody.mPremealMood) : mealBody.mPremealMood != null)
            return false;
        if (mPhoto != null ? !mPhoto.equals(mealBody.mPhoto) : mealBody.mPhoto != null)
            return false;
        if (mDate != null ? !mDate.equals(mealBody.mDate) : mealBody.mDate != null)
            return false;
        return mDescription != null ? mDescription.equals(mealBody.mDescription) : mealBody.mDescription == null;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields in declaration order with the factor 31, where a null counts as 0.
        int result = mPremealMood != null ? mPremealMood.hashCode() : 0;
        result = 31 * result + mPremealHunger;
        result = 31 * result + (mPhoto != null ? mPhoto.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        // Both 0.0f and -0.0f add 0 here because the test is numeric. For example, a quantity of
        // 1.5f adds Float.floatToIntBits(1.5f), which is 1069547520.
        result = 31 * result + (mQuantity != +0.0f ? Float.floatToIntBits(mQuantity) : 0);
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        return result;
    }
}
