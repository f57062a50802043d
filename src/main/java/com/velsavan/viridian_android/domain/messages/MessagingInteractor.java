/*
 * Performs the two message requests through the shared REST client's API interface and forwards
 * each Retrofit callback to the caller's listener. The calls complete asynchronously, so the
 * listener runs later rather than before the method returns.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.models.Message;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessagingInteractor implements IMessagesInteractor {
    @Override
    public void fetchMessages(String token, final OnFetchMessagesListener fetchMessagesListener) {
        RestClient.getInstance().getClient(API.class).fetchMessages(token, new Callback<List<Message>>() {
            @Override
            public void success(List<Message> messages, Response response) {
                fetchMessagesListener.onFetchMessagesSucceeded(messages);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are reduced to a java.lang.Error carrying only the Retrofit message
                // text, so status and body are not passed on.
                fetchMessagesListener.onFetchMessagesFailed(new Error(error.getMessage()));
            }
        });
    }

    @Override
    public void submitMessage(String token, String message, final OnSubmitMessageListener submitMessageListener) {
        // The request body is a new Message with only its body set; the created message comes back
        // in success.
        RestClient.getInstance().getClient(API.class).submitMessage(token, new Message().setBody(message), new Callback<Message>() {
            @Override
            public void success(Message newMessage, Response response) {
                submitMessageListener.onSubmitMessageSucceeded(newMessage);
            }

            @Override
            public void failure(RetrofitError error) {
                submitMessageListener.onSubmitMessageFailed(new Error(error.getMessage()));
            }
        });
    }
}
