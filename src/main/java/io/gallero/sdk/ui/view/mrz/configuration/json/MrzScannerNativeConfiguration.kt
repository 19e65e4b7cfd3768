/*
 * Keeps the MRZ screen settings given as Android resource values. Its iterator property lists a
 * CancelButtonIcon param only when the icon id is set.
 */
package io.gallero.sdk.ui.view.mrz.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of the screen that have no JSON form (a drawable resource id).
 */
@Parcelize
class MrzScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
) : Parcelable

/**
 * One set native setting.
 */
sealed class MrzScannerNativeParam {
    /**
     * Carries the id itself, so a consumer needs no access to the configuration object.
     */
    class CancelButtonIcon(val value: Int) : MrzScannerNativeParam()
}

/**
 * The native settings that are set.
 */
val MrzScannerNativeConfiguration.iterator: List<MrzScannerNativeParam>
    get() = listOfNotNull(
        cancelButtonIcon?.let { MrzScannerNativeParam.CancelButtonIcon(it) },
    )
