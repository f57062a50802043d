package com.velsavan.viridian_android.core.helpers;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * Plays one animation on a set of views at once; the views share the animation, so its listener
 * hears one start and one end for the whole set.
 */
public class AnimationHandler {

    ArrayList<View> views;
    public Animation animation;

    /**
     * The list is stored, not copied, so changes to it apply to the next animate call.
     */
    public AnimationHandler(ArrayList<View> views, Animation animation) {
        this.views = views;
        this.animation = animation;
    }

    public void animate() {
        for (View view : views) {
            view.startAnimation(animation);
        }
    }
}
