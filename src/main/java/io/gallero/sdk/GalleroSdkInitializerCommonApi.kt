package io.gallero.sdk

import io.gallero.sdk.util.log.Logger

/**
 * Builder methods that every SDK initializer offers; each returns the initializer itself.
 */
interface GalleroSdkInitializerCommonApi<T> {
    /** Uses the given logger for the SDK's logs. */
    fun logger(logger: Logger): T

    /** Switches the use of Android's PerformanceHintManager (API 31+) on or off. */
    fun setPerformanceHintApiEnabled(enabled: Boolean): T

    /** Switches the SDK's logs (and the native engine's logs) on or off. */
    fun withLogging(useLog: Boolean, enableNativeLogging: Boolean = false): T
}
