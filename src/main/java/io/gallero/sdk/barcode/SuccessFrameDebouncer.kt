/*
 * Time gate for frames. activate stamps the elapsed-realtime clock, and shouldSkip returns true
 * until intervalMs has passed. The first call after that clears the stamp.
 */
package io.gallero.sdk.barcode

import android.os.SystemClock

/**
 * After [activate], frames are skipped for the interval.
 */
class SuccessFrameDebouncer(private var intervalMs: Long) {
    private var activatedAt: Long? = null

    fun shouldSkip(): Boolean {
        val since = activatedAt ?: return false
        // With a 500 ms interval and activation at 1000, a call at 1400 skips; a call at 1500 does
        // not and clears the stamp.
        if (SystemClock.elapsedRealtime() - since < intervalMs) return true
        activatedAt = null
        return false
    }

    fun activate() {
        activatedAt = SystemClock.elapsedRealtime()
    }

    fun setInterval(intervalMs: Long) {
        this.intervalMs = intervalMs
    }

    fun reset() {
        activatedAt = null
    }
}
