/*
 * Receives the result of a meal or drink upload; a failure carries the HTTP status, or -1 when
 * there was no response.
 */
package com.velsavan.viridian_android.domain.meals_new;

public interface MealUploadListener {

  void onMealUploadSuccess();

  void onAuthError(int errorCode);
}
