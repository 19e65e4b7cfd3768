/*
 * Draws a round button as a stroked outer ring and a filled inner disc, picking one of two colour
 * pairs by the auto flag. Colours come from theme attributes with fallbacks and can be changed
 * through setters. Every setter and mode switch invalidates the view so that onDraw repaints with
 * the new values. A disabled button dims only the inner disc.
 */
package io.gallero.sdk.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.common.R;

/**
 * The round shutter button of the camera screens: an outer ring and an inner disc, in one pair of
 * colours while auto-snapping and another while snapping by hand.
 */
public class ShutterButton extends View {
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The four colours start from the styled attributes; auto starts false, so the manual pair is
     * drawn until showAutoButton is called.
     */
    private int shutterButtonAutoInnerColor;
    private int shutterButtonAutoOuterColor;
    private int shutterButtonManualInnerColor;
    private int shutterButtonManualOuterColor;
    private boolean auto;

    public ShutterButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShutterButton, 0, 0);
        try {
            // Each fallback is used only when neither the layout nor the theme supplies the
            // attribute.
            shutterButtonAutoInnerColor = a.getColor(R.styleable.ShutterButton_shutterButtonAutoInnerColor, 0xFF4CAF50);
            shutterButtonAutoOuterColor = a.getColor(R.styleable.ShutterButton_shutterButtonAutoOuterColor, 0xFFFFFFFF);
            shutterButtonManualInnerColor = a.getColor(R.styleable.ShutterButton_shutterButtonManualInnerColor, 0xFFFFFFFF);
            shutterButtonManualOuterColor = a.getColor(R.styleable.ShutterButton_shutterButtonManualOuterColor, 0xFFBDBDBD);
        } finally {
            a.recycle();
        }
        // The ring is a stroke 8 px wide; innerPaint keeps Paint's default fill style, so the disc
        // is solid.
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(8f);
        // Makes the view take clicks without a clickable attribute in the layout.
        setClickable(true);
    }

    /** Shows the auto-snapping look. */
    public void showAutoButton() {
        auto = true;
        invalidate();
    }

    /** Shows the manual look. */
    public void showManualButton() {
        auto = false;
        invalidate();
    }

    public boolean isAutoButtonShown() {
        return auto;
    }

    public int getShutterButtonAutoInnerColor() {
        return shutterButtonAutoInnerColor;
    }

    public void setShutterButtonAutoInnerColor(@ColorInt int color) {
        shutterButtonAutoInnerColor = color;
        invalidate();
    }

    public int getShutterButtonAutoOuterColor() {
        return shutterButtonAutoOuterColor;
    }

    public void setShutterButtonAutoOuterColor(@ColorInt int color) {
        shutterButtonAutoOuterColor = color;
        invalidate();
    }

    public int getShutterButtonManualInnerColor() {
        return shutterButtonManualInnerColor;
    }

    public void setShutterButtonManualInnerColor(@ColorInt int color) {
        shutterButtonManualInnerColor = color;
        invalidate();
    }

    public int getShutterButtonManualOuterColor() {
        return shutterButtonManualOuterColor;
    }

    public void setShutterButtonManualOuterColor(@ColorInt int color) {
        shutterButtonManualOuterColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Paint centres a stroke on the circle, so subtracting the full width keeps the ring
        // inside the view. A 100 by 80 view gives a centre of (50, 40), a ring radius of 32 and a
        // disc radius of 25.6.
        float radius = Math.min(cx, cy) - outerPaint.getStrokeWidth();
        outerPaint.setColor(auto ? shutterButtonAutoOuterColor : shutterButtonManualOuterColor);
        innerPaint.setColor(auto ? shutterButtonAutoInnerColor : shutterButtonManualInnerColor);
        // setColor resets alpha to the colour's own, so alpha is set after it on every draw: 255
        // when enabled, 96 when disabled.
        innerPaint.setAlpha(isEnabled() ? 255 : 96);
        canvas.drawCircle(cx, cy, radius, outerPaint);
        canvas.drawCircle(cx, cy, radius * 0.8f, innerPaint);
    }
}
