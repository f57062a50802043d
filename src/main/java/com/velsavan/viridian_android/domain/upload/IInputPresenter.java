package com.velsavan.viridian_android.domain.upload;

// Methods the entry screen calls on its presenter
public interface IInputPresenter {
    /**
     * Sends one exercise; the duration is in minutes.
     */
    void submitActivity(String exerciseType, int duration, String intensity);
}
