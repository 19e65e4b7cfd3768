package io.gallero.sdk.ui.view.mc.configuration

/**
 * The hints the medical certificate screen shows: when the camera opens, while scanning, while a
 * picture is taken and while it is processed.
 */
data class MedicalCertificateUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null
)
