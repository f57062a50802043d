/*
 * Connects ExerciseInputActivity to its layout. The constructor finds the three text fields and
 * stores the two that also take taps, together with the back and submit views. It then attaches
 * click listeners that call the matching activity methods. unbind reverses this once: it clears
 * the activity's fields and removes every listener, so the views no longer point back at the
 * activity.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

/**
 * Binds ExerciseInputActivity's fields and its type, intensity, back and submit click handlers.
 */
public class ExerciseInputActivity_ViewBinding implements Unbinder {
  private ExerciseInputActivity target;

  /**
   * The four views that get listeners are kept here so that unbind can detach those listeners
   * again.
   */
  private View typeTextTapView;

  private View intensityTextTapView;

  private View backArrowTapView;

  private View submitTapView;

  public ExerciseInputActivity_ViewBinding(ExerciseInputActivity target) {
    // Given only the activity, views are looked up under its window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseInputActivity_ViewBinding(final ExerciseInputActivity target, View source) {
    this.target = target;

    View view;
    // The type and intensity fields are also click sources, so each is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.exercise_input_activity_type, "field 'typeText' and method 'onActivityTypeTapped'");
    target.typeText = Utils.castView(view, R.id.exercise_input_activity_type, "field 'typeText'", AutoCompleteTextView.class);
    typeTextTapView = view;
    // DebouncingOnClickListener passes a tap on to doClick but ignores taps that follow too
    // closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityTypeTapped(p0);
      }
    });
    // Duration has no click handler, so it is found and cast in a single step.
    target.durationText = Utils.findRequiredViewAsType(source, R.id.exercise_input_activity_duration, "field 'durationText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.exercise_input_activity_intensity, "field 'intensityText' and method 'onActivityIntensityTapped'");
    target.intensityText = Utils.castView(view, R.id.exercise_input_activity_intensity, "field 'intensityText'", AutoCompleteTextView.class);
    intensityTextTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityIntensityTapped(p0);
      }
    });
    // The back arrow and submit views are bound only for clicks and are not stored as activity
    // fields.
    view = Utils.findRequiredView(source, R.id.exercise_input_activity_back_arrow, "method 'onBackArrowTapped'");
    backArrowTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_input_activity_submit, "method 'onSubmitActivityTapped'");
    submitTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitActivityTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseInputActivity target = this.target;
    // Because the first call sets target to null, any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.durationText = null;
    target.intensityText = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the activity, so leaving them attached would keep it reachable through the views.
    typeTextTapView.setOnClickListener(null);
    typeTextTapView = null;
    intensityTextTapView.setOnClickListener(null);
    intensityTextTapView = null;
    backArrowTapView.setOnClickListener(null);
    backArrowTapView = null;
    submitTapView.setOnClickListener(null);
    submitTapView = null;
  }
}
