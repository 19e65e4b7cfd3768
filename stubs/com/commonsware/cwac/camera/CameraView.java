/*
 * Stand-in for the CWAC camera library's fork (com.commonsware.cwac.camera, not served by any
 * registry): the camera view with the members the legacy CameraFragment calls, over
 * android.hardware.Camera through the SDK's camera view. Video recording is not part of it.
 */
package com.commonsware.cwac.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Camera;

import java.util.List;

import io.gallero.sdk.camera.BasePictureCallback;
import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.scanbotsdkcamera.PictureCallback2;
import io.gallero.sdk.scanbotsdkcamera.ZoomResult;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

public class CameraView extends GalleroCameraContainerView {

    private CameraHost host;
    private PictureCallback2 nextCallback;
    private boolean needBitmap;
    private boolean needByteArray;

    public CameraView(Context context) {
        super(context);
        addPictureCallback(new BasePictureCallback() {
            @Override
            public void onPictureTakenInternal(byte[] image, int imageOrientation, List<? extends PointF> finderRect, boolean isCapturedAutomatically) {
                PictureCallback2 callback = nextCallback;
                nextCallback = null;
                if (callback != null) {
                    callback.onPictureTaken(image);
                } else if (host != null) {
                    if (needByteArray) {
                        host.saveImage(image);
                    }
                    Bitmap bitmap = needBitmap ? BitmapFactory.decodeByteArray(image, 0, image.length) : null;
                    if (bitmap != null) {
                        host.saveImage(bitmap);
                    }
                }
                restartPreview();
            }
        });
    }

    public void setCameraHost(CameraHost host) {
        this.host = host;
        setCameraModule(host.useFrontFacingCamera() ? CameraModule.FRONT : CameraModule.BACK);
    }

    /**
     * isRecording always gives false, stopRecording does nothing and record always throws here,
     * whereas CWAC's CameraView records video with a MediaRecorder and reports and stops that
     * recording.
     */
    public boolean isRecording() {
        return false;
    }

    public void record() throws Exception {
        throw new UnsupportedOperationException("Video recording is not available");
    }

    public void stopRecording() {
    }

    public int getDisplayOrientation() {
        return getFrameOrientation();
    }

    public void autoFocus() {
        Camera camera = getCamera();
        if (camera != null) {
            // The focus result goes nowhere here because the callback is null, whereas CWAC's
            // CameraView passes itself and hands the result on to its host.
            camera.autoFocus(null);
        }
    }

    public void cancelAutoFocus() {
        Camera camera = getCamera();
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    public boolean isAutoFocusAvailable() {
        Camera camera = getCamera();
        List<String> modes = camera == null ? null : camera.getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public String getFlashMode() {
        Camera camera = getCamera();
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public void setFlashMode(String mode) {
        Camera camera = getCamera();
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public void startFaceDetection() {
        Camera camera = getCamera();
        if (camera != null && camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.startFaceDetection();
        }
    }

    public void stopFaceDetection() {
        Camera camera = getCamera();
        if (camera != null && camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.stopFaceDetection();
        }
    }

    public boolean doesZoomReallyWork() {
        Camera camera = getCamera();
        return camera != null && camera.getParameters().isZoomSupported();
    }

    public void takePicture(PictureCallback2 callback) {
        nextCallback = callback;
        takePicture(false);
    }

    public void takePicture(boolean needBitmap, boolean needByteArray) {
        this.needBitmap = needBitmap;
        this.needByteArray = needByteArray;
        nextCallback = null;
        takePicture(false);
    }

    public ZoomResult zoomTo(int zoom) {
        Camera camera = getCamera();
        if (camera == null || !camera.getParameters().isZoomSupported()) {
            return ZoomResult.NOT_SUPPORTED;
        }
        Camera.Parameters params = camera.getParameters();
        if (zoom < 0 || zoom > params.getMaxZoom()) {
            return ZoomResult.OUT_OF_RANGE;
        }
        params.setZoom(zoom);
        camera.setParameters(params);
        return ZoomResult.ZOOMED;
    }
}
