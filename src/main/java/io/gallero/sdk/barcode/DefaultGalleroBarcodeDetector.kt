/*
 * Runs barcode detection on NV21, RGBA, JPEG or Bitmap frames through a native BarcodeScanner.
 * Each call passes two gates first, an enable flag and then a license check for the Barcode
 * feature, and returns null if either fails. Raw scanner output then goes through
 * toScanningResult. That method drops unsuccessful results, filters items by accepted document
 * formats and maps them to SDK BarcodeItem objects. It builds a preview bitmap through a
 * per-format lambda only when the config asks for it. setConfig keeps config and the scanner's
 * core config in step, and modifyConfig also goes through it.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class DefaultGalleroBarcodeDetector : GalleroBarcodeDetector {
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Must be initialised before scanner, whose initializer reads config.toCore(), since Kotlin
     * runs property initializers in declaration order.
     */
    private var config: BarcodeScannerConfig = BarcodeScannerConfig()

    // To enable or disable barcode scanning
    private val enabled = AtomicBoolean(true)

    /** Gallero SDK specific native barcode scanner.  */
    private val scanner: BarcodeScanner = BarcodeScanner(config.toCore())

    /**
     * The license is checked on every detect call, not once, so a change in status takes effect on
     * the next frame.
     */
    private val sapManager: SapManager = SapSingleton.getInstance()

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        // Chains to the overload below with no finder rect, which in turn sets isLive to true.
        return detectFromNv21(nv21, width, height, frameOrientation, null)
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): BarcodeScanningResult? {
        return detectFromNv21(nv21, width, height, frameOrientation, finderRect, true)
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?, isLive: Boolean): BarcodeScanningResult? {
        // compareAndSet(false, false) succeeds only when the flag is false and leaves it
        // unchanged, so it serves as a read of the disabled state.
        if (enabled.compareAndSet(false, false)) {
            return null
        }
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }
        // A non-null finderRect limits decoding to that area. The preview lambda is invoked only
        // inside toScanningResult, so the NV21-to-bitmap conversion runs only when items survive
        // filtering and saveCameraPreviewFrame is set.
        return toScanningResult(
                if (null != finderRect) {
                    scanner.detectAndDecodeInArea(nv21, finderRect, width, height, frameOrientation, isLive)
                } else {
                    scanner.detectAndDecode(nv21, width, height, frameOrientation, isLive)
                }
        ) {
            previewForNv21(nv21, width, height, frameOrientation)
        }
    }

    /**
     * Uses the same two gates as the NV21 path, but there is no finder-area or isLive variant for
     * RGBA.
     */
    override fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null;
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null;
        }

        return toScanningResult(scanner.detectAndDecodeRgba(img, width, height, frameOrientation)) {
            previewForRgba(width, height, img)
        }
    }

    override fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null;
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null;
        }

        return toScanningResult(scanner.detectAndDecodeJPEG(jpeg, frameOrientation)) {
            previewForJpeg(jpeg)
        }
    }

    override fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null;
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null;
        }

        return toScanningResult(scanner.detectAndDecodeBitmap(bitmap, frameOrientation)) {
            previewForBitmap(bitmap)
        }
    }


    override fun enableBarcodeScan(barcodeScanEnabled: Boolean) {
        enabled.set(barcodeScanEnabled)
    }

    /**
     * Seeds the builder with the current config so untouched fields carry over. After the caller
     * mutates it, the built result is applied through setConfig so the scanner is updated too.
     */
    override fun modifyConfig(mutatingFunc: (BarcodeScannerConfigBuilder) -> Unit) {
        BarcodeScannerConfigBuilder(config).let {
            mutatingFunc(it)
            setConfig(it.build())
        }
    }

    override fun setConfig(config: BarcodeScannerConfig) {
        // The scanner and the field must change together; otherwise detection would use one config
        // while format filtering and preview decisions used another.
        scanner.config = config.toCore();
        this.config = config
    }

    private fun toScanningResult(codeScannerResult: BarcodeScannerResult?,
                                 createPreview: () -> Bitmap): BarcodeScanningResult? {
        // Null and unsuccessful scanner output both become null, the same value the gates return,
        // so callers cannot tell these cases apart.
        if (codeScannerResult == null || !codeScannerResult.success) {
            return null
        }

        // Filtering runs before mapping, so rejected items are never converted.
        val barcodes = codeScannerResult.detectedBarcodes.filter { isAcceptedFormat(it) }

        val detectedBarcodes = barcodes.map { barcodeItem ->
            io.gallero.sdk.barcode.entity.BarcodeItem(
                    text = barcodeItem.rawString,
                    rawBytes = barcodeItem.rawBytes,
                    locationPoints = barcodeItem.pointsList.map { ResultPoint(it.x, it.y) }.toTypedArray(),
                    type = barcodeItem.type.toSdk(),
                    formattedResult = barcodeItem.formattedResult,
                    warnings = null,
                    image = barcodeItem.image,

                    metadata = barcodeItem.metadata.mapKeys { it.key.toSdk() }
            )
        }

        // For example, three detected items whose formats are all unaccepted leave an empty list,
        // and the result is null.
        if (detectedBarcodes.isNullOrEmpty()) {
            // all barcodes were filtered out
            return null
        }

        // createPreview is called only here, so the preview conversion happens at most once per
        // returned result.
        val barcodeScanningResult = if (config.saveCameraPreviewFrame) {
            BarcodeScanningResult(
                barcodeItems = detectedBarcodes,
                previewImage = createPreview(),
            )
        } else {
            BarcodeScanningResult(
                barcodeItems = detectedBarcodes
            )
        }

        return barcodeScanningResult
    }


    private fun isAcceptedFormat(barcodeItem: BarcodeItem): Boolean {
        // An empty accepted-formats set accepts every item. Otherwise an item passes only when its
        // formattedResult's documentFormat equals the stringId of some accepted format.
        return  config.acceptedDocumentFormats.isEmpty() ||
                config.acceptedDocumentFormats.any { it.stringId == barcodeItem.formattedResult?.documentFormat }
    }

    /** The frame as an upright bitmap. */
    private fun previewForNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): Bitmap {
        val jpeg = ByteArrayOutputStream()
        // The NV21 frame is compressed to JPEG at quality 90 over the full width x height rect,
        // and the JPEG is then decoded into a Bitmap.
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, jpeg)
        val bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        // An orientation of 0 or any multiple of 360, such as 360 or 720, skips rotation and
        // returns the decoded bitmap as is.
        if (frameOrientation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(frameOrientation.toFloat()) }
        // Rotates by frameOrientation degrees with filtering; for example, a 640x480 frame at 90
        // becomes 480x640.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * img must hold at least width*height*4 bytes, for example 1,228,800 for 640x480, or
     * copyPixelsFromBuffer throws.
     */
    private fun previewForRgba(width: Int, height: Int, img: ByteArray): Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { copyPixelsFromBuffer(ByteBuffer.wrap(img)) }

    private fun previewForJpeg(jpeg: ByteArray): Bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)

    /**
     * Copying keeps the preview separate from the caller's bitmap. A null config falls back to
     * ARGB_8888, and the copy is immutable.
     */
    private fun previewForBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
}
