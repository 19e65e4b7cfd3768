/*
 * Defines what a camera view must do. It shows the preview, feeds preview frames to registered
 * frame handlers and delivers captured pictures to picture callbacks. The other methods set how
 * capture and preview behave: flash, focus, orientation locks, zoom, snapping size and quality,
 * and analyzer frame rate. Handlers and callbacks are registered and removed in pairs, so an owner
 * that adds one should remove it when done.
 */
package io.gallero.sdk.ui.camera;

import androidx.annotation.Nullable;

import io.gallero.sdk.camera.BasePictureCallback;
import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.ZoomRange;

/**
 * A camera view: shows the camera's preview, hands each preview frame to its enabled frame
 * handlers and each picture it takes to its picture callbacks.
 */
public interface IGalleroCameraView {

    /**
     * Handlers are looked up by class later, so the attached handler's class is what
     * getAttachedFrameHandler matches against.
     */
    void addFrameHandler(FrameHandler frameHandler);

    void removeFrameHandler(FrameHandler frameHandler);

    /**
     * @return the attached frame handler of the given class, or null
     */
    @Nullable
    <T extends FrameHandler> T getAttachedFrameHandler(Class<T> clazz);

    void addPictureCallback(BasePictureCallback pictureCallback);

    void removePictureCallback(BasePictureCallback pictureCallback);

    void setCameraOpenCallback(CameraOpenCallback cameraOpenCallback);

    /**
     * Takes a picture; with acquireFocus the camera focuses first.
     */
    void takePicture(boolean acquireFocus);

    /**
     * Takes a picture, telling the picture callbacks whether auto-snapping took it.
     */
    default void takePicture(boolean acquireFocus, boolean isCapturedAutomatically) {
        // The default drops isCapturedAutomatically and calls the one-argument form. An
        // implementation must override this to pass the flag on to its picture callbacks.
        takePicture(acquireFocus);
    }

    void startPreview();

    void stopPreview();

    void continuousFocus();

    void useFlash(boolean enabled);

    void setPreviewMode(CameraPreviewMode previewMode);

    void setCameraModule(CameraModule cameraModule);

    void lockToPortrait(boolean lock);

    void lockToLandscape(boolean lock);

    void unlockOrientation();

    void setAutoFocusOnTouch(boolean enabled);

    void setShutterSound(boolean enabled);

    void usePinchToZoom(boolean enabled);

    /**
     * @param zoomFactor the zoom ratio (1.0 = no zoom), kept inside the physical zoom range
     */
    void setPhysicalZoom(float zoomFactor);

    /**
     * The range set here bounds later setPhysicalZoom calls, since requested ratios are kept
     * inside the physical zoom range.
     */
    void setPhysicalZoomRange(ZoomRange zoomRange);

    void lockMinFocusDistance(boolean lock);

    void isSnapAnimationEnabled(boolean enabled);

    void setForceMaxSnappingSize(boolean forceMaxSnappingSize);

    void setForceMaxSnappingQuality(boolean forceMaxSnappingQuality);

    /**
     * Frames go to the frame handlers at most this many times a second (0: no limit).
     */
    void setAnalyzerFpsLimit(int fpsLimit);
}
