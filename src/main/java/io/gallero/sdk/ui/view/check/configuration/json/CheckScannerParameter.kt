/*
 * Names every key of the cheque screen's JSON configuration as an enum constant, one per field of
 * CheckScannerJsonConfiguration.
 */
package io.gallero.sdk.ui.view.check.configuration.json

/**
 * The keys of [CheckScannerJsonConfiguration], in the order they are applied.
 */
enum class CheckScannerParameter {
    /**
     * getIterator lists set keys in this same order, so a new key needs a field, a constant here
     * and a line there.
     */
    FlashEnabled,
    AcceptedCheckStandards,
    OrientationLockMode,
    CameraModule,
    CameraPreviewMode,
    TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor,
    TopBarBackgroundColor,
    FinderLineWidth,
    FinderAspectRatio,
    FinderLineColor,
    CameraOverlayColor,
    CaptureHighResolutionImage,
    UseButtonsAllCaps,
    EnableCameraExplanationText,
    EnableCameraButtonTitle,
    CancelButtonTitle,
    UserGuidanceBackgroundColor,
    UserGuidanceTextColor,
    UserGuidanceStringValues,
    TouchToFocusEnabled,
}
