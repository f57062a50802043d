/*
 * Collects picked search hits and reports how many distinct ones there are.
 */
package com.velsavan.viridian_android.domain.meals;

import com.velsavan.viridian_android.vendors.nutritionix.models.SearchHit;

import java.util.HashSet;
import java.util.Set;

public class MealInputInteractor {

  /**
   * A set, so adding a hit equal to one already held, by SearchHit's equals and hashCode, leaves
   * the count unchanged.
   */
  private Set<SearchHit> hits;

  public MealInputInteractor() {
    this.hits = new HashSet<>();
  }

  public void addHit(SearchHit hit) {
    this.hits.add(hit);
  }

  public int getCount() {
    return this.hits.size();
  }
}
