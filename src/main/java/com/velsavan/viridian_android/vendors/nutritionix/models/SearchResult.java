/*
 * Phrase search reply, decoded from keys max_score, hits and total_hits.
 */
package com.velsavan.viridian_android.vendors.nutritionix.models;

import java.util.List;

public class SearchResult {
    public float maxScore;
    public List<SearchHit> hits;
    public int totalHits;

}
