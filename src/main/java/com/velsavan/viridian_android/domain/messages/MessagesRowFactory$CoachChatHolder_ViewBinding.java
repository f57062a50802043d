/*
 * Butter Knife binding for the coach chat row holder. It fills the holder's eight view fields
 * (avatar, card, bubble arrow, image frame, image, play icon, body and date) from the inflated row
 * by id, and clears them again in `unbind`. Each lookup is required, and the typed ones also check
 * the widget class. A layout that lacks an id or uses a different widget type therefore fails as
 * soon as the holder is constructed.
 */
package com.velsavan.viridian_android.domain.messages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesRowFactory$CoachChatHolder_ViewBinding implements Unbinder {
  private MessagesRowFactory.CoachChatHolder target;

  public MessagesRowFactory$CoachChatHolder_ViewBinding(MessagesRowFactory.CoachChatHolder target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_avatar, "field 'avatarImageView'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_card, "field 'cardLayout'", LinearLayout.class);
    // The arrow is bound as a plain View, so no widget type check is made for it.
    target.messageBubbleArrow = Utils.findRequiredView(source, R.id.messages_chat_coach_arrow, "field 'messageBubbleArrow'");
    target.imageViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_image_frame, "field 'imageViewFrameLayout'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_image, "field 'imageView'", ImageView.class);
    target.imageViewPlayIcon = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_image_play_icon, "field 'imageViewPlayIcon'", ImageView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_body, "field 'bodyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.partial_coach_chat_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesRowFactory.CoachChatHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.cardLayout = null;
    target.messageBubbleArrow = null;
    target.imageViewFrameLayout = null;
    target.imageView = null;
    target.imageViewPlayIcon = null;
    target.bodyTextView = null;
    target.dateTextView = null;
  }
}
