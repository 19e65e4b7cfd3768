/*
 * Maps each check scanner setting to the string key it is known by.
 */
package io.gallero.sdk.ui.view.check.configuration

/**
 * Each constant's key is given as a plain string with no check for duplicates. Any code that looks
 * up settings by key must match these strings exactly.
 */
enum class CheckScannerConfigurationParams(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAPTURE_HIGH_RESOLUTION_IMAGE("captureHighResolutionImage"),
    ACCEPTED_CHECK_STANDARDS("acceptedCheckStandards"),
    /**
     * The key omits the active/inactive distinction that the inactive entry below makes.
     */
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    /**
     * The key differs from the constant's name, so matching by name would not find it.
     */
    USER_GUIDANCE_STRING_VALUES("hintStringValues")
}
