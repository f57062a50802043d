/*
 * Builds a chat list row for one message, using a client layout for messages the current user sent
 * and a coach layout for all others. Each path inflates its layout, binds a holder that the row
 * carries as its tag, and then fills in body text, a relative time and an avatar taken from the
 * session held by UserManager. Coach rows also get a theme chosen from the message's attachment
 * URL and type string: a sized thumbnail with a play icon for video, a fixed icon for PDF, or a
 * collapsed image area otherwise. The avatar and date helpers are shared by both paths.
 */
package com.velsavan.viridian_android.domain.messages;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.TimeAgo;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.models.Message;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessagesRowFactory {

    /**
     * The message must be non-null and the context must be an Activity, since both layout paths
     * cast it in order to inflate.
     */
    public static View configureView(Context context, View convertView, Message message) {
        if (message.isFromCurrentUser()) {
            return configureClientView(context, convertView, message);
        } else {
            return configureCoachView(context, convertView, message);
        }
    }

    /* Client view */

    private static View configureClientView(Context context, View convertView, Message message) {
        ClientChatHolder clientChatHolder;
        if (convertView == null || !convertView.getClass().equals(ClientChatHolder.class)) {
            // Inflating with a null parent and attachToRoot false returns the row itself,
            // unattached, for the list to place.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.partial_client_chat, null, false);
            clientChatHolder = new ClientChatHolder(convertView);
            // Storing the holder as the tag lets the else branch recover it without repeating the
            // view lookups.
            convertView.setTag(clientChatHolder);
        } else {
            clientChatHolder = (ClientChatHolder) convertView.getTag();
        }

        clientChatHolder.bodyTextView.setText(message.getBody());
        setDate(context, clientChatHolder.dateTextView, message.getCreatedAt());
        // The avatar comes from the signed-in user rather than the message, so every client row
        // shows the same picture.
        setAvatar(context, clientChatHolder.avatarImageView, UserManager.getInstance().getUser().getAvatar());

        return convertView;
    }

    /**
     * Holds the client row's views; `ButterKnife.bind` fills the annotated fields through the
     * generated binding class.
     */
    public static class ClientChatHolder {
        @BindView(R.id.message_avatar) ImageView avatarImageView;
        @BindView(R.id.partial_client_text_body) TextView bodyTextView;
        @BindView(R.id.partial_client_text_date) TextView dateTextView;
        @BindView(R.id.messages_chat_client_arrow) View messageBubbleArrow;

        public ClientChatHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /* Coach view */

    private static View configureCoachView(Context context, View convertView, Message message) {
        CoachChatHolder coachChatHolder;
        if (convertView == null || !convertView.getClass().equals(CoachChatHolder.class)) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.partial_coach_chat, null, false);
            coachChatHolder = new CoachChatHolder(convertView);
            convertView.setTag(coachChatHolder);
        } else {
            coachChatHolder = (CoachChatHolder) convertView.getTag();
        }

        coachChatHolder.bodyTextView.setText(message.getBody());
        setDate(context, coachChatHolder.dateTextView, message.getCreatedAt());
        // Coach rows show the avatar of the current user's coach, again not a per-message value.
        setAvatar(context, coachChatHolder.avatarImageView, UserManager.getInstance().getUser().getCoach().getAvatar());

        // Only messages with a non-empty attachment URL are themed by type; for example, type
        // Messaging::File::Pdf with an empty URL still gets the plain message theme.
        if (!message.getAttachUrl().isEmpty()) {
            switch (message.getType()) {
                case "Messaging::File::Video":
                    coachChatHolder.applyVideoTheme(context, message);
                    break;
                case "Messaging::File::Pdf":
                    coachChatHolder.applyPdfTheme(context);
                    break;
                default:
                    coachChatHolder.applyMessageTheme();
                    break;
            }
        } else {
            coachChatHolder.applyMessageTheme();
        }

        return convertView;
    }

    public static class CoachChatHolder {
        @BindView(R.id.partial_coach_chat_avatar) ImageView avatarImageView;
        @BindView(R.id.partial_coach_chat_card) LinearLayout cardLayout;
        @BindView(R.id.messages_chat_coach_arrow) View messageBubbleArrow;
        @BindView(R.id.partial_coach_chat_image_frame) FrameLayout imageViewFrameLayout;
        @BindView(R.id.partial_coach_chat_image) ImageView imageView;
        @BindView(R.id.partial_coach_chat_image_play_icon) ImageView imageViewPlayIcon;
        @BindView(R.id.partial_coach_chat_body) TextView bodyTextView;
        @BindView(R.id.partial_coach_chat_date) TextView dateTextView;

        public CoachChatHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Collapses the attachment image and play icon to zero height so a text-only message takes
         * no image space; width and visibility are not touched here.
         */
        public void applyMessageTheme() {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = 0;
            imageView.setLayoutParams(params);

            params = imageViewPlayIcon.getLayoutParams();
            params.height = 0;
            imageViewPlayIcon.setLayoutParams(params);
        }

        public void applyVideoTheme(Context context, Message message) {
            bodyTextView.setTextColor(context.getResources().getColor(R.color.ColorPrimary));

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The box is 130 dp tall by 230 dp wide, scaled by screen density and rounded, so at
            // density 2.0 it becomes 260 by 460 pixels.
            params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    130, context.getResources().getDisplayMetrics()));
            params.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    230, context.getResources().getDisplayMetrics()));
            imageView.setLayoutParams(params);

            Picasso.with(context).load(message.getAttachThumb()).into(imageView);

            imageViewPlayIcon.setVisibility(View.VISIBLE);
        }

        public void applyPdfTheme(Context context) {
            bodyTextView.setTextColor(context.getResources().getColor(R.color.ColorPrimary));

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The PDF icon box is 55 dp tall and 53 dp wide; at density 3.0 that rounds to 165 by
            // 159 pixels.
            params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, imageView.getContext().getResources().getDisplayMetrics()));
            params.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, imageView.getContext().getResources().getDisplayMetrics()));
            imageView.setLayoutParams(params);

            imageView.setImageResource(R.drawable.messages_pdf_icon);
        }
    }

    /* Helpers */

    private static void setAvatar(Context context, ImageView avatarImageView, String url) {
        // A null or empty URL returns early and leaves whatever image the view already shows.
        if (url == null || url.isEmpty()) {
            return;
        }

        // The default avatar drawable shows while loading and also replaces the image if the load
        // fails.
        Picasso.with(context).load(url).placeholder(R.drawable.user_avatar).error(R.drawable.user_avatar).into(avatarImageView);
    }

    private static void setDate(Context context, TextView dateTextView, String date) {
        // The pattern takes seconds precision with no zone or fraction, and the formatter reads
        // the time in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date d = simpleDateFormat.parse(date);
            TimeAgo timeAgo = new TimeAgo(context);
            String formattedDate = timeAgo.timeAgo(d);
            dateTextView.setText(formattedDate);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
