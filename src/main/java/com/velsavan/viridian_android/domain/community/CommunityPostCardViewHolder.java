/*
 * Holds the eight views of a community post card, which ButterKnife binds from the row view in the
 * constructor. Both community adapters store the holder as the row's tag.
 */
package com.velsavan.viridian_android.domain.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;

public class CommunityPostCardViewHolder {


    @BindView(R.id.community_card_layout_container)
    RelativeLayout layoutContainer;

    @BindView(R.id.community_card_imageView)
    ImageView imageView;

    @BindView(R.id.community_card_name)
    TextView title;

    @BindView(R.id.community_card_post_time)
    TextView postTime;

    @BindView(R.id.community_card_post_text)
    TextView postText;

    @BindView(R.id.community_card_comment_count)
    TextView commentCountText;

    /**
     * The detail adapter appends one card per comment here. The list adapter removes this
     * container from layoutContainer.
     */
    @BindView(R.id.community_card_comment_container)
    LinearLayout commentContainer;

    @BindView(R.id.community_card_comment_text)
    TextView commentText;

    public CommunityPostCardViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
