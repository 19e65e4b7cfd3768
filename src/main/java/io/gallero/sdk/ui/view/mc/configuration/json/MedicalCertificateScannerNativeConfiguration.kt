/*
 * Holds the medical certificate screen settings that are given as Android resource values.
 * getIterator turns each set field into a typed param, so an unset icon gives an empty list.
 */
package io.gallero.sdk.ui.view.mc.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of the screen that have no JSON form (a drawable resource id).
 */
@Parcelize
class MedicalCertificateScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
) : Parcelable

/**
 * One set native setting.
 */
sealed class MedicalCertificateScannerNativeParam {
    /**
     * Unlike the bare JSON keys, this param carries the resource id itself, so a consumer needs
     * nothing else to apply it.
     */
    class CancelButtonIcon(val value: Int) : MedicalCertificateScannerNativeParam()
}

/**
 * The native settings that are set.
 */
fun MedicalCertificateScannerNativeConfiguration.getIterator(): List<MedicalCertificateScannerNativeParam> = listOfNotNull(
    cancelButtonIcon?.let { MedicalCertificateScannerNativeParam.CancelButtonIcon(it) },
)
