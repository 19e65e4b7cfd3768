/*
 * Holds one text scanner step's settings as read from JSON. Nullable fields may hold no value,
 * while the rest always hold one.
 */
package io.gallero.sdk.ui.view.generictext.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonAspectRatio

internal data class JsonTextDataScannerStep(
    var guidanceText: String,
    var pattern: String?,
    var shouldMatchSubstring: Boolean?,
    var preferredZoom: Double,
    var aspectRatio: JsonAspectRatio,
    var unzoomedFinderHeight: Double?,
    var allowedSymbols: String?,
    var textFilterStrategy: JsonTextFilterStrategy,
    var significantShakeDelay: Long?
)
