/*
 * Lists the filter strategies a JSON configuration can name, and toSdk() maps each one to the SDK
 * type.
 */
package io.gallero.sdk.ui.view.generictext.configuration.json

internal enum class JsonTextFilterStrategy {
    DOCUMENT,
    LCD_DOT_MATRIX_DISPLAY
}
