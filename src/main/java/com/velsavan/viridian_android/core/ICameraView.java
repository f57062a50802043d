/*
 * View actions for opening the camera or the gallery, each without arguments.
 */
package com.velsavan.viridian_android.core;

public interface ICameraView {

    void launchCamera();

    public void launchGallery();
}
