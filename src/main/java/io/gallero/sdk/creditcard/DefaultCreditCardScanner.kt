/*
 * Runs credit-card recognition on NV21 camera frames, bitmaps or JPEG bytes through a single
 * engine instance. Each scan goes through licensed(), which first checks the licence and then
 * drops any card whose number check fails. Configuration calls and clearResult() go straight to
 * the engine and are not gated by the licence.
 */
package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.creditcard.JniCreditCardScanner
import io.gallero.sap.SapManager
import io.gallero.sdk.creditcard.entity.CreditCard

/**
 * [CreditCardScanner] over the engine ([JniCreditCardScanner]). A card whose number fails the Luhn
 * rule is not reported. The scanner needs a valid licence; without one every scan finds nothing.
 */
class DefaultCreditCardScanner(private val sapManager: SapManager) : CreditCardScanner {

    /**
     * One engine per scanner. Configuration, scans and clearResult() all act on this same
     * instance, so a configuration set here applies to every later scan.
     */
    private val scanner = JniCreditCardScanner()

    /**
     * Returns the engine's configuration property as it is, without going through clone().
     */
    override fun copyCurrentConfiguration() = scanner.configuration

    override fun setConfiguration(configuration: CreditCardScannerConfiguration) {
        scanner.configuration = configuration
    }

    private fun licensed(block: () -> CreditCardScanningResult): CreditCardScanningResult {
        // With no valid licence the block never runs, so the engine sees no input and the caller
        // gets a default result.
        if (!sapManager.licenseStatus.isValid) return CreditCardScanningResult()
        val result = block()
        // Wrapping requires a CardNumber field in the engine's document, since CreditCard reads
        // that field with !!.
        val card = result.creditCard?.let { CreditCard(it) }
        // Only an explicit false drops the card. A failing number yields a result that keeps
        // detectionStatus and quadNormalized but has no creditCard. A null check (no card at all,
        // or a number field without text) returns the engine's result unchanged.
        return if (card?.cardNumber?.isValid() == false) CreditCardScanningResult(detectionStatus = result.detectionStatus, quadNormalized = result.quadNormalized) else result
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?) = licensed {
        // A null areaRect scans the whole frame; otherwise only the given rectangle is searched.
        if (areaRect == null) scanner.scan(nv21, width, height, orientation) else scanner.scanInArea(nv21, width, height, orientation, areaRect)
    }

    override fun scanFromBitmap(image: Bitmap, orientation: Int) = licensed { scanner.scanFromBitmap(image, orientation) }

    override fun scanFromJpeg(jpeg: ByteArray, orientation: Int) = licensed { scanner.scanFromJpeg(jpeg, orientation) }

    override fun clearResult() {
        scanner.clearResult()
    }
}
