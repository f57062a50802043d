/*
 * Presents one community post, together with all its comments, as the single row of a list.
 * getView inflates the post card and fills in the text, a singular or plural comment count, the
 * author photo loaded through Picasso, the author name and a relative time. For each comment it
 * then inflates a separate comment card, fills it the same way and appends it to the card's
 * comment container.
 */
package com.velsavan.viridian_android.domain.community;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.TimeAgo;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.PostComment;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommunityDetailAdapter extends BaseAdapter {
    private final Context context;

    private final CommunityPost post;

    public CommunityDetailAdapter(Context context, CommunityPost post) {
        this.context = context;
        this.post = post;
    }

    @Override
    public int getCount() {
        // There is always exactly one row, the post itself. getItem and getItemId ignore the
        // position.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return post;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CommunityPostCardViewHolder holder = null;
        if (convertView != null && convertView.getClass().equals(CommunityPostCardViewHolder.class)) {
            holder = (CommunityPostCardViewHolder) convertView.getTag();
        } else {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.partial_community_card, viewGroup, false);

            holder = new CommunityPostCardViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.postText.setText(post.postText);

        // Example: three comments give "3" followed by the plural string resource, and exactly one
        // comment gives "1" with the singular resource. The number and the resource text are
        // joined with no separator between them.
        String commentText = String.valueOf(post.comments.size()) + (post.comments.size() == 1 ? context.getString(R.string.community_detail_comment) : context.getString(R.string.community_detail_comments));
        holder.commentCountText.setText(commentText);

        Picasso.with(context).load(post.photoUrl)
                .placeholder(R.drawable.user_avatar)
                .into(holder.imageView);

        holder.title.setText(post.author);

        // The pattern has no zone, so timestamps are read in the device's default time zone. Text
        // after the seconds is ignored. A value that does not fit the pattern is logged and leaves
        // postTime unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(post.createdAt);
            TimeAgo timeAgo = new TimeAgo(context);
            holder.postTime.setText(timeAgo.timeAgo(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (PostComment pc : post.comments) {
            // Each comment gets a freshly inflated card with no parent. Its views are found by id
            // rather than through a holder, and the card is added to the container at the end of
            // the loop.
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.partial_community_comment_card, null);

            TextView name = inflatedView.findViewById(R.id.community_comment_card_name);
            name.setText(pc.commenter);

            TextView commentTextView = inflatedView.findViewById(R.id.community_comment_card_comment_text);
            commentTextView.setText(pc.comment);

            ImageView img = inflatedView.findViewById(R.id.community_comment_card_imageView);
            Picasso.with(context).load(pc.image)
                    .placeholder(R.drawable.user_avatar)
                    .into(img);

            // A failed parse skips only this comment's time text; the card is still added below.
            try {
                Date date = simpleDateFormat.parse(pc.time);
                TimeAgo timeAgo = new TimeAgo(context);
                TextView commentTimeText = inflatedView.findViewById(R.id.community_comment_card_comment_time);
                commentTimeText.setText(timeAgo.timeAgo(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.commentContainer.addView(inflatedView);
        }

        return convertView;
    }
}
