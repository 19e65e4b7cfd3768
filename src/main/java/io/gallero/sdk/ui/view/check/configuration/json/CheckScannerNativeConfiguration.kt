/*
 * Holds the cheque screen's one native setting, a drawable id, and turns it into a list of the
 * parameters that are set.
 */
package io.gallero.sdk.ui.view.check.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings of the screen that have no JSON form (a drawable resource id).
 */
@Parcelize
class CheckScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
) : Parcelable

/**
 * One set native setting.
 */
sealed class CheckScannerNativeParam {
    /**
     * getIterator returns this only when cancelButtonIcon is non-null; an unset icon gives an
     * empty list.
     */
    class CancelButtonIcon(val value: Int) : CheckScannerNativeParam()
}

/**
 * The native settings that are set.
 */
fun CheckScannerNativeConfiguration.getIterator(): List<CheckScannerNativeParam> = listOfNotNull(
    cancelButtonIcon?.let { CheckScannerNativeParam.CancelButtonIcon(it) },
)
