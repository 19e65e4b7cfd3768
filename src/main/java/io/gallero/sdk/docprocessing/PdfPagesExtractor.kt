package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.util.LongOperationCancelCallback
import io.gallero.sdk.util.ProgressCallback
import java.io.File
import java.io.IOException

/**
 * Renders PDF pages into image files and returns their paths as strings.
 */
interface PdfPagesExtractor {
    /**
     * Extracts all pages of a PDF file into a list of image files.
     *
     * @param pdfFile source PDF file.
     * @param scaling the scaling factor for the rendered pages. By default this is set to 2.
     * @param bitmapConfig the resulting Bitmap's colour config.
     * @param cancelCallback a callback to enable cancellation of this operation
     * @param progressCallback a progress callback that provides the operation's progress.
     *
     * @return list of the extracted image files.
     */
    @Throws(IOException::class, OperationCancelledException::class)
    fun pagesFromPdf(
        pdfFile: File,
        scaling: Float = defaultScaling,
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
        cancelCallback: LongOperationCancelCallback? = null,
        progressCallback: ProgressCallback? = null
    ): List<String>

    companion object {
        const val defaultQuality: Int = 90
        // A scaling of 2 renders each page at twice its base size. This gives four times the
        // pixels and memory per bitmap.
        const val defaultScaling: Float = 2f
    }
}
