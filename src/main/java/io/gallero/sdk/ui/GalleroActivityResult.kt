package io.gallero.sdk.ui

/**
 * The result that a screen's contract hands back to its caller.
 */
interface GalleroActivityResult<T> {
    /** The activity's result code. */
    val resultCode: Int

    /** The screen's result, or null when it closed without one. */
    val result: T?

    /** True when the screen closed because the licence is invalid (result code 501). */
    val isLicenseInvalid: Boolean

    /** True when the screen closed because the SDK was not initialised (result code 502). */
    val sdkIsNotInitialized: Boolean

    /** True when the screen returned its result. */
    val resultOk: Boolean
        get() = resultCode == android.app.Activity.RESULT_OK
}
