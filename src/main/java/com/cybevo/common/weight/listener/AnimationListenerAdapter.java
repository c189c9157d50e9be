/*
 * Lets callers implement only the animation callbacks they need; start, end and repeat each do
 * nothing unless overridden.
 */
package com.cybevo.common.weight.listener;

import android.view.animation.Animation;

/**
 * AnimationListener with empty callbacks; subclasses override only the ones they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
