/*
 * Sends meal and drink entries to the REST API, using the session token that the login flow stored
 * in the application. Each submit builds the request body, keeps the listener in a shared field
 * and passes this object as the Retrofit callback. Success and failure report to whichever
 * listener the latest submit set. The context must be a MealUploadActivity, because the token is
 * reached by casting it.
 */
package com.velsavan.viridian_android.domain.meals_new;

import android.content.Context;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.DrinkBody;
import com.velsavan.viridian_android.domain.models.MealBody;
import com.velsavan.viridian_android.domain.ui.MealUploadActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MealUploadInteractorImpl implements MealUploadInteractor, Callback<Response> {

  private Context mContext;
  private MealUploadListener mMealUploadListener;

  public MealUploadInteractorImpl(Context context) {
    mContext = context;
  }

  @Override
  public void submitMeal(
      String mood,
      int hunger,
      String description,
      float quantity,
      String photo,
      String date,
      MealUploadListener listener) {

    this.mMealUploadListener = listener;

    // Read at each call, so it is whatever login or session restore last set in the session.
    final String userToken =
        ((ViridianApplication) ((MealUploadActivity) mContext).getApplication())
            .getSession()
            .getToken();

    MealBody model = new MealBody()
        .setPremealMood(mood)
        .setPremealHunger(hunger)
        .setDescription(description)
        .setQuantity(quantity)
        .setPhoto(photo)
        .setDate(date);

    API api = RestClient.getInstance().getClient(API.class);
    api.submitMeal(userToken, model, this);
  }

  @Override
  public void submitDrink(
      String name,
      int size,
      String photo,
      String date,
      MealUploadListener listener) {

    this.mMealUploadListener = listener;

    final String userToken =
        ((ViridianApplication) ((MealUploadActivity) mContext).getApplication())
            .getSession()
            .getToken();

    DrinkBody model = new DrinkBody()
        .setName(name)
        .setSize(size)
        .setPhoto(photo)
        .setDate(date);

    API api = RestClient.getInstance().getClient(API.class);
    api.submitDrink(userToken, model, this);
  }

  @Override
  public void success(Response result, Response response) {
    mMealUploadListener.onMealUploadSuccess();
  }

  @Override
  public void failure(RetrofitError error) {
    // Every failure, not only an authentication one, is passed on as onAuthError. With no HTTP
    // response, as with a network error, the code is -1; otherwise it is the status, such as 401.
    int responseCode = error.getResponse() == null ? -1 : error.getResponse().getStatus();
    mMealUploadListener.onAuthError(responseCode);
  }
}
