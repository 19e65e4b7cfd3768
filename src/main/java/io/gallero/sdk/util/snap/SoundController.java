/*
 * Contract that the scanner view models' beeper is typed against: SoundControllerImpl plays
 * through SoundPool and Vibrator, StubSoundController only stores settings. Getter and setter
 * pairs let Kotlin read them as properties.
 */
package io.gallero.sdk.util.snap;

/**
 * Plays the success beep (and vibrates) when a scanner screen found what it looked for. Read as
 * properties ({@code bleepEnabled}) and through the setters ({@code setBleepEnabled(...)}).
 */
public interface SoundController {

    /** Loads the beep; call once before {@link #playBleepSound()}. */
    void setUp();

    /** Beeps and vibrates, each when enabled. */
    void playBleepSound();

    /** Frees the loaded sound. */
    void release();

    boolean getBleepEnabled();

    void setBleepEnabled(boolean enabled);

    boolean getVibrationEnabled();

    void setVibrationEnabled(boolean enabled);

    /** The raw resource of the beep. */
    int getBleepResId();

    void setBleepResId(int resId);
}
