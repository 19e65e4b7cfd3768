/*
 * Shrinks the parent's finder rectangle about its centre to match a zoom level.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A finder that shows the part of the preview a zoom level would fill: at zoom z the finder is
 * 1/z of its size, centred on it.
 */
public class ZoomFinderOverlayView extends FinderOverlayView {

    private float zoomLevel = 1f;

    public ZoomFinderOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param zoomLevel 1 or more; smaller values count as 1 */
    public void setZoomLevel(float zoomLevel) {
        // Clamping to 1 keeps the divisor positive and stops the finder from ever growing past the
        // parent's rectangle.
        this.zoomLevel = Math.max(1f, zoomLevel);
        invalidate();
    }

    @Nullable
    @Override
    public RectF getFinderRect() {
        RectF rect = super.getFinderRect();
        // A null rectangle passes through, and at zoom 1 the parent's own rectangle is returned
        // without allocating a new one.
        if (rect == null || zoomLevel == 1f) {
            return rect;
        }
        // Example: a 400 by 200 finder centred at (300, 500) at zoom 2 gives w 200 and h 100, so
        // the result is (200, 450, 400, 550).
        float w = rect.width() / zoomLevel;
        float h = rect.height() / zoomLevel;
        return new RectF(rect.centerX() - w / 2f, rect.centerY() - h / 2f, rect.centerX() + w / 2f, rect.centerY() + h / 2f);
    }
}
