/*
 * Stand-in for the document quality analyzer's native engine (the natives of
 * JniDocumentQualityAnalyzer, served by ShadowJniDocumentQualityAnalyzer under Robolectric). It
 * computes the grade from the pixels: dark blobs of a letter's size on the Otsu-binarized image
 * are taken as the text's symbols, and a symbol's quality is the sharpness of its edges (the
 * steepest step between neighbouring pixels, against its contrast). The grade is the number of
 * the configuration's thresholds in a row that hold (at least symbolRatio of the symbols have at
 * least symbolQuality), read from its quality indices.
 */
package io.gallero.sdk.process

import io.gallero.document.LumaImage
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object DocumentQualityEngine {

    private const val MIN_SYMBOL_SIDE = 3
    private const val MAX_SYMBOL_SIDE = 80

    fun analyze(image: LumaImage, config: DocumentQualityAnalyzerConfiguration): DocumentQualityAnalyzerResult {
        val img = image.scaledTo(max(1, config.maxImageSize))
        val qualities = symbolQualities(img)
        if (qualities.size < config.minEstimatedNumberOfSymbolsForDocument || qualities.isEmpty()) {
            return DocumentQualityAnalyzerResult(false, null)
        }
        var passed = 0
        for (threshold in config.qualityThresholds) {
            val share = qualities.count { it >= threshold.symbolQuality }.toDouble() / qualities.size
            if (share < threshold.symbolRatio) break
            passed++
        }
        val indices = config.qualityIndices
        return DocumentQualityAnalyzerResult(true, if (indices.isEmpty()) null else indices[min(passed, indices.size - 1)])
    }

    private fun symbolQualities(img: LumaImage): List<Double> {
        val w = img.width; val h = img.height
        val threshold = LumaImage.otsu(img.luma)
        val seen = BooleanArray(w * h)
        val queue = IntArray(w * h)
        val result = ArrayList<Double>()
        for (start in 0 until w * h) {
            if (seen[start] || img.luma[start] > threshold) continue
            var head = 0; var tail = 0
            queue[tail++] = start; seen[start] = true
            var x0 = w; var y0 = h; var x1 = 0; var y1 = 0
            while (head < tail) {
                val p = queue[head++]
                val x = p % w; val y = p / w
                x0 = min(x0, x); x1 = max(x1, x); y0 = min(y0, y); y1 = max(y1, y)
                for (n in intArrayOf(if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1, if (y > 0) p - w else -1, if (y < h - 1) p + w else -1)) {
                    if (n >= 0 && !seen[n] && img.luma[n] <= threshold) { seen[n] = true; queue[tail++] = n }
                }
            }
            val bw = x1 - x0 + 1; val bh = y1 - y0 + 1
            if (bw < MIN_SYMBOL_SIDE || bh < MIN_SYMBOL_SIDE || bw > MAX_SYMBOL_SIDE || bh > MAX_SYMBOL_SIDE) continue
            // sharpness: steepest step between neighbours around the symbol, against its contrast
            var lo = 255; var hi = 0; var step = 0
            for (y in max(0, y0 - 1)..min(h - 1, y1 + 1)) for (x in max(0, x0 - 1)..min(w - 1, x1 + 1)) {
                val v = img[x, y]
                lo = min(lo, v); hi = max(hi, v)
                if (x > 0) step = max(step, abs(v - img[x - 1, y]))
                if (y > 0) step = max(step, abs(v - img[x, y - 1]))
            }
            result.add(if (hi > lo) step.toDouble() / (hi - lo) else 0.0)
        }
        return result
    }
}
