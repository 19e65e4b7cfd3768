/*
 * Stand-in for the MRZ engine of the SDK's closed native library (the natives of JniMrzScanner and
 * of the legacy MRZRecognizer, served by their shadows under Robolectric). It finds the zone among
 * the text lines of the image (TextLines): the last run of lines written only in the zone's
 * characters (A..Z, 0..9, '<') whose lengths make a known format. The text is parsed by the SDK's
 * own MrzParser.
 */
package io.gallero.mrz

import io.gallero.sdk.mrz.MrzDocumentType
import io.gallero.sdk.mrz.MrzParser
import io.gallero.sdk.mrz.MrzScannerConfiguration
import io.gallero.sdk.mrz.MrzScannerResult

object MrzEngine {

    private val zoneLine = Regex("[A-Z0-9<]+")

    @JvmStatic
    fun zone(lines: List<String>, detect: Boolean = true): List<String> {
        if (!detect) return lines
        val candidates = lines.map { it.replace(" ", "") }
        for (end in candidates.size downTo 1) {
            for (count in 3 downTo 2) {
                if (end - count < 0) continue
                val run = candidates.subList(end - count, end)
                if (run.all { zoneLine.matches(it) } && MrzParser.documentType(run) != MrzDocumentType.UNKNOWN) return run
            }
        }
        return emptyList()
    }

    @JvmStatic
    fun scan(lines: List<String>, configuration: MrzScannerConfiguration?): MrzScannerResult =
        zone(lines, configuration?.enableDetection ?: true).let {
            if (it.isEmpty()) MrzScannerResult() else MrzParser.parse(it.joinToString("\n"))
        }
}
