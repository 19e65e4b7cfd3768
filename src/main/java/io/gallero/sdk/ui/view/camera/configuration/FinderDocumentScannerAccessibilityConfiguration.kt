package io.gallero.sdk.ui.view.camera.configuration

/**
 * The accessibility labels and hints of the finder document scanner's controls.
 */
data class FinderDocumentScannerAccessibilityConfiguration(
    val flashButtonAccessibilityLabel: String = "Flash",
    val flashButtonAccessibilityHint: String = "Turns the flash on or off",
    val cancelButtonAccessibilityLabel: String = "Cancel",
    val cancelButtonAccessibilityHint: String = "Closes the scanner",
    val shutterButtonAccessibilityLabel: String = "Snap",
    val shutterButtonAccessibilityHint: String = "Takes a picture of the document"
)
