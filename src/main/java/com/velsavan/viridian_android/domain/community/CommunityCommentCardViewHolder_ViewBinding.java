/*
 * Binds and clears the four comment-card fields of a holder. The constructor looks up each view by
 * id in the source view and casts it to its field's type. unbind nulls those fields and forgets
 * the holder.
 */
package com.velsavan.viridian_android.domain.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityCommentCardViewHolder_ViewBinding implements Unbinder {
  private CommunityCommentCardViewHolder target;

  public CommunityCommentCardViewHolder_ViewBinding(CommunityCommentCardViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when a required view is missing or has the
    // wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.community_comment_card_imageView, "field 'imageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.community_comment_card_name, "field 'name'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.community_comment_card_comment_text, "field 'commentText'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.community_comment_card_comment_time, "field 'commentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityCommentCardViewHolder target = this.target;
    // A cleared binding has a null target, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.commentText = null;
    target.commentTime = null;
  }
}
