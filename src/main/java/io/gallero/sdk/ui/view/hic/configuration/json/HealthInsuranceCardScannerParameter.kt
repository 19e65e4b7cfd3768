/*
 * Enumerates the keys of the JSON screen configuration. The configuration's iterator extension
 * lists its set keys in this declaration order, so a helper walking that list meets them in this
 * order.
 */
package io.gallero.sdk.ui.view.hic.configuration.json

/**
 * The keys of [HealthInsuranceCardScannerJsonConfiguration], in the order they are applied.
 */
enum class HealthInsuranceCardScannerParameter {
    CameraModule,
    CameraOverlayColor,
    CameraPreviewMode,
    CancelButtonTitle,
    DetectionStatusFailedDetectionText,
    DetectionStatusFailedValidationText,
    DetectionStatusSuccessText,
    EnableCameraButtonTitle,
    EnableCameraExplanationText,
    FinderLineColor,
    FinderLineWidth,
    FinderTextHint,
    FinderTextHintColor,
    FlashEnabled,
    OrientationLockMode,
    /**
     * Its value in the JSON configuration is a JsonHealthInsuranceCardRecognizerParameters.
     */
    RecognizerParameters,
    TopBarBackgroundColor,
    TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor,
    TouchToFocusEnabled,
    UseButtonsAllCaps,
    ReplaceCancelButtonWithIcon,
}
