/*
 * Decodes in-memory encoded image bytes into a Bitmap, scans it through the received native
 * pointer, and recycles it afterwards.
 */
package io.gallero.document

import io.gallero.sdk.document.DocumentDetectionResult

class JpegScanAction(
        private val data: ByteArray,
        private val scanner: JniDocumentScanner
) : (Long) -> DocumentDetectionResult? {
    override fun invoke(ptr: Long): DocumentDetectionResult? = scanDecodedJpeg(ptr)

    private fun scanDecodedJpeg(ptr: Long) = JniDocumentScanner.createBitmapFromEncodedData(data).run {
        val result = scanner.scanFromBitmap(ptr, this)
        recycle()
        result
    }
}
