/*
 * Settings live in plain fields and take effect at the next beep. setUp builds a one-stream
 * SoundPool and loads the current resource, playBleepSound plays that loaded id, and release drops
 * the pool. A beep before setUp or after release still vibrates when enabled, but plays no sound.
 */
package io.gallero.sdk.util.snap

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import io.gallero.sdk.base.R

/**
 * Plays the beep from a [SoundPool] and vibrates with the [Vibrator] service.
 */
class SoundControllerImpl(private val context: Context) : SoundController {

    private var bleepEnabled = true
    private var vibrationEnabled = false
    private var bleepResId = R.raw.bleep

    private var soundPool: SoundPool? = null
    private var soundId = 0

    override fun setUp() {
        // Releasing first lets setUp run again without keeping the earlier pool.
        release()
        // One stream means at most one beep sounds at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
            )
            .build()
            .also { soundId = it.load(context, bleepResId, 1) }
    }

    override fun playBleepSound() {
        if (bleepEnabled) {
            // The arguments are full left and right volume, priority 1, no loop and normal
            // playback rate.
            soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
        }
        if (vibrationEnabled) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
                ?.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    override fun release() {
        soundPool?.release()
        soundPool = null
    }

    override fun getBleepEnabled() = bleepEnabled

    override fun setBleepEnabled(enabled: Boolean) {
        bleepEnabled = enabled
    }

    override fun getVibrationEnabled() = vibrationEnabled

    override fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    override fun getBleepResId() = bleepResId

    /** A beep set after [setUp] is loaded at once. */
    override fun setBleepResId(resId: Int) {
        bleepResId = resId
        // Without a pool the new resource is only stored, and the next setUp loads it.
        soundPool?.let { soundId = it.load(context, resId, 1) }
    }

    private companion object {
        const val VIBRATION_MS = 100L
    }
}
