package io.gallero.common.util

import android.os.PerformanceHintManager

/**
 * Holds the platform's [PerformanceHintManager] (API 31+), set by `GalleroSDKInitializer` when the
 * hint API is enabled.
 */
object PerformanceHintSessionAdapter {

    /** Null when the hint API is switched off or unavailable. */
    @Volatile
    var performanceHintManager: PerformanceHintManager? = null
}
