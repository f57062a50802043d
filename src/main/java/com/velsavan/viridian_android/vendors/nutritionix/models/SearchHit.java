package com.velsavan.viridian_android.vendors.nutritionix.models;

import com.google.gson.annotations.SerializedName;

/**
 * One search result. Hits are equal when their item ids are, so the same food found twice counts
 * once.
 */
public class SearchHit {

    @SerializedName("_id")
    public String id;

    public NutritionField fields;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHit)) return false;

        SearchHit hit = (SearchHit) o;

        // Two hits that both have a null id are equal; fields is ignored.
        return id != null ? id.equals(hit.id) : hit.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, so equal hits land in the same HashSet bucket.
        return id != null ? id.hashCode() : 0;
    }
}
