/*
 * Holds the four views of one comment card: avatar, commenter name, comment text and time.
 */
package com.velsavan.viridian_android.domain.community;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityCommentCardViewHolder {

    @BindView(R.id.community_comment_card_imageView)
    CircleImageView imageView;

    @BindView(R.id.community_comment_card_name)
    TextView name;

    @BindView(R.id.community_comment_card_comment_text)
    TextView commentText;

    @BindView(R.id.community_comment_card_comment_time)
    TextView commentTime;

    public CommunityCommentCardViewHolder(View view) {
        // ButterKnife fills the annotated fields from the given card view, so the holder is usable
        // as soon as it is constructed.
        ButterKnife.bind(this, view);
    }
}
