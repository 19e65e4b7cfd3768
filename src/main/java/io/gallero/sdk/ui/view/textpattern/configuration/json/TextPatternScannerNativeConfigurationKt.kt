/*
 * Converts the native configuration's optional icon and callback classes into typed parameter
 * entries.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

internal fun TextPatternScannerNativeConfiguration.getIterator(): List<TextPatternScannerNativeParam> {
    // listOfNotNull drops each unset field, so the result holds zero to three entries in this
    // fixed order.
    return listOfNotNull(
        cancelButtonIcon?.let { TextPatternScannerNativeParam.CancelButtonIcon(it) },
        validationCallback?.let { TextPatternScannerNativeParam.TextValidationCallbackParam(it) },
        cleanRecognitionResultCallback?.let { TextPatternScannerNativeParam.CleanResultCallback(it) },
    )
}
