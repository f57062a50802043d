/*
 * Builds the request payload for logging a drink, using the JSON keys name, size, photo and
 * consumed_at. Setters return this for chaining. The date can only be set, not read, and the
 * getters for name and photo store an empty string in place of null.
 */
package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

public final class DrinkBody {

    @SerializedName("name")
    private String mName;
    @SerializedName("size")
    private int mSize;
    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("consumed_at")
    private String mDate;

    public String getName() {
        // Calling this on a null name stores the empty string, which from then on takes part in
        // equals and hashCode.
        if (mName == null) mName = new String();
        return mName;
    }

    public DrinkBody setName(String name) {
        mName = name;
        return this;
    }

    public int getSize() {
        return mSize;
    }

    public DrinkBody setSize(int size) {
        mSize = size;
        return this;
    }

    public String getPhoto() {
        if (mPhoto == null) mPhoto = new String();
        return mPhoto;
    }

    public DrinkBody setPhoto(String photo) {
        mPhoto = photo;
        return this;
    }

    public DrinkBody setDate(String date) {
        mDate = date;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrinkBody)) return false;
        // Two distinct DrinkBody objects are equal when their fields are.

        DrinkBody drinkBody = (DrinkBody) o;

        // Checks the int size first, then each nullable string, which requires both sides to be
        // null or equal.
        if (mSize != drinkBody.mSize) return false;
        if (mName != null ? !mName.equals(drinkBody.mName) : drinkBody.mName != null)
            return false;
        if (mDate != null ? !mDate.equals(drinkBody.mDate) : drinkBody.mDate != null)
            return false;
        return mPhoto != null ? mPhoto.equals(drinkBody.mPhoto) : drinkBody.mPhoto == null;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals.
        int result = mName != null ? mName.hashCode() : 0;
        // For example, name null, size 250, photo null and date null give 0, 250, 7750, 240250.
        result = 31 * result + mSize;
        result = 31 * result + (mPhoto != null ? mPhoto.hashCode() : 0);
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        return result;
    }
}
