/*
 * Closed set of native scanner parameters, each wrapping one value: an Int cancel-button icon, or
 * the class of a validation or result-cleaning callback.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep

internal sealed class TextPatternScannerNativeParam {
    class CancelButtonIcon(val value: Int) : TextPatternScannerNativeParam()

    /**
     * Holds a class, not an instance, so any subtype qualifies.
     */
    class TextValidationCallbackParam(
        val value: Class<out TextPatternScannerStep.TextPatternScanningValidationCallback>
    ) : TextPatternScannerNativeParam()

    class CleanResultCallback(
        val value: Class<out TextPatternScannerStep.CleanScanningResultCallback>
    ) : TextPatternScannerNativeParam()
}
