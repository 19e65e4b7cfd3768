package io.gallero.sdk.ui.view.camera.configuration

/**
 * The accessibility labels and hints of the document scanner's controls.
 */
data class DocumentScannerAccessibilityConfiguration(
    val flashButtonAccessibilityLabel: String = "Flash",
    val flashButtonAccessibilityHint: String = "Turns the flash on or off",
    val multiPageButtonAccessibilityLabel: String = "Multi-page",
    val multiPageButtonAccessibilityHint: String = "Turns multi-page scanning on or off",
    val autoSnappingButtonAccessibilityLabel: String = "Automatic",
    val autoSnappingButtonAccessibilityHint: String = "Turns automatic snapping on or off",
    val cancelButtonAccessibilityLabel: String = "Cancel",
    val cancelButtonAccessibilityHint: String = "Closes the scanner",
    val pageCounterButtonAccessibilityLabel: String = "%d pages",
    val pageCounterAccessibilityHint: String = "Finishes scanning with the snapped pages",
    val shutterButtonAccessibilityLabel: String = "Snap",
    val shutterButtonAccessibilityHint: String = "Takes a picture of the document"
)
