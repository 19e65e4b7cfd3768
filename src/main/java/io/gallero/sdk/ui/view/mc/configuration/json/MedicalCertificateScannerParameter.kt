/*
 * Names each JSON key of the medical certificate screen as a bare tag with no value. The
 * configuration's getIterator emits one tag per non-null field, in this declaration order.
 */
package io.gallero.sdk.ui.view.mc.configuration.json

/**
 * The keys of [MedicalCertificateScannerJsonConfiguration], in the order they are applied.
 */
enum class MedicalCertificateScannerParameter {
    /**
     * Keep the entries one-to-one with the configuration fields. A new field needs an entry here
     * and a line in getIterator, or its key is never listed.
     */
    FlashEnabled,
    FinderLineWidth,
    FinderLineColor,
    CameraOverlayColor,
    CancelButtonTitle,
    CameraPreviewMode,
    EnableCameraButtonTitle,
    EnableCameraExplanationText,
    OrientationLockMode,
    TopBarBackgroundColor,
    TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor,
    UseButtonsAllCaps,
    TouchToFocusEnabled,
    CameraModule,
    UserGuidanceBackgroundColor,
    UserGuidanceTextColor,
    UserGuidanceStrings,
    ReturnCroppedDocumentImage,
    RecognizePatientInfo,
    ErrorDialogTitle,
    ErrorDialogMessage,
    ErrorDialogOkButton,
    ErrorDialogAccentColor,
    ErrorDialogOkButtonFilled,
    ErrorDialogOkButtonFilledTextColor,
    ShowFinderOverlay,
}
