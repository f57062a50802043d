/*
 * Binds and clears the eight post-card fields of a holder. The constructor looks up each view by
 * id in the source view and casts it to the field's declared type, from the outer RelativeLayout
 * down to the comment text. unbind nulls every one of those fields and forgets the holder.
 */
package com.velsavan.viridian_android.domain.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class CommunityPostCardViewHolder_ViewBinding implements Unbinder {
  private CommunityPostCardViewHolder target;

  public CommunityPostCardViewHolder_ViewBinding(CommunityPostCardViewHolder target, View source) {
    this.target = target;

    // Each string names its field in the error raised if the layout lacks that id or the view has
    // another type.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.community_card_layout_container, "field 'layoutContainer'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.community_card_imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.community_card_name, "field 'title'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.community_card_post_time, "field 'postTime'", TextView.class);
    target.postText = Utils.findRequiredViewAsType(source, R.id.community_card_post_text, "field 'postText'", TextView.class);
    target.commentCountText = Utils.findRequiredViewAsType(source, R.id.community_card_comment_count, "field 'commentCountText'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.community_card_comment_container, "field 'commentContainer'", LinearLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.community_card_comment_text, "field 'commentText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityPostCardViewHolder target = this.target;
    // A cleared binding has a null target, so calling unbind a second time throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views it was bound against.
    target.layoutContainer = null;
    target.imageView = null;
    target.title = null;
    target.postTime = null;
    target.postText = null;
    target.commentCountText = null;
    target.commentContainer = null;
    target.commentText = null;
  }
}
