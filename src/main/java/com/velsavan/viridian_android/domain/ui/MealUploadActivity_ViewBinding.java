/*
 * Connects the meal-upload screen's layout views to fields and click handlers on a
 * MealUploadActivity. The two-argument constructor looks up each view by id, stores it on the
 * activity, and attaches a debouncing click listener that calls the matching activity method.
 * Views that only need a listener are also kept in this object's own fields. unbind reverses all
 * of this once: it nulls the activity's view fields, detaches every listener, and then refuses a
 * second call.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class MealUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses that null to detect a repeated call.
   */
  private MealUploadActivity target;

  /**
   * Each TapView field holds a view that got a click listener, so unbind can detach it later. For
   * the back arrow, delete, drink plus/minus and both add-photo views, the activity has no field,
   * so these are the only references kept.
   */
  private View portionTextTapView;

  private View submitButtonTapView;

  private View timeTapView;

  private View backArrowTapView;

  private View deletePhotoTapView;

  private View drinkPortionMinusTapView;

  private View drinkPortionPlusTapView;

  private View addPhotoButtonTapView;

  private View addPhotoTextTapView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public MealUploadActivity_ViewBinding(MealUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealUploadActivity_ViewBinding(final MealUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type. The quoted description goes into that message to name the field that failed.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.meal_upload_title_text, "field 'titleText'", TextView.class);
    target.mealPhoto = Utils.findRequiredViewAsType(source, R.id.meal_upload_photo_image, "field 'mealPhoto'", ImageView.class);
    target.photoFrame = Utils.findRequiredViewAsType(source, R.id.meal_upload_photo_frame, "field 'photoFrame'", FrameLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.meal_upload_description_text, "field 'descriptionText'", TextView.class);
    // The lookup and the cast are done in two steps here because the same view is needed both as a
    // typed field and as the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.meal_upload_portion_text, "field 'portionText' and method 'onPortionTextTapped'");
    target.portionText = Utils.castView(view, R.id.meal_upload_portion_text, "field 'portionText'", AutoCompleteTextView.class);
    portionTextTapView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onPortionTextTapped once. The anonymous class captures
    // the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortionTextTapped(p0);
      }
    });
    target.drinkPortionOuncesText = Utils.findRequiredViewAsType(source, R.id.meal_upload_drink_portion_ounces_text, "field 'drinkPortionOuncesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meal_upload_submit_button, "field 'submitButton' and method 'onSubmitButtonTapped'");
    target.submitButton = Utils.castView(view, R.id.meal_upload_submit_button, "field 'submitButton'", Button.class);
    submitButtonTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_upload_time_image, "field 'mSubmitTime' and method 'onTimeUploadClicked'");
    target.mSubmitTime = Utils.castView(view, R.id.meal_upload_time_image, "field 'mSubmitTime'", ImageButton.class);
    timeTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeUploadClicked(p0);
      }
    });
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.meal_upload_options_container, "field 'optionsContainer'", LinearLayout.class);
    target.portionCard = Utils.findRequiredViewAsType(source, R.id.meal_upload_portion_card, "field 'portionCard'", CardView.class);
    target.drinkPortionCard = Utils.findRequiredViewAsType(source, R.id.meal_upload_drink_portion_card, "field 'drinkPortionCard'", CardView.class);
    // These views are bound only for their click handlers and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.meal_upload_back_image, "method 'onBackArrowTapped'");
    backArrowTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_upload_delete_photo_image, "method 'onDeletePhotoTapped'");
    deletePhotoTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePhotoTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_upload_drink_portion_minus, "method 'onDrinkPortionMinusTapped'");
    drinkPortionMinusTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrinkPortionMinusTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_upload_drink_portion_plus, "method 'onDrinkPortionPlusTapped'");
    drinkPortionPlusTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrinkPortionPlusTapped(p0);
      }
    });
    // The add-photo button and the add-photo text both call onPhotoImageTapped, so tapping either
    // one has the same effect.
    view = Utils.findRequiredView(source, R.id.meal_upload_add_photo_button, "method 'onPhotoImageTapped'");
    addPhotoButtonTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoImageTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meal_upload_add_photo_text, "method 'onPhotoImageTapped'");
    addPhotoTextTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoImageTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MealUploadActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields leaves no view reachable through the activity after
    // unbinding.
    target.titleText = null;
    target.mealPhoto = null;
    target.photoFrame = null;
    target.descriptionText = null;
    target.portionText = null;
    target.drinkPortionOuncesText = null;
    target.submitButton = null;
    target.mSubmitTime = null;
    target.optionsContainer = null;
    target.portionCard = null;
    target.drinkPortionCard = null;

    // Detaching each listener removes the view's reference to the anonymous listener and, through
    // it, to the activity. Each TapView field is then nulled.
    portionTextTapView.setOnClickListener(null);
    portionTextTapView = null;
    submitButtonTapView.setOnClickListener(null);
    submitButtonTapView = null;
    timeTapView.setOnClickListener(null);
    timeTapView = null;
    backArrowTapView.setOnClickListener(null);
    backArrowTapView = null;
    deletePhotoTapView.setOnClickListener(null);
    deletePhotoTapView = null;
    drinkPortionMinusTapView.setOnClickListener(null);
    drinkPortionMinusTapView = null;
    drinkPortionPlusTapView.setOnClickListener(null);
    drinkPortionPlusTapView = null;
    addPhotoButtonTapView.setOnClickListener(null);
    addPhotoButtonTapView = null;
    addPhotoTextTapView.setOnClickListener(null);
    addPhotoTextTapView = null;
  }
}
