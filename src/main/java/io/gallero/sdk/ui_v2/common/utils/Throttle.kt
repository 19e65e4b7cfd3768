/*
 * Timing helpers for the screens' flows, and a conversion from rotation degrees to ImageRotation.
 */
package io.gallero.sdk.ui_v2.common.utils

import android.os.SystemClock
import io.gallero.sdk.core.ImageRotation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The clock of the screens' timing rules (throttles, timeouts): time since boot, in milliseconds.
 */
fun currentSyncTimeMillis(): Long = SystemClock.elapsedRealtime()

/**
 * Passes a value on, then drops what follows within [windowDuration] milliseconds of it.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    // The sentinel is checked explicitly, because now minus Long.MIN_VALUE would overflow.
    var windowStart = Long.MIN_VALUE
    collect { value ->
        val now = currentSyncTimeMillis()
        // With a 500ms window, values at 1000, 1300 and 1500 ms give 1000 and 1500, since exactly
        // 500 later passes.
        if (windowStart == Long.MIN_VALUE || now - windowStart >= windowDuration) {
            windowStart = now
            emit(value)
        }
    }
}

/**
 * A clockwise rotation in degrees (any multiple of 90, negative too) as an [ImageRotation].
 */
fun Int.rotationDegreesToImageRotation(): ImageRotation = when (Math.floorMod(this, 360)) {
    // floorMod folds any multiple: -90 and 630 both give 270, 450 gives 90, and values that are
    // not multiples of 90 give NONE.
    90 -> ImageRotation.CLOCKWISE_90
    180 -> ImageRotation.CLOCKWISE_180
    270 -> ImageRotation.COUNTERCLOCKWISE_90
    else -> ImageRotation.NONE
}
