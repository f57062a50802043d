/*
 * Screen operations the presenter drives: redraw the message list, show an error, empty the input,
 * and open a file path.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.domain.models.Message;

import java.util.List;

public interface IMessagesView {
    void refreshMessageList(List<Message> messages);
    void showError(String errorMessage);
    void clearInput();
    void navigateToPath(String path);
}
