/*
 * Wraps a native credit card scanner in SelfDisposable. The native object is built from the
 * current configuration, and every call reaches it through runDisposing, which hands over its
 * pointer. Each public scan first sets the scanning mode: single-shot for still images (bitmap,
 * BGR, JPEG) and live for NV21 camera frames. A real mode change builds a new configuration and
 * pushes it to native code before the frame is scanned.
 */
package io.gallero.creditcard

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.creditcard.CreditCardScannerConfiguration
import io.gallero.sdk.creditcard.CreditCardScanningMode
import io.gallero.sdk.creditcard.CreditCardScanningResult

/**
 * The constructor argument goes straight into the property's backing field without passing through
 * the setter, so it is not cloned at this point; it is only copied later when read through the
 * getter.
 */
internal class JniCreditCardScanner (config: CreditCardScannerConfiguration = CreditCardScannerConfiguration.default())
    : SelfDisposable() {

    /**
     * Builds the native object from the configuration property, which is always a clone because
     * the getter copies on every read.
     */
    override fun ctor(): Long = ctor(configuration)

    private external fun ctor(config: CreditCardScannerConfiguration): Long

    external override fun dtor(nativeImplPtr: Long)

    fun setScanningMode(requestedMode: CreditCardScanningMode) {
        // Configuration property setter calls native method which has it's own performance overhead.
        // So, we check if requested scanning mode is same as it already is and skip configuration adjustment in such case.
        if (configuration.scanningMode != requestedMode) {
            // copy creates a new object, so this assignment goes through the setter below and
            // reaches native setConfig. Changing fields on a clone returned by the getter would
            // never reach native code.
            configuration = configuration.copy(scanningMode = requestedMode)
        }
    }

    fun setSingleShotMode() = setScanningMode(CreditCardScanningMode.SINGLE_SHOT)

    fun setLiveMode() = setScanningMode(CreditCardScanningMode.LIVE)

    /**
     * Both the getter and the setter clone, so callers never share the stored instance. A changed
     * copy takes effect only when it is assigned back.
     */
    var configuration: CreditCardScannerConfiguration = config
        get() = field.clone()
        set(v) {
            field = v.clone()
            // Reads through the getter, so native code receives yet another clone of the value
            // just stored.
            runDisposing { l -> setConfig(l, configuration) }
        }

    /**
     * Like the other scan entry points, this runs under the instance lock, so the mode switch and
     * the native scan happen as one step with no other scan in between.
     */
    @Synchronized
    fun scanFromBitmap(
        image: Bitmap,
        orientation: Int): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { l -> scanFromBitmap(l, image, orientation) }
    }

    @Synchronized
    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CreditCardScanningResult {
        setLiveMode()
        return runDisposing { l ->
            scan(l, nv21, width, height, orientation)
        }
    }

    @Synchronized
    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect
    ): CreditCardScanningResult {
        setLiveMode()
        return runDisposing { l ->
            scanInArea(l, nv21, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height())
        }
    }

    @Synchronized
    fun scanFromBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { l ->
            scanFromBgr(l, bgr, width, height, orientation)
        }
    }

    @Synchronized
    fun clearResult() = runDisposing { l -> clearResult(l) }

    @Synchronized
    fun scanFromJpeg(
        jpgImage: ByteArray,
        orientation: Int
    ): CreditCardScanningResult {
        setSingleShotMode()
        return runDisposing { l ->
            scanFromJpeg(l, jpgImage, orientation)
        }
    }

    private external fun setConfig(nativePtr: Long, config: CreditCardScannerConfiguration)

    private external fun scanFromBitmap(nativePtr: Long, image: Bitmap, orientation: Int): CreditCardScanningResult

    private external fun scanFromBgr(nativePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): CreditCardScanningResult

    private external fun scanFromJpeg(nativePtr: Long, jpgImage: ByteArray, orientation: Int): CreditCardScanningResult

    private external fun scan(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CreditCardScanningResult

    private external fun scanInArea(
                                    nativePtr: Long,
                                    nv21: ByteArray,
                                    width: Int,
                                    height: Int,
                                    orientation: Int,
                                    areaLeft: Int,
                                    areaTop: Int,
                                    areaWidth: Int,
                                    areaHeight: Int
    ): CreditCardScanningResult

    private external fun clearResult(nativePtr: Long)
}
