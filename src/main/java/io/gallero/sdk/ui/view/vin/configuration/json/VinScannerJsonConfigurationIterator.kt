package io.gallero.sdk.ui.view.vin.configuration.json

/**
 * The keys whose values are set, so that a helper applies only those.
 */
fun VinScannerJsonConfiguration.getIterator(): List<VinScannerParameter> = listOfNotNull(
    cameraModule?.let { VinScannerParameter.CameraModule },
    cameraOverlayColor?.let { VinScannerParameter.CameraOverlayColor },
    cancelButtonTitle?.let { VinScannerParameter.CancelButtonTitle },
    enableCameraButtonTitle?.let { VinScannerParameter.EnableCameraButtonTitle },
    enableCameraExplanationText?.let { VinScannerParameter.EnableCameraExplanationText },
    finderLineColor?.let { VinScannerParameter.FinderLineColor },
    finderLineWidth?.let { VinScannerParameter.FinderLineWidth },
    finderTextHintColor?.let { VinScannerParameter.FinderTextHintColor },
    flashEnabled?.let { VinScannerParameter.FlashEnabled },
    orientationLockMode?.let { VinScannerParameter.OrientationLockMode },
    topBarBackgroundColor?.let { VinScannerParameter.TopBarBackgroundColor },
    topBarButtonsActiveColor?.let { VinScannerParameter.TopBarButtonsActiveColor },
    topBarButtonsInactiveColor?.let { VinScannerParameter.TopBarButtonsInactiveColor },
    minimumNumberOfRequiredFramesWithEqualScanningResult?.let { VinScannerParameter.MinimumNumberOfRequiredFramesWithEqualScanningResult },
    maximumNumberOfAccumulatedFrames?.let { VinScannerParameter.MaximumNumberOfAccumulatedFrames },
    ocrResolutionLimit?.let { VinScannerParameter.OcrResolutionLimit },
    useButtonsAllCaps?.let { VinScannerParameter.UseButtonsAllCaps },
    replaceCancelButtonWithIcon?.let { VinScannerParameter.ReplaceCancelButtonWithIcon },
    cameraPreviewMode?.let { VinScannerParameter.CameraPreviewMode },
    aspectRatio?.let { VinScannerParameter.AspectRatio },
    guidanceText?.let { VinScannerParameter.GuidanceText },
    significantShakeDelay?.let { VinScannerParameter.SignificantShakeDelay },
    touchToFocusEnabled?.let { VinScannerParameter.TouchToFocusEnabled },
    extractVINFromBarcode?.let { VinScannerParameter.ExtractVINFromBarcode },
)
