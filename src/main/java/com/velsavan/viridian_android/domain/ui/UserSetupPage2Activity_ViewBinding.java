/*
 * Connects UserSetupPage2Activity's bound fields and click handlers to the views of its layout.
 * The constructor finds each required view by id and stores the three field views into the
 * activity. Each tappable view gets a DebouncingOnClickListener that calls the matching activity
 * method, and that view is also kept in its own View field. unbind nulls the activity's fields,
 * removes those listeners, and works only once; a later call throws IllegalStateException.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSetupPage2Activity_ViewBinding implements Unbinder {
  private UserSetupPage2Activity target;

  private View view2131231120;

  private View view2131231123;

  private View view2131231127;

  private View view2131231128;

  private View view2131231122;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found.
   */
  public UserSetupPage2Activity_ViewBinding(UserSetupPage2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetupPage2Activity_ViewBinding(final UserSetupPage2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.user_Setup_2_profile_image, "field 'profileImage'", CircleImageView.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.user_setup_2_profile_container, "field 'profileContainer'", FrameLayout.class);
    // birthdayView is both a bound field and a click target, so the view is found once, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.user_setup_2_birth_response_text, "field 'birthdayView' and method 'onBirthdayViewTapped'");
    target.birthdayView = Utils.castView(view, R.id.user_setup_2_birth_response_text, "field 'birthdayView'", AutoCompleteTextView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayViewTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setup_2_next_button, "method 'onNextButtonTapped'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonTapped(p0);
      }
    });
    // upload_image and upload_text each get their own listener, and both call onUploadImageTapped.
    view = Utils.findRequiredView(source, R.id.user_setup_2_upload_image, "method 'onUploadImageTapped'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImageTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setup_2_upload_text, "method 'onUploadImageTapped'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImageTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setup_2_delete_photo_image, "method 'onDeletePhotoButtonTapped'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePhotoButtonTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetupPage2Activity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.profileContainer = null;
    target.birthdayView = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
