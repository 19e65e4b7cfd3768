package io.gallero.sdk.core.processor

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.imagefilters.BrightnessFilter
import io.gallero.sdk.imagefilters.ColorDocumentFilter
import io.gallero.sdk.imagefilters.ContrastFilter
import io.gallero.sdk.imagefilters.CustomBinarizationFilter
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.imagefilters.GrayscaleFilter
import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.imagefilters.OutputMode
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.imagefilters.WhiteBlackPointFilter
import io.gallero.sdk.process.ImageFilterType
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The image operations on an [ImageRef], done on its pixels: perspective crop to a polygon,
 * rotation in quarter turns, resize, and the [ParametricFilter]s. Each operation changes the image
 * in place and returns false (leaving it as it was) when there is no image or the input is not
 * usable.
 */
class ImageProcessor {

    /**
     * Crops the quadrilateral given by four points, normalized to the image (top left, top right,
     * bottom right, bottom left), and straightens it into a rectangle as wide and high as its
     * longest opposite sides.
     */
    fun crop(image: ImageRef, polygon: List<PointF>): Boolean = update(image) { src ->
        if (polygon.size != 4) return@update null
        val xs = FloatArray(4) { polygon[it].x * src.width }
        val ys = FloatArray(4) { polygon[it].y * src.height }
        val outW = max(hypot(xs[1] - xs[0], ys[1] - ys[0]), hypot(xs[2] - xs[3], ys[2] - ys[3])).roundToInt()
        val outH = max(hypot(xs[3] - xs[0], ys[3] - ys[0]), hypot(xs[2] - xs[1], ys[2] - ys[1])).roundToInt()
        if (outW < 1 || outH < 1) return@update null
        // projective map of the unit square onto the quadrilateral (Heckbert)
        val dx1 = xs[1] - xs[2]; val dx2 = xs[3] - xs[2]; val dx3 = xs[0] - xs[1] + xs[2] - xs[3]
        val dy1 = ys[1] - ys[2]; val dy2 = ys[3] - ys[2]; val dy3 = ys[0] - ys[1] + ys[2] - ys[3]
        var g = 0f
        var h = 0f
        if (dx3 != 0f || dy3 != 0f) {
            val den = dx1 * dy2 - dx2 * dy1
            if (den == 0f) return@update null
            g = (dx3 * dy2 - dx2 * dy3) / den
            h = (dx1 * dy3 - dx3 * dy1) / den
        }
        val a = xs[1] - xs[0] + g * xs[1]; val b = xs[3] - xs[0] + h * xs[3]
        val d = ys[1] - ys[0] + g * ys[1]; val e = ys[3] - ys[0] + h * ys[3]
        Pixels(outW, outH) { x, y ->
            val u = (x + 0.5f) / outW
            val v = (y + 0.5f) / outH
            val w = g * u + h * v + 1f
            src.sample((a * u + b * v + xs[0]) / w - 0.5f, (d * u + e * v + ys[0]) / w - 0.5f)
        }
    }

    /**
     * Scales the image down so that its longer side is maxSize; a smaller image stays as it is.
     */
    fun resize(image: ImageRef, maxSize: Int): Boolean = update(image) { src ->
        if (maxSize < 1) return@update null
        val scale = maxSize.toFloat() / max(src.width, src.height)
        if (scale >= 1f) return@update src
        val outW = max(1, (src.width * scale).roundToInt())
        val outH = max(1, (src.height * scale).roundToInt())
        Pixels(outW, outH) { x, y -> src.sample((x + 0.5f) / scale - 0.5f, (y + 0.5f) / scale - 0.5f) }
    }

    fun rotate(image: ImageRef, rotation: ImageRotation): Boolean = update(image) { src ->
        when (rotation) {
            ImageRotation.NONE -> src
            ImageRotation.CLOCKWISE_90 -> Pixels(src.height, src.width) { x, y -> src[y, src.height - 1 - x] }
            ImageRotation.CLOCKWISE_180 -> Pixels(src.width, src.height) { x, y -> src[src.width - 1 - x, src.height - 1 - y] }
            ImageRotation.COUNTERCLOCKWISE_90 -> Pixels(src.height, src.width) { x, y -> src[src.width - 1 - y, x] }
        }
    }

    fun applyFilter(image: ImageRef, filter: ParametricFilter): Boolean = update(image) { src -> filter(src, filter) }

    private fun update(image: ImageRef, op: (Pixels) -> Pixels?): Boolean {
        val bitmap = image.bitmap() ?: return false
        val result = op(Pixels.of(bitmap)) ?: return false
        image.replace(result.toBitmap())
        return true
    }

    private fun filter(src: Pixels, filter: ParametricFilter): Pixels? = when (filter) {
        is BrightnessFilter -> {
            val shift = (filter.brightness.coerceIn(-1.0, 1.0) * 255).toFloat()
            src.mapChannels { it + shift }
        }
        is ContrastFilter -> {
            val factor = (1 + filter.contrast.coerceIn(-1.0, 1.0)).toFloat()
            src.mapChannels { (it - 128f) * factor + 128f }
        }
        is WhiteBlackPointFilter -> {
            val black = filter.blackPoint.coerceIn(0.0, 1.0).toFloat() * 255f
            val white = filter.whitePoint.coerceIn(0.0, 1.0).toFloat() * 255f
            if (white <= black) src else src.mapChannels { (it - black) * 255f / (white - black) }
        }
        is GrayscaleFilter -> grayscale(src, filter)
        is ColorDocumentFilter -> colorDocument(src, filter.strength.coerceIn(0.0, 1.0).toFloat())
        is CustomBinarizationFilter -> binarize(src, max(1, filter.radius), filter.denoise.coerceIn(0.0, 1.0).toFloat(), filter.outputMode)
        is GalleroBinarizationFilter -> binarize(src, max(1, max(src.width, src.height) / 32), 0.1f, filter.outputMode)
        is LegacyFilter -> legacy(src, filter.filterType)
    }

    private fun legacy(src: Pixels, code: Int): Pixels? {
        val type = try {
            ImageFilterType.getByCode(code)
        } catch (e: IllegalStateException) {
            return null
        }
        return when (type) {
            ImageFilterType.NONE -> src
            ImageFilterType.COLOR_ENHANCED -> filter(src, ContrastFilter(0.25))
            ImageFilterType.GRAYSCALE -> grayscale(src, GrayscaleFilter())
            ImageFilterType.PURE_GRAYSCALE -> Pixels(src.width, src.height) { x, y -> gray(luma(src[x, y])) }
            ImageFilterType.BINARIZED, ImageFilterType.PURE_BINARIZED, ImageFilterType.OTSU_BINARIZATION,
            ImageFilterType.BLACK_AND_WHITE -> otsu(src)
            ImageFilterType.DEEP_BINARIZATION, ImageFilterType.LOW_LIGHT_BINARIZATION, ImageFilterType.LOW_LIGHT_BINARIZATION_2,
            ImageFilterType.SENSITIVE_BINARIZATION -> binarize(src, max(1, max(src.width, src.height) / 32), 0.1f, OutputMode.BINARY)
            ImageFilterType.COLOR_DOCUMENT, ImageFilterType.BACKGROUND_CLEAN -> colorDocument(src, 1f)
            ImageFilterType.EDGE_HIGHLIGHT -> Pixels(src.width, src.height) { x, y ->
                val c = luma(src[x, y]) * 5 - luma(src[max(0, x - 1), y]) - luma(src[min(src.width - 1, x + 1), y]) -
                    luma(src[x, max(0, y - 1)]) - luma(src[x, min(src.height - 1, y + 1)])
                gray(c)
            }
        }
    }

    /** Grey levels stretched between the percentiles that the outlier fractions give, measured inside the border. */
    private fun grayscale(src: Pixels, filter: GrayscaleFilter): Pixels {
        val bx = (src.width * filter.borderWidthFraction.coerceIn(0.0, 0.49)).toInt()
        val by = (src.height * filter.borderWidthFraction.coerceIn(0.0, 0.49)).toInt()
        val hist = IntArray(256)
        for (y in by until src.height - by) for (x in bx until src.width - bx) hist[luma(src[x, y])]++
        val lo = percentile(hist, filter.blackOutliersFraction.coerceIn(0.0, 1.0))
        val hi = percentile(hist, 1 - filter.whiteOutliersFraction.coerceIn(0.0, 1.0))
        return Pixels(src.width, src.height) { x, y ->
            val l = luma(src[x, y])
            gray(if (hi > lo) (l - lo) * 255 / (hi - lo) else l)
        }
    }

    private fun percentile(hist: IntArray, fraction: Double): Int {
        val total = hist.sum()
        if (total == 0) return 0
        var count = 0
        for (i in hist.indices) {
            count += hist[i]
            if (count >= total * fraction) return i
        }
        return 255
    }

    /** Global threshold that best splits the histogram in two (Otsu). */
    private fun otsu(src: Pixels): Pixels {
        val hist = IntArray(256)
        for (y in 0 until src.height) for (x in 0 until src.width) hist[luma(src[x, y])]++
        val total = src.width.toDouble() * src.height
        val sum = (0..255).sumOf { it.toDouble() * hist[it] }
        var sumB = 0.0
        var weightB = 0.0
        var best = 0.0
        var threshold = 127
        for (t in 0..255) {
            weightB += hist[t]
            if (weightB == 0.0 || weightB == total) continue
            sumB += t.toDouble() * hist[t]
            val meanB = sumB / weightB
            val meanF = (sum - sumB) / (total - weightB)
            val between = weightB * (total - weightB) * (meanB - meanF) * (meanB - meanF)
            if (between > best) {
                best = between
                threshold = t
            }
        }
        return Pixels(src.width, src.height) { x, y -> gray(if (luma(src[x, y]) > threshold) 255 else 0) }
    }

    /** Local threshold: darker than the window's mean by more than denoise of it is black. */
    private fun binarize(src: Pixels, radius: Int, denoise: Float, mode: OutputMode): Pixels {
        val w = src.width
        val h = src.height
        val integral = LongArray((w + 1) * (h + 1))
        for (y in 0 until h) {
            var row = 0L
            for (x in 0 until w) {
                row += luma(src[x, y])
                integral[(y + 1) * (w + 1) + x + 1] = integral[y * (w + 1) + x + 1] + row
            }
        }
        return Pixels(w, h) { x, y ->
            val x0 = max(0, x - radius); val x1 = min(w, x + radius + 1)
            val y0 = max(0, y - radius); val y1 = min(h, y + radius + 1)
            val sum = integral[y1 * (w + 1) + x1] - integral[y0 * (w + 1) + x1] - integral[y1 * (w + 1) + x0] + integral[y0 * (w + 1) + x0]
            val mean = sum.toFloat() / ((x1 - x0) * (y1 - y0))
            val threshold = mean * (1 - denoise)
            val l = luma(src[x, y])
            gray(
                when (mode) {
                    OutputMode.BINARY -> if (l < threshold) 0 else 255
                    OutputMode.ANTIALIASED -> (128 + (l - threshold) * 1270 / max(1f, mean)).toInt()
                }
            )
        }
    }

    /** The paper (brightest part of each block) turned white, blended with the image by strength. */
    private fun colorDocument(src: Pixels, strength: Float): Pixels {
        val block = max(1, max(src.width, src.height) / 16)
        val bw = (src.width + block - 1) / block
        val bh = (src.height + block - 1) / block
        val paper = IntArray(bw * bh)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val i = (y / block) * bw + x / block
            paper[i] = max(paper[i], luma(src[x, y]))
        }
        return Pixels(src.width, src.height) { x, y ->
            val p = src[x, y]
            val gain = 255f / max(1, paper[(y / block) * bw + x / block])
            argb(
                p ushr 24,
                channel(p, 16) * (1 + (gain - 1) * strength),
                channel(p, 8) * (1 + (gain - 1) * strength),
                channel(p, 0) * (1 + (gain - 1) * strength)
            )
        }
    }

    /** The pixels of an image, ARGB. */
    internal class Pixels(val width: Int, val height: Int, val px: IntArray = IntArray(width * height)) {

        constructor(width: Int, height: Int, fill: (Int, Int) -> Int) : this(width, height) {
            for (y in 0 until height) for (x in 0 until width) px[y * width + x] = fill(x, y)
        }

        operator fun get(x: Int, y: Int) = px[y * width + x]

        /** Bilinear sample at (x, y) in pixel centres, clamped to the image. */
        fun sample(x: Float, y: Float): Int {
            val cx = x.coerceIn(0f, (width - 1).toFloat())
            val cy = y.coerceIn(0f, (height - 1).toFloat())
            val x0 = cx.toInt(); val y0 = cy.toInt()
            val x1 = min(width - 1, x0 + 1); val y1 = min(height - 1, y0 + 1)
            val fx = cx - x0; val fy = cy - y0
            fun mix(shift: Int): Float {
                val top = channel(this[x0, y0], shift) * (1 - fx) + channel(this[x1, y0], shift) * fx
                val bottom = channel(this[x0, y1], shift) * (1 - fx) + channel(this[x1, y1], shift) * fx
                return top * (1 - fy) + bottom * fy
            }
            return argb(mix(24).roundToInt(), mix(16), mix(8), mix(0))
        }

        fun mapChannels(f: (Float) -> Float) = Pixels(width, height) { x, y ->
            val p = this[x, y]
            argb(p ushr 24, f(channel(p, 16)), f(channel(p, 8)), f(channel(p, 0)))
        }

        fun toBitmap(): Bitmap = Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888)

        companion object {
            fun of(bitmap: Bitmap) = Pixels(bitmap.width, bitmap.height).also {
                bitmap.getPixels(it.px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            }
        }
    }

    private companion object {
        fun channel(p: Int, shift: Int) = ((p ushr shift) and 0xff).toFloat()

        fun luma(p: Int) = ((p ushr 16 and 0xff) * 299 + (p ushr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000

        fun clamp(v: Float) = v.roundToInt().coerceIn(0, 255)

        fun argb(a: Int, r: Float, g: Float, b: Float) = (a.coerceIn(0, 255) shl 24) or (clamp(r) shl 16) or (clamp(g) shl 8) or clamp(b)

        fun gray(v: Int): Int {
            val c = v.coerceIn(0, 255)
            return (0xff shl 24) or (c shl 16) or (c shl 8) or c
        }
    }
}
