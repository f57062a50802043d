/*
 * Presenter contract for searching foods by keyword and collecting the search hits the user picks.
 */
package com.velsavan.viridian_android.domain.meals;

import com.velsavan.viridian_android.vendors.nutritionix.models.SearchHit;

public interface IMealInputPresenter {
  void fetchKeywords(String keywords);
  void appendSelectedHit(SearchHit selectedHit);
}
