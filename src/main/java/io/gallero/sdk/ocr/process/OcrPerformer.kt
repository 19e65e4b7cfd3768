/*
 * Performs a single OCR pass on input fixed at construction, so recognize takes no arguments.
 */
package io.gallero.sdk.ocr.process

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Runs one OCR pass over the input it was built with.
 */
interface OcrPerformer {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognize(): OcrResult
}
