/*
 * Defines the EHIC scanning contract used by the frame handler. It has three image inputs, NV21
 * frames, bitmaps and JPEG bytes, which share one configuration and the same rule of giving null
 * when the licence refuses.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration

/**
 * Reads the back of the European Health Insurance Card for the configured issuing countries.
 * Each call gives null when the licence refuses EHIC recognition.
 */
interface HealthInsuranceCardScanner {

    /**
     * Gives a copy to edit and pass back through setConfiguration. In the default implementation,
     * editing the copy alone does not change the scanner.
     */
    fun copyCurrentConfiguration(): EuropeanHealthInsuranceCardRecognizerConfiguration

    /**
     * Replaces the configuration used by later recognitions.
     */
    fun setConfiguration(configuration: EuropeanHealthInsuranceCardRecognizerConfiguration)

    /** A camera frame (NV21), in [areaRect] when given; readings accumulate over frames. */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, areaRect: Rect? = null): EuropeanHealthInsuranceCardRecognitionResult?

    fun recognizeBitmap(image: Bitmap, orientation: Int = 0): EuropeanHealthInsuranceCardRecognitionResult?

    fun recognizeJpeg(jpeg: ByteArray, orientation: Int = 0): EuropeanHealthInsuranceCardRecognitionResult?

    /** Forgets the readings accumulated over frames. */
    fun clear()
}
