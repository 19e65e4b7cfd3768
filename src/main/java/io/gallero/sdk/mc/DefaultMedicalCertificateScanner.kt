/*
 * Wraps one JniMedicalCertificateScanner and forwards NV21, bitmap and JPEG scans to it with the
 * caller's parameters. Each scan first asks the licence manager about medical certificate
 * recognition and gives null when it is refused.
 */
package io.gallero.sdk.mc

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mc.JniMedicalCertificateScanner
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * [MedicalCertificateScanner] over the engine ([JniMedicalCertificateScanner]), behind the licence
 * check for [SdkFeature.MedicalCertRecognition].
 */
class DefaultMedicalCertificateScanner(private val sapManager: SapManager) : MedicalCertificateScanner {

    /**
     * One engine instance per scanner, created with it and used by all three scan methods.
     */
    private val scanner = JniMedicalCertificateScanner()

    /**
     * The licence is checked on every call, so refusing the licence mid-session makes the next
     * scan give null without calling the engine.
     */
    private fun licensed(block: () -> MedicalCertificateScanningResult) =
        if (sapManager.checkLicenseStatus(SdkFeature.MedicalCertRecognition)) block() else null

    override fun scanInArea(data: ByteArray, inputWidth: Int, inputHeight: Int, imageOrientation: Int,
                            parameters: MedicalCertificateScanningParameters, areaOfInterest: Rect) = licensed {
        // An empty rect, such as the default Rect() or any rect with zero width or height, means
        // the whole frame, so the engine's plain scan is used.
        if (areaOfInterest.isEmpty) scanner.scan(data, inputWidth, inputHeight, imageOrientation, parameters)
        else scanner.scanInArea(data, inputWidth, inputHeight, imageOrientation, parameters, areaOfInterest)
    }

    /**
     * The bitmap and JPEG scans have no area; they always scan the whole image.
     */
    override fun scanFromBitmap(image: Bitmap, orientation: Int, parameters: MedicalCertificateScanningParameters) =
        licensed { scanner.scanFromBitmap(image, orientation, parameters) }

    override fun scanFromJpeg(jpeg: ByteArray, orientation: Int, parameters: MedicalCertificateScanningParameters) =
        licensed { scanner.scanFromJpeg(jpeg, orientation, parameters) }
}
