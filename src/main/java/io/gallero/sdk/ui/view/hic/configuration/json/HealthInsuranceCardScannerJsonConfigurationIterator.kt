package io.gallero.sdk.ui.view.hic.configuration.json

/**
 * The keys whose values are set, so that a helper applies only those.
 */
val HealthInsuranceCardScannerJsonConfiguration.iterator: List<HealthInsuranceCardScannerParameter>
    get() = listOfNotNull(
        cameraModule?.let { HealthInsuranceCardScannerParameter.CameraModule },
        cameraOverlayColor?.let { HealthInsuranceCardScannerParameter.CameraOverlayColor },
        cameraPreviewMode?.let { HealthInsuranceCardScannerParameter.CameraPreviewMode },
        cancelButtonTitle?.let { HealthInsuranceCardScannerParameter.CancelButtonTitle },
        detectionStatusFailedDetectionText?.let { HealthInsuranceCardScannerParameter.DetectionStatusFailedDetectionText },
        detectionStatusFailedValidationText?.let { HealthInsuranceCardScannerParameter.DetectionStatusFailedValidationText },
        detectionStatusSuccessText?.let { HealthInsuranceCardScannerParameter.DetectionStatusSuccessText },
        enableCameraButtonTitle?.let { HealthInsuranceCardScannerParameter.EnableCameraButtonTitle },
        enableCameraExplanationText?.let { HealthInsuranceCardScannerParameter.EnableCameraExplanationText },
        finderLineColor?.let { HealthInsuranceCardScannerParameter.FinderLineColor },
        finderLineWidth?.let { HealthInsuranceCardScannerParameter.FinderLineWidth },
        finderTextHint?.let { HealthInsuranceCardScannerParameter.FinderTextHint },
        finderTextHintColor?.let { HealthInsuranceCardScannerParameter.FinderTextHintColor },
        flashEnabled?.let { HealthInsuranceCardScannerParameter.FlashEnabled },
        orientationLockMode?.let { HealthInsuranceCardScannerParameter.OrientationLockMode },
        recognizerParameters?.let { HealthInsuranceCardScannerParameter.RecognizerParameters },
        topBarBackgroundColor?.let { HealthInsuranceCardScannerParameter.TopBarBackgroundColor },
        topBarButtonsActiveColor?.let { HealthInsuranceCardScannerParameter.TopBarButtonsActiveColor },
        topBarButtonsInactiveColor?.let { HealthInsuranceCardScannerParameter.TopBarButtonsInactiveColor },
        touchToFocusEnabled?.let { HealthInsuranceCardScannerParameter.TouchToFocusEnabled },
        useButtonsAllCaps?.let { HealthInsuranceCardScannerParameter.UseButtonsAllCaps },
        replaceCancelButtonWithIcon?.let { HealthInsuranceCardScannerParameter.ReplaceCancelButtonWithIcon },
    )
