/*
 * A view that fades its alpha between zero and 0.6 in an endless back-and-forth loop, started and
 * stopped on demand, with a linear or bouncing curve chosen once from a styleable attribute at
 * construction.
 */
package io.gallero.sdk.ui.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.base.R;

/**
 * A veil that pulses over the screen while a picture is processed.
 */
public class FadeAnimationView extends View {
    private final boolean useBounceInterpolator;

    @Nullable
    private ObjectAnimator animator;

    public FadeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FadeAnimationView, 0, 0);
        try {
            useBounceInterpolator = a.getBoolean(R.styleable.FadeAnimationView_use_bounce_interpolator, false);
        } finally {
            a.recycle();
        }
        // Starts transparent so that the view shows nothing until an animation raises its alpha.
        setAlpha(0f);
    }

    /** Shows the veil and starts pulsing it. */
    public void startProgressAnimation() {
        // Cancels any running animator first so that two never drive alpha at once; a full pulse
        // up and back takes 1200 ms.
        stopProgressAnimation();
        setVisibility(VISIBLE);
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 0.6f);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(useBounceInterpolator ? new BounceInterpolator() : new LinearInterpolator());
        animator.start();
    }

    /** Stops pulsing and hides the veil. */
    public void stopProgressAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cancelling leaves alpha wherever the pulse was, so it is reset to zero here.
        setAlpha(0f);
        setVisibility(GONE);
    }
}
