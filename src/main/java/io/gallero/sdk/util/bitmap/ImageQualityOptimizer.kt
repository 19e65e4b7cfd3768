/*
 * Downscales a bitmap so its pixel density on a given paper size does not exceed a requested DPI,
 * defaulting to A4.
 */
package io.gallero.sdk.util.bitmap

import android.graphics.Bitmap

class ImageQualityOptimizer {

    enum class PaperFormat(val widthInches: Float, val heightInches: Float) {
        A1(23.4f, 33.1f),
        A2(16.5f, 23.4f),
        A3(11.7f, 16.5f),
        A4(8.3f, 11.7f),
        A5(5.8f, 8.3f),
        US_LETTER(8.5f, 11.0f),
        US_LEGAL(8.5f, 14.0f)
    }

    fun optimizeImage(bitmap: Bitmap, requiredDpi: Long): Bitmap =
        optimizeImage(
            bitmap,
            PaperFormat.A4.widthInches,
            PaperFormat.A4.heightInches,
            requiredDpi
        )

    fun optimizeImage(bitmap: Bitmap, widthInches: Float, heightInches: Float, maxRequiredDpi: Long): Bitmap {
        // Matches the longer pixel side to the longer paper side: 4000 px over A4's 11.7 in gives
        // 342 DPI.
        val realDpi = Math.round(
            Math.max(bitmap.height, bitmap.width) / Math.max(heightInches, widthInches)
        )

        val ratio = maxRequiredDpi.toFloat() / realDpi

        // A bitmap already at or below the limit is returned unchanged.
        if (ratio >= 1.0) return bitmap

        return Bitmap.createScaledBitmap(
            bitmap,
            Math.round(bitmap.width * ratio),
            Math.round(bitmap.height * ratio),
            false
        )

    }
}
