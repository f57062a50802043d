/*
 * Screen callbacks for the meal input flow: the count of picked hits, and the raw Retrofit outcome
 * of a food search.
 */
package com.velsavan.viridian_android.domain.meals;

import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface IMealInputView {
  void setHitCount(int hitCount);
  void onSearchResultsSuccess(SearchResult result, Response response);
  void onSearchResultsFailure(RetrofitError error);
}
