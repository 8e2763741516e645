package com.drareren.startechup.cplf2020.common;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose callbacks do nothing, for listeners that need only one of them.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationEnd(Animation animation) {
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
