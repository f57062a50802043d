/*
 * Receives the result of sending a message: the created message, or an error.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.domain.models.Message;

public interface OnSubmitMessageListener {
    void onSubmitMessageSucceeded(Message message);
    void onSubmitMessageFailed(Error error);
}
