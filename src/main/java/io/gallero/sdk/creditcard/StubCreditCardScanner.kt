/*
 * Stands in for the credit-card scanner without touching any engine. Every scan returns a fresh
 * default result whatever the input, and clearResult() does nothing.
 */
package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager

/**
 * Inert scanner for screen previews: it keeps its configuration and never finds a card.
 */
class StubCreditCardScanner(@Suppress("unused") private val sapManager: SapManager) : CreditCardScanner {
    private var configuration = CreditCardScannerConfiguration()
    /**
     * Configuration passes through clone() both when it is stored and when it is read, so callers
     * get back a clone() result rather than the field itself.
     */
    override fun copyCurrentConfiguration() = configuration.clone()
    override fun setConfiguration(configuration: CreditCardScannerConfiguration) {
        this.configuration = configuration.clone()
    }
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?) = CreditCardScanningResult()
    override fun scanFromBitmap(image: Bitmap, orientation: Int) = CreditCardScanningResult()
    override fun scanFromJpeg(jpeg: ByteArray, orientation: Int) = CreditCardScanningResult()
    override fun clearResult() {}
}
