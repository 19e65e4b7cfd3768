/*
 * Reports each physical zoom change to an optional callback. The override applies the zoom through
 * the parent view first, then reads it back with getPhysicalZoom, so the callback gets the zoom in
 * effect rather than the raw argument.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The camera view that follows a lifecycle ({@code setLifecycleOwner}) and tells a listener the zoom
 * ratio that pinching gives.
 */
public class GalleroCameraXView extends GalleroCameraContainerView {

    /**
     * Told the zoom ratio after each pinch.
     */
    public abstract static class PinchToZoomCallback {
        public abstract void onPinchedToValue(float zoomRatio);
    }

    @Nullable private PinchToZoomCallback pinchToZoomCallback;

    public GalleroCameraXView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinchToZoomListener(@Nullable PinchToZoomCallback callback) {
        pinchToZoomCallback = callback;
    }

    @Override
    public void setPhysicalZoom(float zoomFactor) {
        super.setPhysicalZoom(zoomFactor);
        if (pinchToZoomCallback != null) {
            // This fires on every setPhysicalZoom call, including direct ones, not only on
            // pinches; a null callback just skips the report.
            pinchToZoomCallback.onPinchedToValue(getPhysicalZoom());
        }
    }
}
