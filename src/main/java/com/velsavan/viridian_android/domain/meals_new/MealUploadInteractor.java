/*
 * Contract for sending one meal or drink entry, with its values already converted, and reporting
 * the result to a listener.
 */
package com.velsavan.viridian_android.domain.meals_new;

public interface MealUploadInteractor {

  void submitMeal(
      String mood,
      int hunger,
      String description,
      float quantity,
      String photo,
      String date,
      MealUploadListener listener);

  void submitDrink(
      String name,
      int size,
      String photo,
      String date,
      MealUploadListener listener);
}
