/*
 * Declares asynchronous Retrofit search endpoints; each void method hands the decoded body to its
 * Callback, SearchResponse for the keyword search and SearchResult for the phrase search.
 */
package com.velsavan.viridian_android.vendors.nutritionix;

import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;
import com.velsavan.viridian_android.vendors.nutritionix.models.v2.SearchResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface NutritionixAPI {

    @GET("/v2/search")
    public void searchByKeyword(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @Query("search_type") String search_type, @Query("search_nutrient") String search_nutrient, Callback<SearchResponse> cb);

    /**
     * The term fills the {term} path segment, while the app id and key travel as query parameters.
     */
    @GET("/search/{term}")
    void searchByPhrase(@Path("term") String searchTerm, @Query("results") String results, @Query("fields") String fields, @Query("appId") String id, @Query("appKey") String key, Callback<SearchResult> cb);
}
