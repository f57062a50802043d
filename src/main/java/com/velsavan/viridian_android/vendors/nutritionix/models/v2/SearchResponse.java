/*
 * Keyword search reply: the matched Items, a total count, an exact flag and status.
 */
package com.velsavan.viridian_android.vendors.nutritionix.models.v2;

import java.util.List;

public class SearchResponse {
    public List<Item> results;
    public int total;
    public boolean exact;
    public int status;
}
