/*
 * Starts a list of AnimationHandler objects together and calls the listener once all their
 * animations have ended. It does this by registering itself as the listener of each animation and
 * counting end callbacks.
 */
package com.velsavan.viridian_android.core.helpers;

import android.view.animation.Animation;

import java.util.ArrayList;

public class AnimationHandlerGroup implements Animation.AnimationListener{

    ArrayList<AnimationHandler> group;
    OnAnimationHandlerGroupCompleted listener;
    int completionCount;

    public AnimationHandlerGroup(ArrayList<AnimationHandler> group, OnAnimationHandlerGroupCompleted listener) {
        this.group = group;

        for (AnimationHandler a: group) {
            // Replaces any listener already set on each animation.
            a.animation.setAnimationListener(this);
        }
        this.listener = listener;
        completionCount = 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        completionCount++;
        // The count is never reset, so groupDidFinish fires at most once; an empty group never
        // fires it.
        if (completionCount == group.size()) {
            listener.groupDidFinish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    public void animate() {
        for (AnimationHandler handler: group) {
            handler.animate();
        }
    }

}
