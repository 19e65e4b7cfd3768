/*
 * Each handler starts enabled; the flag is volatile, so a change made on one thread is seen by the
 * thread that delivers frames.
 */
package io.gallero.sdk.camera;

/**
 * Enabled state of a {@link FrameHandler}, in getter form: Kotlin callers read and write it as the
 * property {@code isEnabled}, and handlers override {@code isEnabled()} / {@code setEnabled()}.
 * A camera view passes frames only to enabled handlers.
 */
public abstract class FrameHandlerBase {
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }
}
