/*
 * Callback that AnimationHandlerGroup invokes once all of its animations have ended.
 */
package com.velsavan.viridian_android.core.helpers;

public interface OnAnimationHandlerGroupCompleted {

    void groupDidFinish();

}
