/*
 * Receives the result of loading messages: the list, or an error.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.domain.models.Message;

import java.util.List;

public interface OnFetchMessagesListener {
    void onFetchMessagesSucceeded(List<Message> list);
    void onFetchMessagesFailed(Error error);
}
