/*
 * Stand-in for the SpinKit library (not served by any reachable registry): an animated drawable
 * that a ProgressBar takes as its indeterminate drawable. Written for this app, with only what
 * the app calls.
 */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable whose phase runs from 0 to 1 over and over while it is started; subclasses draw
 * themselves at the current phase.
 */
public abstract class Sprite extends Drawable implements Animatable {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    protected float phase;

    protected Sprite() {
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
