/*
 * Runs phrase searches through NutritionixAPI, delivering SearchResult to the caller's callback;
 * each search builds a fresh adapter, rereading the endpoint system property.
 */
package com.velsavan.viridian_android.vendors.nutritionix;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class NutritionixInteractor {

    public NutritionixInteractor() { }

    public RestAdapter initializeAdapter() {

        // The underscore policy maps unannotated camelCase fields to snake_case keys, so totalHits
        // reads total_hits.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // Request logging stays off so the app key in the query string is not written to the log
        return new RestAdapter.Builder().setEndpoint(System.getProperty("nutritionix.api.endpoint", "https://api.nutritionix.com/v1_1")).setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.NONE).build();

    }

    public void searchByKeywords(Callback<SearchResult> callback, String query) {
        RestAdapter adapter = initializeAdapter();

        // The results range and the * field selector are fixed here, so callers cannot page or
        // narrow fields.
        adapter.create(NutritionixAPI.class).searchByPhrase(query, "0:10", "*", "YOUR_APP_ID", "YOUR_APP_KEY", callback);
    }
}
