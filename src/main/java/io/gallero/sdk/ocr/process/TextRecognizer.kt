/*
 * Delegates recognize to the performer given at construction, returning its result and passing its
 * exceptions through unchanged.
 */
package io.gallero.sdk.ocr.process

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Runs the performer that the OCR engine chose for its mode.
 */
class TextRecognizer(private val performer: OcrPerformer) {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognize(): OcrResult = performer.recognize()
}
