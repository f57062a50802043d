/*
 * Butter Knife binding for the client chat row holder. The constructor looks up each view by id in
 * the inflated row and stores it in the holder's matching field. `unbind` nulls those fields so
 * the holder stops referencing the views. Every lookup is required, so a layout missing one of
 * these ids fails when the holder is built instead of leaving a field null.
 */
package com.velsavan.viridian_android.domain.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesRowFactory$ClientChatHolder_ViewBinding implements Unbinder {
  private MessagesRowFactory.ClientChatHolder target;

  public MessagesRowFactory$ClientChatHolder_ViewBinding(MessagesRowFactory.ClientChatHolder target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.message_avatar, "field 'avatarImageView'", ImageView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.partial_client_text_body, "field 'bodyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.partial_client_text_date, "field 'dateTextView'", TextView.class);
    target.messageBubbleArrow = Utils.findRequiredView(source, R.id.messages_chat_client_arrow, "field 'messageBubbleArrow'");
  }

  @Override
  public void unbind() {
    MessagesRowFactory.ClientChatHolder target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.bodyTextView = null;
    target.dateTextView = null;
    target.messageBubbleArrow = null;
  }
}
