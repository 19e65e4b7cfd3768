/*
 * Stores the three settings in fields so a screen can read back what it set, while setUp,
 * playBleepSound and release do nothing. Beep and vibration start off, and the resource id starts
 * at 0.
 */
package io.gallero.sdk.util.snap

/**
 * A sound controller that plays nothing, for screens shown without sound (previews, stubs).
 */
class StubSoundController : SoundController {
    private var bleepEnabled = false
    private var vibrationEnabled = false
    private var bleepResId = 0

    override fun setUp() = Unit
    override fun playBleepSound() = Unit
    override fun release() = Unit
    override fun getBleepEnabled() = bleepEnabled
    override fun setBleepEnabled(enabled: Boolean) {
        bleepEnabled = enabled
    }
    override fun getVibrationEnabled() = vibrationEnabled
    override fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }
    override fun getBleepResId() = bleepResId
    override fun setBleepResId(resId: Int) {
        bleepResId = resId
    }
}
