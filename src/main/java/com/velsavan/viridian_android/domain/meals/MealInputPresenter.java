/*
 * Runs keyword food searches through NutritionixInteractor, acting as the search's Retrofit
 * callback, and keeps the hits the user picks in a MealInputInteractor. Search results and the
 * picked count reach the view only while it still exists.
 */
package com.velsavan.viridian_android.domain.meals;

import com.velsavan.viridian_android.vendors.nutritionix.NutritionixInteractor;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchHit;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MealInputPresenter implements IMealInputPresenter,
    Callback<SearchResult> {

  /**
   * Held weakly so that a pending search doesn't keep a closed screen alive; every callback checks
   * it for null first.
   */
  private WeakReference<IMealInputView> view;
  private NutritionixInteractor nutritionixInteractor;
  private MealInputInteractor mealInputInteractor;

  public MealInputPresenter(IMealInputView view) {
    this.view = new WeakReference<>(view);
    nutritionixInteractor = new NutritionixInteractor();
    mealInputInteractor = new MealInputInteractor();
  }

  public void fetchKeywords(String query) {
    nutritionixInteractor.searchByKeywords(this, query);
  }

  @Override
  public void appendSelectedHit(SearchHit selectedHit) {
    // When the view is gone the hit isn't stored either, so the count only grows while a screen
    // exists to show it.
    if (view.get() != null) {
      mealInputInteractor.addHit(selectedHit);
      view.get().setHitCount(mealInputInteractor.getCount());
    }
  }

  @Override
  public void success(SearchResult result, Response response) {
    if (view.get() != null) {
      view.get().onSearchResultsSuccess(result, response);
    }
  }

  @Override
  public void failure(RetrofitError error) {
    if (view.get() != null) {
      view.get().onSearchResultsFailure(error);
    }
  }
}
