package io.gallero.sdk.mc

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Recognizes German medical certificates (incapacity for work forms): form type, check boxes,
 * dates and the patient's fields.
 */
interface MedicalCertificateScanner {

    /**
     * Scans a camera frame (NV21) in [areaOfInterest] (an empty rect: the whole frame).
     *
     * @return the result, or null when the licence refuses medical certificate recognition
     */
    fun scanInArea(data: ByteArray, inputWidth: Int, inputHeight: Int, imageOrientation: Int,
                   parameters: MedicalCertificateScanningParameters = MedicalCertificateScanningParameters.default(),
                   areaOfInterest: Rect = Rect()): MedicalCertificateScanningResult?

    fun scanFromBitmap(image: Bitmap, orientation: Int = 0,
                       parameters: MedicalCertificateScanningParameters = MedicalCertificateScanningParameters.default()): MedicalCertificateScanningResult?

    fun scanFromJpeg(jpeg: ByteArray, orientation: Int = 0,
                     parameters: MedicalCertificateScanningParameters = MedicalCertificateScanningParameters.default()): MedicalCertificateScanningResult?
}
