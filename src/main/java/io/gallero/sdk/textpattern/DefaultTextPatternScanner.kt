/*
 * Turns camera frames into one agreed text reading. scan checks the licence, gets the frame's
 * lines from TextLines and hands them to accumulate, which keeps a rolling window of per-frame
 * readings under the object's lock. setConfiguration stores a clone and empties the window, so
 * readings made under an older validator never vote with new ones; cleanRecognitionQueue empties
 * it and keeps the configuration.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.textline.TextLines

/**
 * [TextPatternScanner] over the engine's line recognition ([TextLines]). Each recognized line is
 * checked by the configuration's validator; the first valid one is the frame's reading. Readings
 * are accumulated over the last [TextPatternScannerConfiguration.maximumNumberOfAccumulatedFrames]
 * frames, and the result is validated once [TextPatternScannerConfiguration.minimumNumberOfRequiredFramesWithEqualScanningResult]
 * of them agree. Scanning needs [SdkFeature.TextLineRecognition]; when the licence refuses it, scan gives null.
 */
class DefaultTextPatternScanner(private val sapManager: SapManager) : TextPatternScanner {

    /**
     * Replaced only through setConfiguration, which stores a clone.
     */
    private var configuration = TextPatternScannerConfiguration.default()
    /**
     * One entry per frame, oldest first; a frame with no valid line adds null, which takes a slot
     * and lowers confidence.
     */
    private val readings = ArrayDeque<String?>()

    @Synchronized
    override fun setConfiguration(configuration: TextPatternScannerConfiguration) {
        this.configuration = configuration.clone()
        readings.clear()
    }

    @Synchronized
    override fun copyCurrentConfiguration(): TextPatternScannerConfiguration = configuration.clone()

    @Synchronized
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?): TextPatternScannerResult? {
        // Checked on every frame; a refusal leaves the window untouched.
        if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) return null
        return accumulate(TextLines.linesFromNv21(nv21, width, height, orientation, areaRect))
    }

    /** Adds the engine's lines of a frame to the accumulation and gives the frame's result, with the lines' word and symbol boxes. */
    @Synchronized
    fun accumulate(lines: List<TextLines.Line>): TextPatternScannerResult {
        // Lines in engine order; the first that the validator turns into a non-null string is this
        // frame's reading.
        val reading = lines.firstNotNullOfOrNull { configuration.validator.validate(it.text) }
        readings.addLast(reading)
        // A window setting of 0 or less still keeps the current frame.
        while (readings.size > maxOf(1, configuration.maximumNumberOfAccumulatedFrames)) readings.removeFirst()
        // Most frequent non-null reading in the window; on a tie maxByOrNull keeps the first entry
        // it meets.
        val best = readings.filterNotNull().groupingBy { it }.eachCount().maxByOrNull { it.value }
        // Example: minimum 3, window [A, null, A, B, A] gives A three times, so agreed is true and
        // the text is A.
        val agreed = best != null && best.value >= configuration.minimumNumberOfRequiredFramesWithEqualScanningResult
        // Without agreement: this frame's reading, else the first raw line, else "".
        val text = if (agreed) best!!.key else reading ?: lines.firstOrNull()?.text ?: ""
        // Winner's share of the whole window, nulls counted: the example above gives 3 / 5 = 0.6.
        val confidence = if (best == null) 0.0 else best.value.toDouble() / readings.size
        return TextPatternScannerResult(text, lines.flatMap { it.words }, lines.flatMap { it.symbols }, confidence, agreed)
    }

    @Synchronized
    override fun cleanRecognitionQueue() {
        readings.clear()
    }
}
