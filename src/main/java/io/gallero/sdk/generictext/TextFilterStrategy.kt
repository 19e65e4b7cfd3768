/*
 * Enumerates the two kinds of text the recognizer can be switched between.
 */
package io.gallero.sdk.generictext

/** What kind of text the generic text recognizer expects: printed documents or LCD dot-matrix displays. */
enum class TextFilterStrategy {
    Document,
    LcdDotMatrixDisplay
}
