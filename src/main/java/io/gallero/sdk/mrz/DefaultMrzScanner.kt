/*
 * Wraps one JniMrzScanner and gates every scan and parse on the MRZ licence. When the licence is
 * refused, the result is an empty MrzScannerResult() rather than null. After a scan, an
 * unsuccessful result is cut down to its raw text when the configuration rejects incomplete
 * results. Configuration goes in and out as clones, so the caller's object and the scanner's do
 * not share state.
 */
package io.gallero.sdk.mrz

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrz.JniMrzScanner
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * [MrzScanner] over the engine ([JniMrzScanner]); the text of a zone is parsed by [MrzParser].
 * Each call checks the licence for [SdkFeature.MRZRecognition] and gives an empty, unsuccessful
 * result when it is refused.
 */
class DefaultMrzScanner(private val sapManager: SapManager) : MrzScanner {

    /**
     * Starts from a default MrzScannerConfiguration until setConfiguration replaces it.
     */
    private val scanner = JniMrzScanner(MrzScannerConfiguration())

    override fun copyCurrentConfiguration(): MrzScannerConfiguration = scanner.scannerConfiguration.clone()

    override fun setConfiguration(configuration: MrzScannerConfiguration) {
        scanner.scannerConfiguration = configuration.clone()
    }

    /**
     * The REJECT setting is read after the scan. For a failed scan under REJECT, the result
     * becomes MrzScannerResult(false, raw, null): only the raw text is kept, and null is the third
     * argument. Successful results pass through unchanged.
     */
    private fun licensed(block: () -> MrzScannerResult): MrzScannerResult {
        if (!sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)) return MrzScannerResult()
        val result = block()
        val rejected = !result.success && scanner.scannerConfiguration.incompleteResultHandling == MrzIncompleteResultHandling.REJECT
        return if (rejected) MrzScannerResult(false, result.rawMRZ, null) else result
    }

    /**
     * Without an area the whole frame is scanned; with one, only that rectangle is. The caller
     * chooses the scanning mode.
     */
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?, mode: MrzScanningMode) = licensed {
        if (areaRect == null) scanner.scan(nv21, width, height, orientation, mode)
        else scanner.scanInArea(nv21, width, height, orientation, areaRect, mode)
    }

    override fun scanFromBitmap(bitmap: Bitmap, orientation: Int) = licensed {
        // Bitmap and JPEG inputs are single images, so both always use SINGLE_SHOT mode.
        scanner.scanFromBitmap(bitmap, orientation, MrzScanningMode.SINGLE_SHOT)
    }

    override fun scanFromJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int) = licensed {
        scanner.scanFromJpeg(jpeg, width, height, orientation, MrzScanningMode.SINGLE_SHOT)
    }

    /**
     * Parsing a string also needs the licence and follows the same REJECT rule as the scans.
     */
    override fun parseMrzString(mrzString: String) = licensed { MrzParser.parse(mrzString) }
}
