/*
 * What the upload presenter needs from its screen: navigation, error display and a Context.
 */
package com.velsavan.viridian_android.domain.meals_new;

import android.content.Context;

public interface MealUploadView {

  void showNextScreen();

  void showUploadError(String message);

  Context getContext();
}
