package io.gallero.sdk.ui.view.check.configuration

/**
 * The hints the cheque screen shows: before the first result, while scanning, while a picture is
 * taken and while it is processed.
 */
data class CheckUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null
)
