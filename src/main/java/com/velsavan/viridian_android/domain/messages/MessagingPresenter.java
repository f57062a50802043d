/*
 * Connects the messaging screen to the message and PDF download interactors, and implements their
 * listener interfaces so results come back to this object. It holds the view weakly, so a callback
 * arriving after the screen is gone does nothing. The session token is read from the application
 * reached through the view's activity. A successful send clears the input and triggers a fresh
 * fetch, whose result replaces the cached list.
 */
package com.velsavan.viridian_android.domain.messages;

import com.velsavan.viridian_android.core.helpers.IDownloadInteractor;
import com.velsavan.viridian_android.core.helpers.PdfDownloadInteractor;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.Message;
import com.velsavan.viridian_android.domain.ui.MessagingFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessagingPresenter implements IMessagesPresenter, OnFetchMessagesListener, OnSubmitMessageListener, OnDownloadListener {
    private final WeakReference<IMessagesView> messagesView;
    private final IMessagesInteractor messagesInteractor;
    private final IDownloadInteractor downloadInteractor;
    /**
     * Last fetched list: replaced on fetch success, emptied on fetch failure, and appended to
     * after a successful send.
     */
    private List<Message> messages = new ArrayList<>();

    public MessagingPresenter(IMessagesView view) {
        messagesView = new WeakReference<>(view);
        messagesInteractor = new MessagingInteractor();
        downloadInteractor = new PdfDownloadInteractor();
    }

    @Override
    public void fetchMessages() {
        if (messagesView.get() != null) {
            // The view must be a MessagingFragment attached to an activity whose application is a
            // ViridianApplication, or these casts fail.
            ViridianApplication application = (ViridianApplication) ((MessagingFragment) messagesView.get()).getActivity().getApplication();
            messagesInteractor.fetchMessages(application.getSession().getToken(), this);
        }
    }

    @Override
    public void submitMessage(String message) {
        if (messagesView.get() != null) {
            ViridianApplication application = (ViridianApplication) ((MessagingFragment) messagesView.get()).getActivity().getApplication();
            messagesInteractor.submitMessage(application.getSession().getToken(), message, this);
        }
    }

    @Override
    public void downloadMessage(Message message) {
        if (messagesView.get() != null) {
            downloadInteractor.download(message.getAttachUrl(), ((MessagingFragment) messagesView.get()).getActivity().getBaseContext(), this);
        }
    }

    @Override
    public void cancelDownload() {
        // Runs without checking the view reference, unlike the other actions.
        downloadInteractor.cancelDownload();
    }

    @Override
    public void onFetchMessagesSucceeded(List<Message> list) {
        // The listener's list object itself becomes the cache.
        messages = list;
        if (messagesView.get() != null) {
            messagesView.get().refreshMessageList(list);
        }
    }

    @Override
    public void onFetchMessagesFailed(Error error) {
        messages = new ArrayList<>();
        parseError(error);
    }

    @Override
    public void onSubmitMessageSucceeded(Message message) {
        if (messagesView.get() != null) {
            // The refetch below replaces the list anyway.
            messages.add(message);
            messagesView.get().clearInput();
            this.fetchMessages();
        }
    }

    @Override
    public void onSubmitMessageFailed(Error error) {
        parseError(error);
    }

    private void parseError(Error error) {
        if (messagesView.get() != null) {
            // The error argument is ignored; every failure shows the same fixed text.
            messagesView.get().showError("An error occurred!");
        }
    }

    @Override
    public void onDownloadSucceeded(String absolutePath) {
        if (messagesView.get() != null) {
            // The saved file path from the download interactor is handed to the view to open.
            messagesView.get().navigateToPath(absolutePath);
        }
    }

    @Override
    public void onDownloadFailed(Error error) {
        parseError(error);
    }
}
