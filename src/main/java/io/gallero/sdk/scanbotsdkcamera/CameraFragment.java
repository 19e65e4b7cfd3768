/*
 * Fragment that wraps a CameraView from the cwac camera library. It builds the view in
 * onCreateView with a CameraHost and runs its preview from the fragment's resume and pause
 * callbacks. Most public methods pass straight through to cameraView, so they need onCreateView to
 * have run or setCameraView to have been called. Otherwise they throw NullPointerException, except
 * isRecording, which returns false.
 */
package io.gallero.sdk.scanbotsdkcamera;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.CameraView;

import java.io.IOException;

public class CameraFragment extends Fragment {

    public CameraHost cameraHost = null;
    public CameraView cameraView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        cameraView = new CameraView(getActivity());
        // The view receives its host only here, so setCameraHost takes effect only if it is called
        // before onCreateView.
        cameraView.setCameraHost(getCameraHost());
        return cameraView;
    }


    @Override
    public void onResume() {
        super.onResume();

        cameraView.onResume();
    }

    @Override
    public void onPause() {
        // Any recording is stopped before the view pauses; if stopping fails, the error is logged
        // and the pause still goes ahead.
        if (isRecording()) {
            try {
                stopRecording();
            } catch (IOException e) {
                Log.e(getClass().getSimpleName(),
                        "Exception stopping recording in onPause()", e);
            }
        }

        // The view pauses before super.onPause, the mirror of onResume, where super runs first.
        cameraView.onPause();

        super.onPause();
    }

    public CameraHost getCameraHost() {
        if (cameraHost == null) {
            // The host is built on the first call only; later calls return the same host until
            // setCameraHost replaces it.
            cameraHost = new com.commonsware.cwac.camera.c(getActivity());
        }
        return (cameraHost);
    }

    public void takePictureDefault() {
        // Asks for the picture as a byte array only, with no bitmap.
        takePicture(false, true);
    }

    public boolean isRecording() {
        // Returning false when there is no view lets this be called before onCreateView without
        // throwing.
        return (cameraView == null ? false : cameraView.isRecording());
    }

    public void startRecording() throws Exception {
        cameraView.record();
    }

    public void stopRecording() throws IOException {
        cameraView.stopRecording();
    }

    public int getDisplayOrientation() {
        return (cameraView.getDisplayOrientation());
    }

    public void lockToLandscape() {
        cameraView.lockToLandscape(false);
    }

    public void unlockOrientation() {
        cameraView.unlockOrientation();
    }

    public void autoFocus() {
        cameraView.autoFocus();
    }

    public void cancelAutoFocus() {
        cameraView.cancelAutoFocus();
    }

    public boolean isAutoFocusAvailable() {
        return (cameraView.isAutoFocusAvailable());
    }

    public void restartPreview() {
        cameraView.restartPreview();
    }

    public String getFlashMode() {
        return (cameraView.getFlashMode());
    }

    public void startFaceDetection() {
        cameraView.startFaceDetection();
    }

    public void stopFaceDetection() {
        cameraView.stopFaceDetection();
    }

    public boolean doesZoomReallyWork() {
        return (cameraView.doesZoomReallyWork());
    }

    public void setCameraHost(CameraHost cameraHost) {
        this.cameraHost = cameraHost;
    }

    /**
     * A view set here becomes the target of the pass-through methods but not the view this
     * fragment shows, which was returned by onCreateView, and it is not given the host.
     */
    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void setFlashMode(String mode) {
        cameraView.setFlashMode(mode);
    }

    public void takePicture(PictureCallback2 callback) {
        cameraView.takePicture(callback);
    }

    public void takePicture(boolean needBitmap, boolean needByteArray) {
        cameraView.takePicture(needBitmap, needByteArray);
    }

    public ZoomResult zoomTo(int zoom) {
        return cameraView.zoomTo(zoom);
    }

}
