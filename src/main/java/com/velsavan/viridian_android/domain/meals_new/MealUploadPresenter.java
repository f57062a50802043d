/*
 * Contract for submitting a meal or drink as the screen's raw labels, a bitmap photo and a
 * timestamp string.
 */
package com.velsavan.viridian_android.domain.meals_new;

import android.graphics.Bitmap;

public interface MealUploadPresenter {

  void submitMeal(String mood, String hunger, String description, String volume, Bitmap photo,
      String capturedAt);

  void submitDrink(String name, String size, Bitmap photo, String drankAt);
}
