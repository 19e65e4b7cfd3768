package io.gallero.sdk.ui.view.mc.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user guidance texts of the medical certificate screen as the JSON configuration holds them;
 * a null text keeps the screen's own string.
 */
@Parcelize
data class JsonMedicalCertificateUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val detected: String? = null,
    val capturing: String? = null,
    val processing: String? = null,
    val finished: String? = null
) : Parcelable
