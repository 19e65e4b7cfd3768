/*
 * Holds the screen settings that are passed as native values, and lists the ones that are set as
 * typed params. The iterator extension wraps each non-null field in its matching
 * HealthInsuranceCardScannerNativeParam and drops the null ones. For example, a configuration with
 * only the recognizer configuration set gives the one-element list
 * [RecognitionParameters(configuration)].
 */
package io.gallero.sdk.ui.view.hic.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration
import kotlinx.parcelize.Parcelize

/**
 * The settings of the screen that have no JSON form (a drawable resource id, the recognizer settings).
 */
@Parcelize
class HealthInsuranceCardScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
    var configuration: EuropeanHealthInsuranceCardRecognizerConfiguration? = null,
) : Parcelable

/**
 * One set native setting.
 */
sealed class HealthInsuranceCardScannerNativeParam {
    class CancelButtonIcon(val value: Int) : HealthInsuranceCardScannerNativeParam()
    /**
     * Carries the recognizer settings as a non-null value, unlike the nullable field it is built
     * from.
     */
    class RecognitionParameters(val configuration: EuropeanHealthInsuranceCardRecognizerConfiguration) : HealthInsuranceCardScannerNativeParam()
}

/**
 * The native settings that are set.
 */
val HealthInsuranceCardScannerNativeConfiguration.iterator: List<HealthInsuranceCardScannerNativeParam>
    get() = listOfNotNull(
        cancelButtonIcon?.let { HealthInsuranceCardScannerNativeParam.CancelButtonIcon(it) },
        configuration?.let { HealthInsuranceCardScannerNativeParam.RecognitionParameters(it) },
    )
