/*
 * Lists which parameters a configuration actually sets, as enum constants, so callers can walk
 * only the fields that are present. Each function tests every field in a fixed order and maps each
 * non-null one to its constant. listOfNotNull drops the nulls from the unset fields. The list's
 * order follows the order of the checks, not the order of the enum.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

/**
 * Returns an empty list when every field is null. If only version and screen are set, it returns
 * [Version, Screen].
 */
fun TextPatternScannerJsonConfiguration.getIterator(): List<TextPatternScannerParameter> {
    return listOfNotNull(
        if (version != null) TextPatternScannerParameter.Version else null,
        if (screen != null) TextPatternScannerParameter.Screen else null,
        if (cameraModule != null) TextPatternScannerParameter.CameraModule else null,
        if (cameraOverlayColor != null) TextPatternScannerParameter.CameraOverlayColor else null,
        if (cancelButtonTitle != null) TextPatternScannerParameter.CancelButtonTitle else null,
        if (enableCameraButtonTitle != null) TextPatternScannerParameter.EnableCameraButtonTitle else null,
        if (enableCameraExplanationText != null) TextPatternScannerParameter.EnableCameraExplanationText else null,
        if (finderLineColor != null) TextPatternScannerParameter.FinderLineColor else null,
        if (finderLineWidth != null) TextPatternScannerParameter.FinderLineWidth else null,
        if (finderTextHintColor != null) TextPatternScannerParameter.FinderTextHintColor else null,
        if (flashEnabled != null) TextPatternScannerParameter.FlashEnabled else null,
        if (orientationLockMode != null) TextPatternScannerParameter.OrientationLockMode else null,
        if (topBarBackgroundColor != null) TextPatternScannerParameter.TopBarBackgroundColor else null,
        if (topBarButtonsActiveColor != null) TextPatternScannerParameter.TopBarButtonsActiveColor else null,
        if (topBarButtonsInactiveColor != null) TextPatternScannerParameter.TopBarButtonsInactiveColor else null,
        if (wordBoxHighlightColor != null) TextPatternScannerParameter.WordBoxHighlightColor else null,
        if (wordBoxHighlightEnabled != null) TextPatternScannerParameter.WordBoxHighlightEnabled else null,
        if (minimumNumberOfRequiredFramesWithEqualScanningResult != null) TextPatternScannerParameter.MinimumNumberOfRequiredFramesWithEqualScanningResult else null,
        if (maximumNumberOfAccumulatedFrames != null) TextPatternScannerParameter.MaximumNumberOfAccumulatedFrames else null,
        if (ocrResolutionLimit != null) TextPatternScannerParameter.OcrResolutionLimit else null,
        if (useButtonsAllCaps != null) TextPatternScannerParameter.UseButtonsAllCaps else null,
        if (replaceCancelButtonWithIcon != null) TextPatternScannerParameter.ReplaceCancelButtonWithIcon else null,
        if (cameraPreviewMode != null) TextPatternScannerParameter.CameraPreviewMode else null,
        if (touchToFocusEnabled != null) TextPatternScannerParameter.TouchToFocusEnabled else null,
        if (textDataScannerStep != null) TextPatternScannerParameter.TextDataScannerStep else null
    )
}

/**
 * guidanceText, preferredZoom and aspectRatio have non-null types, so GuidanceText, PreferredZoom
 * and AspectRatio are in every result. For a step that also sets only pattern, the result is
 * [GuidanceText, Pattern, PreferredZoom, AspectRatio].
 */
fun JsonTextDataScannerStep.getIterator(): List<TextDataScannerStepParameter> {
    return listOfNotNull(
        if (guidanceText != null) TextDataScannerStepParameter.GuidanceText else null,
        if (pattern != null) TextDataScannerStepParameter.Pattern else null,
        if (shouldMatchSubstring != null) TextDataScannerStepParameter.ShouldMatchSubstring else null,
        TextDataScannerStepParameter.PreferredZoom,
        if (aspectRatio != null) TextDataScannerStepParameter.AspectRatio else null,
        if (unzoomedFinderHeight != null) TextDataScannerStepParameter.UnzoomedFinderHeight else null,
        if (allowedSymbols != null) TextDataScannerStepParameter.AllowedSymbols else null,
        if (significantShakeDelay != null) TextDataScannerStepParameter.SignificantShakeDelay else null
    )
}
