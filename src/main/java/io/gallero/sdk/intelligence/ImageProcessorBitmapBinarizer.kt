/*
 * Implements the OCR PDF generator's binarization step. It runs the given bitmap through a one-off
 * ImageProcessor with the SDK binarization filter and returns the processed bitmap.
 */
package io.gallero.sdk.intelligence

import android.graphics.Bitmap
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.process.ImageProcessor
import javax.inject.Inject

/**
 * Binarizes the images that OCR reads (when the OCR settings ask for it) with the SDK's image
 * processor and its binarization filter.
 */
class ImageProcessorBitmapBinarizer @Inject constructor() : OcrPdfGenerator.BitmapBinarizer {

    /** Returns the binarized copy; [recycle] recycles the given bitmap afterwards. */
    override fun binarizeBitmap(bitmap: Bitmap, recycle: Boolean): Bitmap {
        val processor = ImageProcessor(bitmap)
        // dispose runs in finally, so the processor is released even when the filter throws.
        val binarized = try {
            processor.applyFilter(GalleroBinarizationFilter()).processedBitmap()
        } finally {
            processor.dispose()
        } ?: return bitmap
        // When processedBitmap gives null, the input is returned as it is and is not recycled,
        // even if recycle is true.
        if (recycle) bitmap.recycle()
        return binarized
    }
}
