package io.gallero.sdk.ui.view.edit.configuration

/**
 * The accessibility labels and hints of the cropping screen's buttons.
 */
data class CroppingAccessibilityConfiguration(
    val cancelButtonAccessibilityLabel: String = "Cancel",
    val cancelButtonAccessibilityHint: String = "Closes the screen without saving",
    val resetButtonAccessibilityLabel: String = "Reset",
    val resetButtonAccessibilityHint: String = "Selects the whole page",
    val detectButtonAccessibilityLabel: String = "Detect",
    val detectButtonAccessibilityHint: String = "Detects the document outline",
    val doneButtonAccessibilityLabel: String = "Done",
    val doneButtonAccessibilityHint: String = "Saves the cropped page",
    val rotateButtonAccessibilityLabel: String = "Rotate",
    val rotateButtonAccessibilityHint: String = "Rotates the page clockwise"
)
