/*
 * Lists the fixed choices a JSON configuration may name for the camera, orientation lock, preview
 * fill, capture priority and image filter. Each enum is a plain set of constants with no fields or
 * behaviour.
 */
package io.gallero.sdk.ui.configuration.json

/** The camera of a JSON configuration. */
enum class JsonCameraModule { FRONT, BACK, BACK_WIDEST }

/** The orientation a screen is locked to in a JSON configuration. */
enum class JsonOrientationLockMode { NONE, PORTRAIT, LANDSCAPE }

/** How the camera preview fills its view in a JSON configuration. */
enum class JsonCameraPreviewMode { FILL_IN, FIT_IN }

/** What the camera favours when it takes a photo, in a JSON configuration. */
enum class JsonCapturePhotoQualityPrioritization { SPEED, BALANCED, QUALITY }

/** The image filter of a JSON configuration. */
enum class JsonImageFilterType {
    /**
     * Anything that maps filters by name() must match these spellings exactly, including the
     * numbered LOW_LIGHT_BINARIZATION_2.
     */
    NONE, COLOR, GRAYSCALE, BINARIZED, COLOR_DOCUMENT, PURE_BINARIZED, BACKGROUND_CLEAN, BLACK_AND_WHITE,
    OTSU_BINARIZATION, DEEP_BINARIZATION, EDGE_HIGHLIGHT, LOW_LIGHT_BINARIZATION, LOW_LIGHT_BINARIZATION_2,
    SENSITIVE_BINARIZATION, PURE_GRAY
}
