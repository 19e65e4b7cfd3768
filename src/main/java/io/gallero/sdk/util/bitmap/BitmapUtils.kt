package io.gallero.sdk.util.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.min
import kotlin.math.roundToInt

object BitmapUtils {
    /**
     * Decodes bitmap from the specified path and returns it not throwing exception if the path
     * points to the non-existing file or directory.
     *
     * @param path source path
     * @param opts  options for decoding the bitmap
     * @return the decoded bitmap or null if path points to non-existing file or directory.
     */
    @JvmStatic
    fun decodeQuietly(path: String?, opts: BitmapFactory.Options?): Bitmap? {
        var b: Bitmap? = null
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            // Missing paths and directories yield null and do not throw; a failed decode also
            // yields null.
            if (file.exists() && file.isFile) b = BitmapFactory.decodeFile(path, opts)
        }
        return b
    }

    @JvmStatic
    fun createPreview(image: ByteArray?, targetWidth: Int, targetHeight: Int): Bitmap? {
        if (image == null) return null
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // First pass reads only dimensions into options, so the sample size can be chosen before
        // pixel memory is allocated.
        BitmapFactory.decodeByteArray(image, 0, image.size, options)
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
        options.inJustDecodeBounds = false
        bitmap =
            BitmapFactory.decodeByteArray(
                image, 0,
                image.size, options
            )
        return bitmap
    }

    @JvmStatic
    fun createPreview(res: Resources?, imageRes: Int, targetWidth: Int, targetHeight: Int): Bitmap? {
        // Non-positive resource ids are rejected before any decode.
        if (imageRes <= 0) return null
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, imageRes, options)
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, imageRes, options)
    }

    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        return calculateInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight)
    }

    @JvmStatic
    private fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, imgWidth: Int, imgHeight: Int): Int {
        var inSampleSize = 1
        var height = imgHeight
        var width = imgWidth
        // Comparison is orientation-aware, so a portrait image fits a landscape target the same
        // way it fits a portrait one.
        val reqIsLandscape = reqWidth > reqHeight
        val imgIsLandscape = width > height

        // Width is compared against reqHeight below, so swap when orientations match
        if (reqIsLandscape == imgIsLandscape) {
            width = imgHeight
            height = imgWidth
        }
        // Sample size only grows while both halved sides still exceed the target, so the result
        // never drops below the requested size; it is always a power of two. Example: 4000x3000
        // into 1000x800 gives 2.
        if (width > reqHeight || height > reqWidth) {
            val halfWidth = width / 2
            val halfHeight = height / 2
            while (halfWidth / inSampleSize > reqHeight && halfHeight / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Writes the bitmap to the file in the given format and quality.
     *
     * @see Bitmap.compress
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File?) {
        // The stream is closed by use even when compress throws; a null file makes the
        // FileOutputStream constructor throw.
        FileOutputStream(file).use { fos -> bitmap.compress(format, quality, fos) }
    }

    @JvmStatic
    fun scaleIfNeeded(image: Bitmap, maxHeight: Int, maxWidth: Int): Bitmap {
        var image = image
        // The smaller ratio keeps aspect ratio and fits both limits; images already inside the
        // limits come back as the same instance.
        if (maxHeight < image.height || maxWidth < image.width) {
            val ratio = min(
                maxWidth.toFloat() / image.width.toFloat(),
                maxHeight.toFloat() / image.height.toFloat()
            )
            image = Bitmap.createScaledBitmap(
                image,
                (image.width * ratio).roundToInt(),
                (image.height * ratio).roundToInt(),
                false
            )
        }
        return image
    }

    /**
     * Calculates the bounds of the non-transparent content of the specified bitmap.
     *
     * @param bitmap the bitmap to extract the content bounds for
     * @return The rectangle of the non-transparent content of the specified bitmap.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun getContentBounds(bitmap: Bitmap?): Rect {
        if (bitmap == null) {
            throw NullPointerException("Bitmap is null")
        }
        var x: Int
        // Min values start at the bitmap size and max at 0, so a fully transparent bitmap yields
        // an inverted rect (width, height, 0, 0).
        var minX = bitmap.width
        var minY = bitmap.height
        var maxX = 0
        var maxY = 0

        for (r in 0 until bitmap.height) {
            x = 0
            while (x < bitmap.width) {
                if (bitmap.getPixel(x, r) != Color.TRANSPARENT) {
                    minX = if (x < minX) x else minX
                    minY = if (r < minY) r else minY
                    maxX = if (x > maxX) x else maxX
                    maxY = if (r > maxY) r else maxY
                }
                ++x
            }
        }
        // Max values are inclusive pixel indices, while Rect right and bottom are usually
        // exclusive, so the rect is one pixel short on each axis.
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Returns bounds of the specified source image without decoding it to the bitmap.
     *
     * @param path the valid source image path
     * @return the image bounds
     */
    @JvmStatic
    fun getBitmapBounds(path: String?): Rect {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        // On an unreadable path outWidth and outHeight stay at their unset values, which then end
        // up in the returned rect.
        BitmapFactory.decodeFile(path, o)
        return Rect(0, 0, o.outWidth, o.outHeight)
    }

    /**
     * Whether the specified bitmap is valid.
     * I.e. if it is not null and is not recycled.
     *
     * @param bitmap the bitmap to validate
     * @return true if the bitmap is valid
     */
    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled
    }

    /**
     * Renders the specified drawable into a new ARGB_8888 bitmap.
     *
     * @param drawable the drawable to render.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            @Suppress("DEPRECATION")
            if (drawable.bitmap != null) return drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        val bitmap: Bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            // Drawables with no intrinsic size, such as plain colours, are rendered into 1x1.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    @JvmStatic
    fun createPreview(image: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
        if (image == null) return null
        // Shares the decode-time sample rule, so the in-memory preview is downscaled by the same
        // power of two.
        val sampleSize = calculateInSampleSize(targetWidth, targetHeight, image.width, image.height)
        return Bitmap.createScaledBitmap(
            image,
            image.width / sampleSize,
            image.height / sampleSize,
            false
        )
    }
}
