/*
 * Connects MessagingFragment's chat list, input field, coach name label and submit button to the
 * fragment's fields, and routes submit-button clicks to its onClick. The fragment binds against
 * the view it inflates, and unbind clears the fields and the listener once.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class MessagingFragment_ViewBinding implements Unbinder {
  private MessagingFragment target;

  private View submitButtonTapView;

  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding throw
   * IllegalStateException naming the field.
   */
  public MessagingFragment_ViewBinding(final MessagingFragment target, View source) {
    this.target = target;

    View view;
    target.coachNameTextView = Utils.findRequiredViewAsType(source, R.id.messages_coach_name_textview, "field 'coachNameTextView'", TextView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.messages_chat_list, "field 'chatListView'", ListView.class);
    target.inputTextView = Utils.findRequiredViewAsType(source, R.id.messages_chat_input_text, "field 'inputTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.messages_chat_submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.messages_chat_submit_button, "field 'submitButton'", ImageView.class);
    // Kept so unbind can detach the listener, which captures the fragment.
    submitButtonTapView = view;
    // Debounced, so a rapid double tap submits the typed text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagingFragment target = this.target;
    // Guards against a second unbind, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachNameTextView = null;
    target.chatListView = null;
    target.inputTextView = null;
    target.submitButton = null;

    submitButtonTapView.setOnClickListener(null);
    submitButtonTapView = null;
  }
}
