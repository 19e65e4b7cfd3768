/*
 * Lists the MRZ screen's JSON keys as bare tags. The iterator property emits one tag per non-null
 * configuration field, in this declaration order, and the values stay in the configuration.
 */
package io.gallero.sdk.ui.view.mrz.configuration.json

/**
 * The keys of [MrzScannerJsonConfiguration], in the order they are applied.
 */
enum class MrzScannerParameter {
    CameraOverlayColor,
    FinderLineColor,
    FinderLineWidth,
    FinderTextHint,
    FinderTextHintColor,
    FinderAspectRatio,
    CameraModule,
    FlashEnabled,
    OrientationLockMode,
    SuccessBeepEnabled,
    TopBarBackgroundColor,
    TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor,
    UseButtonsAllCaps,
    CancelButtonTitle,
    ReplaceCancelButtonWithIcon,
    CameraPreviewMode,
    TouchToFocusEnabled,
    EnableCameraButtonTitle,
    EnableCameraExplanationText,
}
