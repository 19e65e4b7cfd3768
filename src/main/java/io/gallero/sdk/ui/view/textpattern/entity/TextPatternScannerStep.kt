/*
 * Describes one text-pattern scanning step: the user-facing text, an optional pattern, callbacks
 * for checking and cleaning recognized text, and finder geometry and zoom. The companion converts
 * between this class and JsonTextDataScannerStep; the callbacks do not survive the trip, since
 * fromJson sets them to null and toJson never writes them.
 */
package io.gallero.sdk.ui.view.textpattern.entity

import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.textpattern.configuration.json.JsonTextDataScannerStep

data class TextPatternScannerStep constructor(
    val stepTag: String,

    val title: String,

    val guidanceText: String,

    val pattern: String? = null,

    val shouldMatchSubstring: Boolean = false,

    val validationCallback: TextPatternScanningValidationCallback? = null,

    val cleanRecognitionResultCallback: CleanScanningResultCallback? = null,

    val preferredZoom: Float = 1.4f,

    val aspectRatio: AspectRatio = AspectRatio(4.0, 1.0),

    val unzoomedFinderHeight: Float = DEFAULT_FINDER_HEIGHT,

    val allowedSymbols: Set<Char> = emptySet(),

    val significantShakeDelay: Long = SIGNIFICANT_DELAY_DEFAULT,
) {
    companion object {
        const val DEFAULT_FINDER_HEIGHT = 40.0f
        const val SIGNIFICANT_DELAY_DEFAULT = 0L

        /**
         * Both stepTag and title become the fixed string stepFromJson, so steps built from JSON
         * cannot be told apart by tag. Missing optional JSON values fall back to the constructor's
         * defaults; for example, a null unzoomedFinderHeight gives 40.0f.
         */
        fun fromJson(jsonConfig: JsonTextDataScannerStep): TextPatternScannerStep =
            TextPatternScannerStep(
                stepTag = "stepFromJson",
                title = "stepFromJson",
                guidanceText = jsonConfig.guidanceText,
                pattern = jsonConfig.pattern,
                shouldMatchSubstring = jsonConfig.shouldMatchSubstring ?: false,
                validationCallback = null,
                cleanRecognitionResultCallback = null,
                preferredZoom = jsonConfig.preferredZoom.toFloat(),
                aspectRatio = jsonConfig.aspectRatio.toSdk(),
                unzoomedFinderHeight = jsonConfig.unzoomedFinderHeight?.toFloat() ?: DEFAULT_FINDER_HEIGHT,
                allowedSymbols = jsonConfig.allowedSymbols?.toCharArray()?.toSet() ?: emptySet(),
                significantShakeDelay = jsonConfig.significantShakeDelay ?: SIGNIFICANT_DELAY_DEFAULT,
            )

        /**
         * Fills every JSON field, including those fromJson treats as optional, and drops stepTag,
         * title and both callbacks.
         */
        fun TextPatternScannerStep.toJson(): JsonTextDataScannerStep =
            JsonTextDataScannerStep(
                guidanceText = guidanceText,
                pattern = pattern,
                shouldMatchSubstring = shouldMatchSubstring,
                preferredZoom = preferredZoom.toDouble(),
                aspectRatio = aspectRatio.toJsonV1(),
                unzoomedFinderHeight = unzoomedFinderHeight.toDouble(),
                allowedSymbols = allowedSymbols.toCharArray().concatToString(),
                significantShakeDelay = significantShakeDelay,
            )
    }

    fun interface TextPatternScanningValidationCallback {
        fun validate(text: String): Boolean
    }

    fun interface CleanScanningResultCallback {
        fun process(rawText: String): String
    }
}
