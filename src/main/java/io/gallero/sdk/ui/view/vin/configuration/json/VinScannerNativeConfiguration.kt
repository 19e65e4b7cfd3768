/*
 * Carries settings with no JSON form next to the JSON configuration, and turns the set ones into
 * VinScannerNativeParam values so only those are applied.
 */
package io.gallero.sdk.ui.view.vin.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of the screen that have no JSON form (a drawable resource id).
 */
@Parcelize
class VinScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
) : Parcelable

/**
 * One set native setting.
 */
sealed class VinScannerNativeParam {
    /**
     * Holds the unwrapped, non-null value of the setting.
     */
    class CancelButtonIcon(val value: Int) : VinScannerNativeParam()
}

/**
 * The native settings that are set.
 */
fun VinScannerNativeConfiguration.getIterator(): List<VinScannerNativeParam> = listOfNotNull(
    cancelButtonIcon?.let { VinScannerNativeParam.CancelButtonIcon(it) },
)
