/*
 * Wraps one EhicRecognizer per instance and forwards configuration, recognition and clearing to
 * it. Each recognition runs only after the licence manager allows EHIC recognition. The recognizer
 * keeps its configuration and its accumulated readings across calls, so one scanner instance
 * serves one scanning session.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.ehicscanner.EhicRecognizer
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration

/**
 * [HealthInsuranceCardScanner] over the engine ([EhicRecognizer]), behind the licence check for
 * [SdkFeature.EHICRecognition].
 */
class DefaultHealthInsuranceCardScanner(private val sapManager: SapManager) : HealthInsuranceCardScanner {

    /**
     * Created with the scanner and used for its whole life; clear is the only way to reset its
     * accumulated state.
     */
    private val recognizer = EhicRecognizer()

    /**
     * Returns a clone, so the caller's edits reach the recognizer only when passed back through
     * setConfiguration.
     */
    override fun copyCurrentConfiguration() = recognizer.configuration.clone()

    override fun setConfiguration(configuration: EuropeanHealthInsuranceCardRecognizerConfiguration) {
        recognizer.configuration = configuration
    }

    /**
     * The licence is checked on every call. If the licence stops allowing EHIC recognition during
     * a session, the next call gives null without touching the recognizer.
     */
    private fun licensed(block: () -> EuropeanHealthInsuranceCardRecognitionResult) =
        if (sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)) block() else null

    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?) = licensed {
        // Without an area the whole frame is searched; with one, only that rectangle is.
        if (areaRect == null) recognizer.detectAndRecognizeFromNV21(nv21, width, height, orientation)
        else recognizer.detectAndRecognizeInAreaFromNV21(nv21, width, height, areaRect, orientation)
    }

    override fun recognizeBitmap(image: Bitmap, orientation: Int) = licensed { recognizer.detectAndRecognizeFromBitmap(image, orientation) }

    override fun recognizeJpeg(jpeg: ByteArray, orientation: Int) = licensed { recognizer.detectAndRecognizeFromJPEG(jpeg, orientation) }

    /**
     * Clearing does not check the licence, so accumulated readings can be reset at any time.
     */
    override fun clear() = recognizer.clear()
}
