/*
 * Converts image filter types both ways between the JSON configuration enum and the SDK enum.
 * Neither `when` has an `else` branch, and each is used as an expression body. A constant added to
 * either type therefore fails to compile until it gets a mapping here.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType

/**
 * Maps each JSON constant to its SDK counterpart. Most keep the same name, but COLOR becomes
 * COLOR_ENHANCED and PURE_GRAY becomes PURE_GRAYSCALE.
 */
fun JsonImageFilterType.toSdk(): ImageFilterType = when (this) {
    JsonImageFilterType.NONE -> ImageFilterType.NONE
    JsonImageFilterType.COLOR -> ImageFilterType.COLOR_ENHANCED
    JsonImageFilterType.GRAYSCALE -> ImageFilterType.GRAYSCALE
    JsonImageFilterType.BINARIZED -> ImageFilterType.BINARIZED
    JsonImageFilterType.COLOR_DOCUMENT -> ImageFilterType.COLOR_DOCUMENT
    JsonImageFilterType.PURE_BINARIZED -> ImageFilterType.PURE_BINARIZED
    JsonImageFilterType.BACKGROUND_CLEAN -> ImageFilterType.BACKGROUND_CLEAN
    JsonImageFilterType.BLACK_AND_WHITE -> ImageFilterType.BLACK_AND_WHITE
    JsonImageFilterType.OTSU_BINARIZATION -> ImageFilterType.OTSU_BINARIZATION
    JsonImageFilterType.DEEP_BINARIZATION -> ImageFilterType.DEEP_BINARIZATION
    JsonImageFilterType.EDGE_HIGHLIGHT -> ImageFilterType.EDGE_HIGHLIGHT
    JsonImageFilterType.LOW_LIGHT_BINARIZATION -> ImageFilterType.LOW_LIGHT_BINARIZATION
    JsonImageFilterType.LOW_LIGHT_BINARIZATION_2 -> ImageFilterType.LOW_LIGHT_BINARIZATION_2
    JsonImageFilterType.SENSITIVE_BINARIZATION -> ImageFilterType.SENSITIVE_BINARIZATION
    JsonImageFilterType.PURE_GRAY -> ImageFilterType.PURE_GRAYSCALE
}

/**
 * Each pair here is the reverse of a pair in `toSdk`, so calling `toSdk` and then `toJson` returns
 * the starting value. For example, COLOR goes to COLOR_ENHANCED and back to COLOR.
 */
fun ImageFilterType.toJson(): JsonImageFilterType = when (this) {
    ImageFilterType.NONE -> JsonImageFilterType.NONE
    ImageFilterType.COLOR_ENHANCED -> JsonImageFilterType.COLOR
    ImageFilterType.GRAYSCALE -> JsonImageFilterType.GRAYSCALE
    // This sits at a different position than its match in `toSdk`, which has no effect on the
    // result because each branch matches exactly one constant.
    ImageFilterType.PURE_GRAYSCALE -> JsonImageFilterType.PURE_GRAY
    ImageFilterType.BINARIZED -> JsonImageFilterType.BINARIZED
    ImageFilterType.COLOR_DOCUMENT -> JsonImageFilterType.COLOR_DOCUMENT
    ImageFilterType.PURE_BINARIZED -> JsonImageFilterType.PURE_BINARIZED
    ImageFilterType.BACKGROUND_CLEAN -> JsonImageFilterType.BACKGROUND_CLEAN
    ImageFilterType.BLACK_AND_WHITE -> JsonImageFilterType.BLACK_AND_WHITE
    ImageFilterType.OTSU_BINARIZATION -> JsonImageFilterType.OTSU_BINARIZATION
    ImageFilterType.DEEP_BINARIZATION -> JsonImageFilterType.DEEP_BINARIZATION
    ImageFilterType.EDGE_HIGHLIGHT -> JsonImageFilterType.EDGE_HIGHLIGHT
    ImageFilterType.LOW_LIGHT_BINARIZATION -> JsonImageFilterType.LOW_LIGHT_BINARIZATION
    ImageFilterType.LOW_LIGHT_BINARIZATION_2 -> JsonImageFilterType.LOW_LIGHT_BINARIZATION_2
    ImageFilterType.SENSITIVE_BINARIZATION -> JsonImageFilterType.SENSITIVE_BINARIZATION
}
