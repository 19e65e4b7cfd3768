package io.gallero.sdk.ui_v2.common.activity

/**
 * Why a screen closed without a result.
 */
sealed class CloseReason

/** The user closed the screen. */
data object CanceledByUser : CloseReason()

/** The licence is invalid or doesn't cover the screen's feature. */
data object LicenseInvalid : CloseReason()

/** The screen's auto-cancel timeout ran out. */
data object AutoCancelTimeout : CloseReason()

/** The screen was closed from outside ([BaseActivity.forceCloseInternal]). */
data object ForceClose : CloseReason()

/** The screen closed on an error. */
data class SystemError(val message: String) : CloseReason()
