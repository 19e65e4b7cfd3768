/*
 * Base for controllers that snap when a frame condition has held long enough. trySnap snaps only
 * once runPredicates says the countdown is over, and resetPredicates restarts the countdown when
 * the condition breaks. runPredicates measures the hold on SystemClock.elapsedRealtime and tells
 * the state listener the time left. A due snap is offered first to the callback, then taken by the
 * camera view. The hold's start is shared only through these synchronized methods.
 */
package io.gallero.sdk.camera.autosnapping;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

/**
 * Snaps when {@link #runPredicates} holds for a while: the higher the sensitivity (0..1), the
 * shorter the while ({@link #MAX_SNAP_DELAY_MS} at 0, at once at 1). With shake detection on, a
 * significant move of the device starts the while again.
 *
 * @param <P> what a frame tells the controller
 */
public abstract class BaseAutoSnappingController<P> implements IAutoSnappingController {

    public static final long MAX_SNAP_DELAY_MS = 3000L;

    private static final AutoSnappingStateListener NO_LISTENER = new AutoSnappingStateListener() {
        @Override
        public void onAutoSnappingIn(long ms) {
        }

        @Override
        public void onAutoSnappingCanceled() {
        }

        @Override
        public void onAutoSnappingFinished() {
        }
    };

    protected final IGalleroCameraView cameraView;

    /** Frames are only used while resumed. */
    protected final AtomicBoolean isResumed = new AtomicBoolean(true);

    private volatile boolean enabled = true;
    private volatile float sensitivity = 0.66f;
    private volatile boolean forceAutofocusBeforeSnap = true;
    private volatile boolean shakeDetectionEnabled = false;
    private volatile Callback callback;
    private volatile AutoSnappingStateListener stateListener = NO_LISTENER;

    /**
     * Start of the current hold in elapsedRealtime milliseconds, -1 when no hold is running; read
     * and written only inside synchronized methods.
     */
    private long holdingSince = -1L;
    private volatile long lastSignificantMove = -1L;
    private SignificantMoveCatcher moveCatcher;
    /**
     * Runs from the move catcher's callbacks, outside this object's lock, which is why
     * lastSignificantMove is volatile.
     */
    private final SignificantMoveListener moveListener = () -> lastSignificantMove = SystemClock.elapsedRealtime();

    public BaseAutoSnappingController(IGalleroCameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * Takes a picture (or hands the snap to the callback) when the controller is enabled and
     * resumed and the predicates hold.
     */
    protected synchronized void trySnap(P param) {
        // Short-circuit evaluation means runPredicates runs only while enabled and resumed;
        // pausing does not reset holdingSince, so time spent paused still counts toward the delay.
        if (!enabled || !isResumed.get() || !runPredicates(param)) {
            return;
        }
        // Clearing the hold before snapping makes the next snap wait a full delay again instead of
        // following on the next frame.
        holdingSince = -1L;
        stateListener.onAutoSnappingFinished();
        Callback cb = callback;
        // The volatile callback is read once into cb so the null check and the call use the same
        // object; a true return takes over the snap and no picture is taken.
        if (cb != null && cb.onAutoSnapping()) {
            return;
        }
        cameraView.takePicture(forceAutofocusBeforeSnap, true);
    }

    /**
     * @return true when the snap is due: the condition has held for the delay that the
     * sensitivity gives, with no significant move in that time
     */
    protected synchronized boolean runPredicates(P param) {
        long now = SystemClock.elapsedRealtime();
        // A significant move at or after the hold's start restarts the countdown from now;
        // lastSignificantMove stays -1 until the first move, which keeps this branch off until
        // then.
        if (shakeDetectionEnabled && lastSignificantMove >= 0 && lastSignificantMove >= holdingSince) {
            holdingSince = now;
        }
        // The first frame of a hold starts the countdown at now.
        if (holdingSince < 0) {
            holdingSince = now;
        }
        // Example with sensitivity 0.5: the delay is (long)(3000 * 0.5) = 1500 ms; 400 ms into the
        // hold left = 1100, so the listener hears onAutoSnappingIn(1100); from 1500 ms on left is
        // 0 or less and the snap is due.
        long left = (long) (MAX_SNAP_DELAY_MS * (1f - sensitivity)) - (now - holdingSince);
        if (left > 0) {
            stateListener.onAutoSnappingIn(left);
            return false;
        }
        return true;
    }

    /**
     * The condition no longer holds: the countdown starts again.
     */
    protected synchronized void resetPredicates() {
        // Cancel is reported only when a countdown was running, so repeated resets while nothing
        // holds stay silent.
        if (holdingSince >= 0) {
            holdingSince = -1L;
            stateListener.onAutoSnappingCanceled();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also cancels a running countdown, so a later enable starts from a full delay.
        if (!enabled) {
            resetPredicates();
        }
    }

    public float getSensitivity() {
        return sensitivity;
    }

    /**
     * @param sensitivity 0..1; values outside are clamped
     */
    @Override
    public void setSensitivity(float sensitivity) {
        // Example: 1.4 becomes 1 (snap at once) and -0.2 becomes 0 (the full 3000 ms).
        this.sensitivity = Math.max(0f, Math.min(1f, sensitivity));
    }

    public boolean getForceAutofocusBeforeSnap() {
        return forceAutofocusBeforeSnap;
    }

    @Override
    public void setForceAutofocusBeforeSnap(boolean forceAutofocusBeforeSnap) {
        this.forceAutofocusBeforeSnap = forceAutofocusBeforeSnap;
    }

    public boolean isShakeDetectionEnabled() {
        return shakeDetectionEnabled;
    }

    @Override
    public synchronized void setShakeDetectionEnabled(boolean shakeDetectionEnabled) {
        this.shakeDetectionEnabled = shakeDetectionEnabled;
        // The move catcher needs a Context, which it gets only when the camera view is an Android
        // View; otherwise the flag is set but no move is recorded. The null check keeps repeated
        // enabling from registering twice.
        if (shakeDetectionEnabled && moveCatcher == null && cameraView instanceof View) {
            moveCatcher = new SignificantMoveCatcher(((View) cameraView).getContext());
            moveCatcher.registerSignificantMoveListener(moveListener);
        } else if (!shakeDetectionEnabled && moveCatcher != null) {
            moveCatcher.unregisterSignificantMoveListener(moveListener);
            moveCatcher = null;
        }
    }

    public Callback getAutoSnappingCallback() {
        return callback;
    }

    @Override
    public void setAutoSnappingCallback(Callback callback) {
        this.callback = callback;
    }

    public AutoSnappingStateListener getStateListener() {
        return stateListener;
    }

    @Override
    public void setStateListener(AutoSnappingStateListener stateListener) {
        // null is replaced by the do-nothing listener, so the rest of the class calls
        // stateListener without null checks.
        this.stateListener = stateListener != null ? stateListener : NO_LISTENER;
    }
}
