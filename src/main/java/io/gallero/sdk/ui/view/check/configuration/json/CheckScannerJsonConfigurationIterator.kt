package io.gallero.sdk.ui.view.check.configuration.json

/**
 * The keys whose values are set, so that a helper applies only those.
 */
fun CheckScannerJsonConfiguration.getIterator(): List<CheckScannerParameter> = listOfNotNull(
    flashEnabled?.let { CheckScannerParameter.FlashEnabled },
    acceptedCheckStandards?.let { CheckScannerParameter.AcceptedCheckStandards },
    orientationLockMode?.let { CheckScannerParameter.OrientationLockMode },
    cameraModule?.let { CheckScannerParameter.CameraModule },
    cameraPreviewMode?.let { CheckScannerParameter.CameraPreviewMode },
    topBarButtonsActiveColor?.let { CheckScannerParameter.TopBarButtonsActiveColor },
    topBarButtonsInactiveColor?.let { CheckScannerParameter.TopBarButtonsInactiveColor },
    topBarBackgroundColor?.let { CheckScannerParameter.TopBarBackgroundColor },
    finderLineWidth?.let { CheckScannerParameter.FinderLineWidth },
    finderAspectRatio?.let { CheckScannerParameter.FinderAspectRatio },
    finderLineColor?.let { CheckScannerParameter.FinderLineColor },
    cameraOverlayColor?.let { CheckScannerParameter.CameraOverlayColor },
    captureHighResolutionImage?.let { CheckScannerParameter.CaptureHighResolutionImage },
    useButtonsAllCaps?.let { CheckScannerParameter.UseButtonsAllCaps },
    enableCameraExplanationText?.let { CheckScannerParameter.EnableCameraExplanationText },
    enableCameraButtonTitle?.let { CheckScannerParameter.EnableCameraButtonTitle },
    cancelButtonTitle?.let { CheckScannerParameter.CancelButtonTitle },
    userGuidanceBackgroundColor?.let { CheckScannerParameter.UserGuidanceBackgroundColor },
    userGuidanceTextColor?.let { CheckScannerParameter.UserGuidanceTextColor },
    userGuidanceStringValues?.let { CheckScannerParameter.UserGuidanceStringValues },
    touchToFocusEnabled?.let { CheckScannerParameter.TouchToFocusEnabled },
)
