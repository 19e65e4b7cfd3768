package io.gallero.sdk.ui.view.mrz.configuration.json

/**
 * The keys whose values are set, so that a helper applies only those.
 */
val MrzScannerJsonConfiguration.iterator: List<MrzScannerParameter>
    get() = listOfNotNull(
        cameraOverlayColor?.let { MrzScannerParameter.CameraOverlayColor },
        finderLineColor?.let { MrzScannerParameter.FinderLineColor },
        finderLineWidth?.let { MrzScannerParameter.FinderLineWidth },
        finderTextHint?.let { MrzScannerParameter.FinderTextHint },
        finderTextHintColor?.let { MrzScannerParameter.FinderTextHintColor },
        finderAspectRatio?.let { MrzScannerParameter.FinderAspectRatio },
        cameraModule?.let { MrzScannerParameter.CameraModule },
        flashEnabled?.let { MrzScannerParameter.FlashEnabled },
        orientationLockMode?.let { MrzScannerParameter.OrientationLockMode },
        successBeepEnabled?.let { MrzScannerParameter.SuccessBeepEnabled },
        topBarBackgroundColor?.let { MrzScannerParameter.TopBarBackgroundColor },
        topBarButtonsActiveColor?.let { MrzScannerParameter.TopBarButtonsActiveColor },
        topBarButtonsInactiveColor?.let { MrzScannerParameter.TopBarButtonsInactiveColor },
        useButtonsAllCaps?.let { MrzScannerParameter.UseButtonsAllCaps },
        cancelButtonTitle?.let { MrzScannerParameter.CancelButtonTitle },
        replaceCancelButtonWithIcon?.let { MrzScannerParameter.ReplaceCancelButtonWithIcon },
        cameraPreviewMode?.let { MrzScannerParameter.CameraPreviewMode },
        touchToFocusEnabled?.let { MrzScannerParameter.TouchToFocusEnabled },
        enableCameraButtonTitle?.let { MrzScannerParameter.EnableCameraButtonTitle },
        enableCameraExplanationText?.let { MrzScannerParameter.EnableCameraExplanationText },
    )
