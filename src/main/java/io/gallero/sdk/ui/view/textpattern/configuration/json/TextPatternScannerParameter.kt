/*
 * Enumerates the text pattern scanner's configuration keys, covering screen texts, colors, camera
 * and flash behavior, frame accumulation, OCR limits and the scanning step.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

/**
 * Reordering entries changes their ordinal values.
 */
enum class TextPatternScannerParameter {
    Version,

    Screen,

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

    WordBoxHighlightColor,

    WordBoxHighlightEnabled,

    MinimumNumberOfRequiredFramesWithEqualScanningResult,

    MaximumNumberOfAccumulatedFrames,

    OcrResolutionLimit,

    UseButtonsAllCaps,

    ReplaceCancelButtonWithIcon,

    CameraPreviewMode,

    TouchToFocusEnabled,

    TextDataScannerStep,
}
