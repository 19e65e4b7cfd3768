package io.gallero.sdk.ui.view.mc.configuration.json

/**
 * The keys whose values are set, so that a helper applies only those.
 */
fun MedicalCertificateScannerJsonConfiguration.getIterator(): List<MedicalCertificateScannerParameter> = listOfNotNull(
    flashEnabled?.let { MedicalCertificateScannerParameter.FlashEnabled },
    finderLineWidth?.let { MedicalCertificateScannerParameter.FinderLineWidth },
    finderLineColor?.let { MedicalCertificateScannerParameter.FinderLineColor },
    cameraOverlayColor?.let { MedicalCertificateScannerParameter.CameraOverlayColor },
    cancelButtonTitle?.let { MedicalCertificateScannerParameter.CancelButtonTitle },
    cameraPreviewMode?.let { MedicalCertificateScannerParameter.CameraPreviewMode },
    enableCameraButtonTitle?.let { MedicalCertificateScannerParameter.EnableCameraButtonTitle },
    enableCameraExplanationText?.let { MedicalCertificateScannerParameter.EnableCameraExplanationText },
    orientationLockMode?.let { MedicalCertificateScannerParameter.OrientationLockMode },
    topBarBackgroundColor?.let { MedicalCertificateScannerParameter.TopBarBackgroundColor },
    topBarButtonsActiveColor?.let { MedicalCertificateScannerParameter.TopBarButtonsActiveColor },
    topBarButtonsInactiveColor?.let { MedicalCertificateScannerParameter.TopBarButtonsInactiveColor },
    useButtonsAllCaps?.let { MedicalCertificateScannerParameter.UseButtonsAllCaps },
    touchToFocusEnabled?.let { MedicalCertificateScannerParameter.TouchToFocusEnabled },
    cameraModule?.let { MedicalCertificateScannerParameter.CameraModule },
    userGuidanceBackgroundColor?.let { MedicalCertificateScannerParameter.UserGuidanceBackgroundColor },
    userGuidanceTextColor?.let { MedicalCertificateScannerParameter.UserGuidanceTextColor },
    userGuidanceStrings?.let { MedicalCertificateScannerParameter.UserGuidanceStrings },
    returnCroppedDocumentImage?.let { MedicalCertificateScannerParameter.ReturnCroppedDocumentImage },
    recognizePatientInfo?.let { MedicalCertificateScannerParameter.RecognizePatientInfo },
    errorDialogTitle?.let { MedicalCertificateScannerParameter.ErrorDialogTitle },
    errorDialogMessage?.let { MedicalCertificateScannerParameter.ErrorDialogMessage },
    errorDialogOkButton?.let { MedicalCertificateScannerParameter.ErrorDialogOkButton },
    errorDialogAccentColor?.let { MedicalCertificateScannerParameter.ErrorDialogAccentColor },
    errorDialogOkButtonFilled?.let { MedicalCertificateScannerParameter.ErrorDialogOkButtonFilled },
    errorDialogOkButtonFilledTextColor?.let { MedicalCertificateScannerParameter.ErrorDialogOkButtonFilledTextColor },
    showFinderOverlay?.let { MedicalCertificateScannerParameter.ShowFinderOverlay },
)
