/*
 * Binds the login screen's views and button handler onto a LoginActivity and releases them again.
 * The constructor looks up each view by id under a root view (the window's decor view by default)
 * and stores it in the activity's fields. It also keeps the login button so that unbind can later
 * remove its click listener. unbind clears every reference and may be called only once.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login button after binding so unbind can detach its click listener; it is set to
   * null again in unbind.
   */
  private View view7f0800c0;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required-view lookups fail with the quoted field description if the id is
    // missing or the view has another type.
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailTextView'", AutoCompleteTextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginButtonTapped'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    view7f0800c0 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so
    // loginButtonTapped is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonTapped(p0);
      }
    });
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.login_logo_image, "field 'logoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextView = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.logoImage = null;

    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
  }
}
