/*
 * Names each field of a text scanner step, in the order the step declares them.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

enum class TextDataScannerStepParameter {
    GuidanceText,
    Pattern,
    ShouldMatchSubstring,
    PreferredZoom,
    AspectRatio,
    UnzoomedFinderHeight,
    AllowedSymbols,
    SignificantShakeDelay
}
