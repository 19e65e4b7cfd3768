/*
 * Stand-in for the document scanner's native engine (the natives of JniDocumentScanner, served by
 * ShadowJniDocumentScanner under Robolectric). It computes the document's outline and status from
 * the image it is given: the luminance is thresholded (Otsu), the largest bright region is taken
 * as the page, its extreme points as the corners, and the corners are scored against the
 * scanner's parameters. The polygon history smooths the corners over the last frames.
 */
package io.gallero.document

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.common.LineSegmentInt
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentDetectionScores
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerParameters
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** A grey image: luminance 0..255, row by row. */
class LumaImage(val width: Int, val height: Int, val luma: IntArray) {

    operator fun get(x: Int, y: Int) = luma[y * width + x]

    /** The part inside the rect (clamped to the image), or the whole image for null. */
    fun crop(rect: Rect?): LumaImage {
        if (rect == null) return this
        val l = rect.left.coerceIn(0, width); val t = rect.top.coerceIn(0, height)
        val r = rect.right.coerceIn(l, width); val b = rect.bottom.coerceIn(t, height)
        return LumaImage(r - l, b - t, IntArray((r - l) * (b - t)) { this[l + it % (r - l), t + it / (r - l)] })
    }

    /** Turned clockwise by the orientation (0, 90, 180, 270), i.e. upright for a camera frame. */
    fun rotated(orientation: Int): LumaImage = when ((orientation % 360 + 360) % 360) {
        90 -> LumaImage(height, width, IntArray(width * height) { this[it / height, height - 1 - it % height] })
        180 -> LumaImage(width, height, IntArray(width * height) { luma[width * height - 1 - it] })
        270 -> LumaImage(height, width, IntArray(width * height) { this[width - 1 - it / height, it % height] })
        else -> this
    }

    /** Scaled down (nearest pixel) so that the longer side is at most maxSide. */
    fun scaledTo(maxSide: Int): LumaImage {
        val scale = max(width, height).toFloat() / maxSide
        if (scale <= 1f) return this
        val w = max(1, (width / scale).toInt()); val h = max(1, (height / scale).toInt())
        return LumaImage(w, h, IntArray(w * h) { this[min(width - 1, ((it % w) * scale).toInt()), min(height - 1, ((it / w) * scale).toInt())] })
    }

    companion object {
        fun fromNv21(nv21: ByteArray, width: Int, height: Int) =
            LumaImage(width, height, IntArray(width * height) { nv21[it].toInt() and 0xff })

        fun fromBitmap(bitmap: Bitmap): LumaImage {
            val px = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return LumaImage(bitmap.width, bitmap.height, IntArray(px.size) {
                val p = px[it]
                ((p ushr 16 and 0xff) * 299 + (p ushr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000
            })
        }

        /** The threshold that best splits the histogram in two (Otsu). */
        fun otsu(luma: IntArray): Int {
            val hist = IntArray(256)
            luma.forEach { hist[it]++ }
            val total = luma.size.toDouble()
            val sum = (0..255).sumOf { it.toDouble() * hist[it] }
            var sumB = 0.0; var weightB = 0.0; var best = -1.0; var threshold = 127
            for (t in 0..255) {
                weightB += hist[t]
                if (weightB == 0.0 || weightB == total) continue
                sumB += t.toDouble() * hist[t]
                val d = sumB / weightB - (sum - sumB) / (total - weightB)
                val between = weightB * (total - weightB) * d * d
                if (between > best) { best = between; threshold = t }
            }
            return threshold
        }
    }
}

class DocumentOutlineEngine(var parameters: DocumentScannerParameters) {

    private val history = ArrayDeque<List<PointF>>()

    fun resetPolygonHistory() = history.clear()

    fun detect(image: LumaImage): DocumentDetectionResult {
        val small = image.scaledTo(WORK_SIDE)
        val brightness = if (small.luma.isEmpty()) 0 else small.luma.average().toInt()
        val corners = largestBrightRegionCorners(small)
        if (corners == null) {
            history.clear()
            val status = if (brightness < DARK) DocumentDetectionStatus.ERROR_TOO_DARK else DocumentDetectionStatus.ERROR_NOTHING_DETECTED
            return result(status, DocumentDetectionScores(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0), emptyList(), image, 0.0, brightness)
        }
        history.addLast(corners)
        while (history.size > HISTORY) history.removeFirst()
        val smoothed = List(4) { i -> PointF(history.map { it[i].x }.average().toFloat(), history.map { it[i].y }.average().toFloat()) }

        // scores, 0..100, from the corners in pixels of the image
        val px = smoothed.map { PointF(it.x * image.width, it.y * image.height) }
        val area = abs((0 until 4).sumOf { (px[it].x * px[(it + 1) % 4].y - px[(it + 1) % 4].x * px[it].y).toDouble() }) / 2
        val sizeScore = 100 * min(1.0, area / (image.width.toDouble() * image.height) / 0.5)
        val maxDeviation = (0 until 4).maxOf { abs(90 - angle(px[(it + 3) % 4], px[it], px[(it + 1) % 4])) }
        val angleScore = 100 * max(0.0, 1 - maxDeviation / 90)
        val width = (dist(px[0], px[1]) + dist(px[3], px[2])) / 2
        val height = (dist(px[0], px[3]) + dist(px[1], px[2])) / 2
        val aspect = if (height > 0) width / height else 0.0
        var aspectScore = 100.0
        var orientationMismatch = false
        if (parameters.aspectRatios.isNotEmpty() && aspect > 0) {
            val best = parameters.aspectRatios.maxOf { ratioScore(aspect, it.width / it.height) }
            val flipped = parameters.aspectRatios.maxOf { ratioScore(aspect, it.height / it.width) }
            orientationMismatch = flipped > best && flipped >= parameters.acceptedAspectRatioScore
            aspectScore = if (parameters.ignoreOrientationMismatch) max(best, flipped) else best
        }
        val cx = px.map { it.x }.average(); val cy = px.map { it.y }.average()
        val distanceScore = 100 * max(0.0, 1 - hypot(cx - image.width / 2.0, cy - image.height / 2.0) / (hypot(image.width.toDouble(), image.height.toDouble()) / 2))
        val scores = DocumentDetectionScores(
            totalScore = (angleScore + sizeScore + aspectScore) / 3,
            distanceScore = distanceScore,
            angleScore = angleScore,
            sizeScore = sizeScore,
            aspectRatioScore = aspectScore,
            lineCoverageScore = 100.0,
            widthScore = 100 * min(1.0, width / image.width),
            heightScore = 100 * min(1.0, height / image.height)
        )
        val status = when {
            brightness < parameters.acceptedBrightnessThreshold -> DocumentDetectionStatus.OK_BUT_TOO_DARK
            angleScore < parameters.acceptedAngleScore -> DocumentDetectionStatus.OK_BUT_BAD_ANGLES
            sizeScore < parameters.acceptedSizeScore -> DocumentDetectionStatus.OK_BUT_TOO_SMALL
            orientationMismatch && !parameters.ignoreOrientationMismatch -> DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH
            aspectScore < parameters.acceptedAspectRatioScore -> DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO
            else -> DocumentDetectionStatus.OK
        }
        return result(status, scores, smoothed, image, aspect, brightness)
    }

    private fun result(
        status: DocumentDetectionStatus,
        scores: DocumentDetectionScores,
        normalized: List<PointF>,
        image: LumaImage,
        aspect: Double,
        brightness: Int
    ): DocumentDetectionResult {
        val points = normalized.map { Point((it.x * image.width).toInt(), (it.y * image.height).toInt()) }
        fun <P, L> edges(p: List<P>, line: (P, P) -> L, vertical: Boolean): List<L> =
            if (p.size != 4) emptyList() else if (vertical) listOf(line(p[0], p[3]), line(p[1], p[2])) else listOf(line(p[0], p[1]), line(p[3], p[2]))
        return DocumentDetectionResult(
            status, scores, points,
            edges(points, ::LineSegmentInt, false), edges(points, ::LineSegmentInt, true),
            normalized,
            edges(normalized, ::LineSegmentFloat, false), edges(normalized, ::LineSegmentFloat, true),
            aspect, brightness
        )
    }

    /**
     * The corners (top left, top right, bottom right, bottom left), normalized, of the largest
     * region brighter than the Otsu threshold, or null when there is none worth a page.
     */
    private fun largestBrightRegionCorners(img: LumaImage): List<PointF>? {
        val w = img.width; val h = img.height
        if (w < 2 || h < 2) return null
        val threshold = LumaImage.otsu(img.luma)
        val label = IntArray(w * h)
        val queue = IntArray(w * h)
        var bestSize = 0
        var bestLabel = 0
        var next = 0
        for (start in 0 until w * h) {
            if (label[start] != 0 || img.luma[start] <= threshold) continue
            next++
            var head = 0; var tail = 0
            queue[tail++] = start; label[start] = next
            while (head < tail) {
                val p = queue[head++]
                val x = p % w; val y = p / w
                for (n in intArrayOf(if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1, if (y > 0) p - w else -1, if (y < h - 1) p + w else -1)) {
                    if (n >= 0 && label[n] == 0 && img.luma[n] > threshold) { label[n] = next; queue[tail++] = n }
                }
            }
            if (tail > bestSize) { bestSize = tail; bestLabel = next }
        }
        // a page is a sizeable region that doesn't fill the whole frame, on a darker background
        if (bestSize < MIN_REGION * w * h || bestSize > MAX_REGION * w * h) return null
        var tl = -1; var tr = -1; var br = -1; var bl = -1
        for (p in 0 until w * h) {
            if (label[p] != bestLabel) continue
            val s = p % w + p / w; val d = p % w - p / w
            if (tl < 0 || s < tl % w + tl / w) tl = p
            if (br < 0 || s > br % w + br / w) br = p
            if (tr < 0 || d > tr % w - tr / w) tr = p
            if (bl < 0 || d < bl % w - bl / w) bl = p
        }
        return listOf(tl, tr, br, bl).map { PointF((it % w + 0.5f) / w, (it / w + 0.5f) / h) }
    }

    private fun dist(a: PointF, b: PointF) = hypot((a.x - b.x).toDouble(), (a.y - b.y).toDouble())

    /** The angle at b, in degrees. */
    private fun angle(a: PointF, b: PointF, c: PointF): Double {
        val ux = (a.x - b.x).toDouble(); val uy = (a.y - b.y).toDouble()
        val vx = (c.x - b.x).toDouble(); val vy = (c.y - b.y).toDouble()
        val len = sqrt(ux * ux + uy * uy) * sqrt(vx * vx + vy * vy)
        return if (len == 0.0) 0.0 else Math.toDegrees(acos(((ux * vx + uy * vy) / len).coerceIn(-1.0, 1.0)))
    }

    private fun ratioScore(measured: Double, wanted: Double) = 100 * min(measured, wanted) / max(measured, wanted)

    private companion object {
        const val WORK_SIDE = 200
        const val DARK = 40
        const val HISTORY = 3
        const val MIN_REGION = 0.02
        const val MAX_REGION = 0.98
    }
}
