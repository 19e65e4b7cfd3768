/*
 * Names each field of VinScannerJsonConfiguration one to one; getIterator returns the constants
 * whose fields are non-null, in this declaration order, so a new key needs a field there, a
 * constant here and a line in getIterator.
 */
package io.gallero.sdk.ui.view.vin.configuration.json

/**
 * The keys of [VinScannerJsonConfiguration], in the order they are applied.
 */
enum class VinScannerParameter {
    CameraModule,
    CameraOverlayColor,
    CancelButtonTitle,
    EnableCameraButtonTitle,
    EnableCameraExplanationText,
    FinderLineColor,
    FinderLineWidth,
    FinderTextHintColor,
    FlashEnabled,
    OrientationLockMode,
    TopBarBackgroundColor,
    TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor,
    MinimumNumberOfRequiredFramesWithEqualScanningResult,
    MaximumNumberOfAccumulatedFrames,
    OcrResolutionLimit,
    UseButtonsAllCaps,
    ReplaceCancelButtonWithIcon,
    CameraPreviewMode,
    AspectRatio,
    GuidanceText,
    SignificantShakeDelay,
    TouchToFocusEnabled,
    ExtractVINFromBarcode,
}
