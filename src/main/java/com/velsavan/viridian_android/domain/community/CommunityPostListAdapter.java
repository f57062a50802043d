/*
 * Shows a list of community posts, one card per post, reusing recycled rows through the holder
 * kept in each row's tag. Each row shows the author photo and name, a relative post time, the post
 * text and a comment count. The comment container is removed from the row, so only the count
 * remains.
 */
package com.velsavan.viridian_android.domain.community;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.TimeAgo;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommunityPostListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CommunityPost> posts;

    public CommunityPostListAdapter(Context context, ArrayList<CommunityPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        CommunityPostCardViewHolder holder = null;
        // A recycled row carries the holder that was set as its tag when it was inflated below.
        if (convertView != null) {
            holder = (CommunityPostCardViewHolder) convertView.getTag();
        } else {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.partial_community_card, viewGroup, false);

            holder = new CommunityPostCardViewHolder(convertView);
            convertView.setTag(holder);
        }

        CommunityPost post = posts.get(position);
        // A null URL cancels a pending load into a recycled row and shows the placeholder.
        if (holder.imageView != null)
            Picasso.with(context).load(post.photoUrl).placeholder(R.drawable.user_avatar).into(holder.imageView);

        if (holder.title != null)
            holder.title.setText(post.author);

        // Parsed in the device default zone; a failure clears the time text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(post.createdAt);
            TimeAgo timeAgo = new TimeAgo(context);
            if (holder.postTime != null)
                holder.postTime.setText(timeAgo.timeAgo(date));
        } catch (ParseException e) {
            e.printStackTrace();
            if (holder.postTime != null)
                holder.postTime.setText("");
        }

        if (holder.postText != null)
            holder.postText.setText(post.postText);

        // Example: 0 gives "0 Comments", 1 gives "1 Comment" and 5 gives "5 Comments". A null
        // comments list throws NullPointerException.
        int commentCount = post.comments.size();
        String commentsString = "Comments";
        if (commentCount == 1)
            commentsString = "Comment";
        String commentCountString = String.format("%d %s", commentCount, commentsString);
        if (holder.commentCountText != null)
            holder.commentCountText.setText(commentCountString);

        // On a recycled row the container was already removed, so this call has no effect there.
        if (holder.layoutContainer != null)
            holder.layoutContainer.removeView(holder.commentContainer);

        return convertView;
    }
}
