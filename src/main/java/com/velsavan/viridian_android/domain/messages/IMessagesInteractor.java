/*
 * Contract for the backend calls that load and post messages, each reporting its result later
 * through a listener.
 */
package com.velsavan.viridian_android.domain.messages;

public interface IMessagesInteractor {
    void fetchMessages(String token, OnFetchMessagesListener fetchMessagesListener);
    void submitMessage(String token, String message, OnSubmitMessageListener submitMessageListener);
}
