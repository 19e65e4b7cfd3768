/*
 * Contract shared by auto-snapping controllers: on/off, sensitivity, autofocus and shake options,
 * a Callback that may take over the snap, and a listener that follows the countdown.
 */
package io.gallero.sdk.camera.autosnapping;

/**
 * Takes a picture by itself when what a frame handler finds holds long enough.
 */
public interface IAutoSnappingController {

    /**
     * Asked before the controller takes a picture.
     */
    interface Callback {
        /**
         * @return true if the callback takes care of the snap, so the controller takes no picture
         */
        boolean onAutoSnapping();
    }

    /**
     * Follows the countdown to a snap (e.g. to draw its progress).
     */
    interface AutoSnappingStateListener {
        /**
         * Gets the milliseconds left before the snap; called again with each frame while the
         * countdown runs.
         */
        void onAutoSnappingIn(long ms);

        void onAutoSnappingCanceled();

        /**
         * Sent when the countdown is over, before the snap goes to the callback or the camera.
         */
        void onAutoSnappingFinished();
    }

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setSensitivity(float sensitivity);

    void setForceAutofocusBeforeSnap(boolean forceAutofocusBeforeSnap);

    void setShakeDetectionEnabled(boolean shakeDetectionEnabled);

    void setAutoSnappingCallback(Callback callback);

    void setStateListener(AutoSnappingStateListener stateListener);

    /**
     * Stops listening to the frame handler (and the camera view, where the controller attached itself).
     */
    void detach();
}
