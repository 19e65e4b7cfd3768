/*
 * Decodes the image file at filePath into a Bitmap, then scans it through the received native
 * pointer.
 */
package io.gallero.document

import io.gallero.sdk.document.DocumentDetectionResult

class FileScanAction(
        private val filePath: String,
        private val scanner: JniDocumentScanner
) : (Long) -> DocumentDetectionResult? {
    override fun invoke(ptr: Long): DocumentDetectionResult? = scanDecodedFile(ptr)

    private fun scanDecodedFile(ptr: Long) = JniDocumentScanner.createBitmapFromEncodedFile(filePath).run {
        val result = scanner.scanFromBitmap(ptr, this)
        // The Bitmap is recycled before the result is returned, so it is not reusable afterwards.
        recycle()
        result
    }
}
