package com.velsavan.viridian_android.domain.upload;

// Methods the presenter calls on the entry screen
public interface IInputView {
    /**
     * Called after the exercise is stored.
     */
    void dismissView();
    /**
     * Receives the upload-failed text.
     */
    void displayErrorMessage(String message);
}
