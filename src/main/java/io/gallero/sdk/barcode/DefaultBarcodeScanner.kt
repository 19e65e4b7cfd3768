/*
 * Puts the BarcodeScanner interface in front of a native JniBarcodeScanner, which is built once
 * with the default configuration. Each scan method returns null without scanning when scanning has
 * been switched off with enableBarcodeScan or when the barcode licence check fails. Otherwise it
 * forwards to the native scanner. Reading and setting the configuration go straight to the native
 * scanner.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.barcode.JniBarcodeScanner
import io.gallero.sap.SdkFeature
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.LoggerProvider

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Default Gallero Barcode scanner implementation that utilizes [JniBarcodeScanner] under the hood.
 */
class DefaultBarcodeScanner : BarcodeScanner {
    private val logger = LoggerProvider.getLogger()
    /**
     * Held in an AtomicBoolean, so a change made on one thread is visible to scans running on
     * others.
     */
    private val barcodeScanEnabled = AtomicBoolean(true)
    private val scanner = JniBarcodeScanner(BarcodeScannerConfiguration.default())
    private val sapManager = SapSingleton.getInstance()

    override fun copyCurrentConfiguration(): BarcodeScannerConfiguration = scanner.configuration.copy()

    override fun enableBarcodeScan(barcodeScanEnabled: Boolean) = this.barcodeScanEnabled.set(barcodeScanEnabled)

    override fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult? {
        // Here compareAndSet(false, false) only reads the flag. It is true exactly when the flag
        // is false and never changes it.
        if (barcodeScanEnabled.compareAndSet(false, false)) return null
        // A missing licence gives null, the same as finding nothing. BarcodeScannerFrameHandler
        // also checks the licence before calling, so frames from it are checked twice.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        return scanner.scanFromBitmap(bitmap, frameOrientation)
    }

    override fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult? {
        if (barcodeScanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        return scanner.scanFromJpeg(jpeg, frameOrientation)
    }

    override fun scanFromNv21(
            nv21: ByteArray, width: Int, height: Int, frameOrientation: Int
    ): BarcodeScannerResult? {
        return scanFromNv21(nv21, width, height, frameOrientation, null)
    }

    override fun scanFromRgba(
            img: ByteArray, width: Int, height: Int, frameOrientation: Int
    ): BarcodeScannerResult? {
        if (barcodeScanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        return scanner.scanFromRgba(img, width, height, frameOrientation)
    }

    override fun setConfiguration(configuration: BarcodeScannerConfiguration) = scanner.setConfiguration(configuration)

    override fun scanFromNv21(
            nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?
    ): BarcodeScannerResult? {
        if (barcodeScanEnabled.compareAndSet(false, false)) return null
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        // A finder rectangle limits the scan to that area through scanInArea, which takes the
        // rectangle before width and height. The four-argument scanFromNv21 always arrives here
        // with null.
        return if (finderRect != null) scanner.scanInArea(nv21, finderRect, width, height, frameOrientation)
                else scanner.scan(nv21, width, height, frameOrientation)
    }
}
