/*
 * Converts a parsed JSON filter strategy into the matching SDK TextFilterStrategy.
 */
package io.gallero.sdk.ui.view.generictext.configuration.json

import io.gallero.sdk.generictext.TextFilterStrategy

internal fun JsonTextFilterStrategy.toSdk(): TextFilterStrategy =
    when (this) {
        JsonTextFilterStrategy.DOCUMENT ->
            TextFilterStrategy.Document
        JsonTextFilterStrategy.LCD_DOT_MATRIX_DISPLAY ->
            TextFilterStrategy.LcdDotMatrixDisplay
    }
