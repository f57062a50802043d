/*
 * Actions the messaging screen requests: load messages, send one, open an attachment, and stop its
 * download.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.domain.models.Message;

public interface IMessagesPresenter {
    void fetchMessages();
    void submitMessage(String message);
    void downloadMessage(Message message);
    void cancelDownload();
}
