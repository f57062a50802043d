/*
 * Turns the upload screen's labels and photo into the values MealUploadInteractor sends. The
 * volume label becomes a fraction, the hunger label a level from 1 to 10, the drink size a whole
 * number of ounces, and the photo a base64 JPEG data URI. A successful upload moves the view to
 * the next screen, and any failure shows the upload-failed string.
 */
package com.velsavan.viridian_android.domain.meals_new;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.velsavan.viridian_android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MealUploadPresenterImpl implements MealUploadPresenter, MealUploadListener {

  /**
   * Fixed lookup from the screen's hunger labels to levels, from 1 for "Ravenous" to 10 for
   * "Feeling sick", shared by all instances.
   */
  private static final HashMap<String, Integer> mHungerMap;

  static {
    mHungerMap = new HashMap<>();
    mHungerMap.put("Ravenous", 1);
    mHungerMap.put("Uncomfortably hungry", 2);
    mHungerMap.put("Hunger pains", 3);
    mHungerMap.put("Light hunger, gnawing", 4);
    mHungerMap.put("Neutral, no hunger or fullness", 5);
    mHungerMap.put("Satisfied, not too full", 6);
    mHungerMap.put("Full", 7);
    mHungerMap.put("Uncomfortably full", 8);
    mHungerMap.put("Stuffed", 9);
    mHungerMap.put("Feeling sick", 10);
  }

  private MealUploadView mView;
  private MealUploadInteractor mInteractor;

  public MealUploadPresenterImpl(MealUploadView view) {
    mView = view;
    mInteractor = new MealUploadInteractorImpl(mView.getContext());
  }

  public void submitMeal(
      String mood,
      String hunger,
      String description,
      String volume,
      Bitmap photo,
      String capturedAt) {

    float quantity;

    // volume must not be null, because switching on a null string throws; any label other than the
    // four listed becomes 0.0.
    switch (volume) {
      case "Full":
        quantity = 1.0f;
        break;
      case "Three Quarters":
        quantity = 0.75f;
        break;
      case "One Half":
        quantity = 0.5f;
        break;
      case "One Quarter":
        quantity = 0.25f;
        break;
      default:
        quantity = 0.0f;
        break;
    }

    mood = mood.toLowerCase();
    // A label must match a key exactly: "Full" gives 7, while an unknown or null label is sent as
    // 0 rather than failing.
    int hungerLevel = mHungerMap.get(hunger) == null ? 0 : mHungerMap.get(hunger);
    String photoStr = null;

    // Only a live bitmap is encoded; otherwise the photo is sent as null.
    if (photo != null && !photo.isRecycled()) {
      try {
        photoStr = getModelStringFromBitmap(photo);
      } catch (IOException e) {
        mView.showNextScreen();
      }
    }

    mInteractor.submitMeal(mood, hungerLevel, description, quantity, photoStr, capturedAt, this);
  }

  /**
   * Beyond the suffix drop, the rest must parse as an integer: "12 oz" gives "12" and so 12
   * ounces, while anything non-numeric there throws NumberFormatException.
   */
  @Override
  public void submitDrink(String name, String size, Bitmap photo, String drankAt) {
    // Drops the three-character unit suffix from the size label
    int ounces = Integer.valueOf(size.substring(0, size.length() - 3));
    String photoStr = null;

    if (photo != null && !photo.isRecycled()) {
      try {
        photoStr = getModelStringFromBitmap(photo);
      } catch (IOException e) {
        mView.showNextScreen();
      }
    }

    mInteractor.submitDrink(name, ounces, photoStr, drankAt, this);
  }

  /**
   * Compresses the bitmap at JPEG quality 100, base64-encodes the bytes and prefixes a data URI
   * header. The bitmap is recycled afterwards, so the caller can't draw it again.
   */
  private String getModelStringFromBitmap(Bitmap bitmap) throws IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    String blobStr = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

    if (bitmap != null && !bitmap.isRecycled())
      bitmap.recycle();

    return "data:image/jpg;base64,".concat(blobStr);
  }

  private String getModelStringFromUri(Uri selectedImage) throws IOException {
    Bitmap bitmap =
        MediaStore.Images.Media.getBitmap(mView.getContext().getContentResolver(), selectedImage);
    return getModelStringFromBitmap(bitmap);
  }

  @Override
  public void onMealUploadSuccess() {
    mView.showNextScreen();
  }

  @Override
  public void onAuthError(int errorCode) {
    String message = mView.getContext().getString(R.string.toast_upload_failed);
    mView.showUploadError(message);
  }
}
