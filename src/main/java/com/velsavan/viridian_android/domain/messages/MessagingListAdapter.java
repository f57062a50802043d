package com.velsavan.viridian_android.domain.messages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velsavan.viridian_android.domain.models.Message;

import java.util.List;

/**
 * Lists the chat messages in the order given; each row is built by MessagesRowFactory.
 */
public class MessagingListAdapter extends BaseAdapter {
    private final Context context;

    /**
     * The caller's list itself is kept, so changes the caller makes to it show on the next refresh.
     */
    private final List<Message> messages;

    public MessagingListAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Appends the messages after those already shown and refreshes the list.
     */
    public void addMessages(List<Message> newMessages) {
        // Nothing is filtered or sorted, so a message passed twice shows twice, after the existing
        // ones.
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The recycled view is passed on, so whether it is reused is up to the factory.
        return MessagesRowFactory.configureView(context, convertView, messages.get(position));
    }
}
