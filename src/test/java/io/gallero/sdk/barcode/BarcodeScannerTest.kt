/*
 * Drives JniBarcodeScanner directly on images from BarcodeImages. It covers NV21, JPEG and bitmap
 * input, several codes in one image, the finder area, frame orientation, per-format configuration
 * and empty input. engine builds a scanner from the given format configurations, or from the
 * default configuration when none are given. A final test shows DefaultBarcodeScanner and its
 * frame handler refusing without a licence, where the scanner returns null and the result handler
 * gets only the error.
 */
package io.gallero.sdk.barcode

import android.graphics.Rect
import io.gallero.barcode.JniBarcodeScanner
import io.gallero.barcodescanner.GrayImage
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeImages.code128
import io.gallero.sdk.barcode.BarcodeImages.qr
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Barcode decoding: the engine that DefaultBarcodeScanner runs (begun behind the licence check),
 * and the licence check in front of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScannerTest {

    /**
     * An empty vararg selects the default configuration rather than an empty format list.
     */
    private fun engine(vararg formats: BarcodeFormatConfigurationBase) = JniBarcodeScanner(
            if (formats.isEmpty()) BarcodeScannerConfiguration.default() else BarcodeScannerConfiguration(formats.toList()))

    @Test
    fun decodesNv21FrameJpegAndBitmap() {
        val (nv21, w, h) = BarcodeImages.nv21(qr("frame text"))
        // Orientation 0 reads the frame as delivered.
        val frame = engine().scan(nv21, w, h, 0)!!
        assertTrue(frame.success)
        assertEquals("frame text", frame.barcodes.single().text)
        assertEquals(BarcodeFormat.QR_CODE, frame.barcodes.single().format)
        assertEquals(3, frame.barcodes.single().locationPoints.size)

        val jpeg = engine().scanFromJpeg(BarcodeImages.jpeg(code128("JPEG-128")), 0)!!
        // The Code 128 survives the JPEG round trip and keeps its format.
        assertEquals(listOf("JPEG-128" to BarcodeFormat.CODE_128), jpeg.barcodes.map { it.text to it.format })

        val bitmap = engine().scanFromBitmap(BarcodeImages.bitmap(qr("bitmap")), 0)!!
        assertEquals("bitmap", bitmap.barcodes.single().text)
    }

    @Test
    fun severalBarcodesInOneImageAndTheFinderArea() {
        val (nv21, w, h) = BarcodeImages.nv21(qr("left"), code128("RIGHT"))
        // Compared as a set, so the order in which the codes are reported does not matter.
        assertEquals(setOf("left", "RIGHT"), engine().scan(nv21, w, h, 0)!!.barcodes.map { it.text }.toSet())
        // Only the finder area, around the right code (the QR code ends at x = 240), is looked at.
        val right = engine().scanInArea(nv21, Rect(260, 0, w, h), w, h, 0)!!
        assertEquals(listOf("RIGHT"), right.barcodes.map { it.text })
        // The Code 128 starts at x = 40 + 200 + 40 = 280, so points measured from the area's left
        // edge would be near 20; all points at or beyond 260 show they are given in full-frame
        // coordinates.
        assertTrue(right.barcodes.single().locationPoints.all { it.x >= 260 })
    }

    @Test
    fun turnedFrameIsDecodedUprightWithPointsInTheUprightImage() {
        val (y, w, h) = BarcodeImages.gray(code128("TURNED"))
        // The camera delivers the code turned sideways; the frame orientation (90) turns it back.
        val sideways = GrayImage(y, w, h).rotated(270)
        // The chroma size is unchanged, since rotation keeps w*h.
        val nv21 = sideways.y + ByteArray(w * h / 2) { 128.toByte() }
        // Read as delivered, the sideways code yields nothing.
        assertTrue(engine().scan(nv21, sideways.width, sideways.height, 0)!!.barcodes.isEmpty())
        val result = engine().scan(nv21, sideways.width, sideways.height, 90)!!
        assertEquals("TURNED", result.barcodes.single().text)
        // In the sideways frame the code spans y up to about 340; every point below y = 180 (h)
        // shows the points are mapped into the upright image.
        assertTrue(result.barcodes.single().locationPoints.all { it.x < w && it.y < h })
    }

    @Test
    fun formatsComeFromTheFormatConfigurations() {
        val (nv21, w, h) = BarcodeImages.nv21(qr("qr"), code128("CODE"))
        // Only Code 128 is configured, so the QR code in the same image is not reported.
        assertEquals(listOf("CODE"), engine(BarcodeFormatCode128Configuration()).scan(nv21, w, h, 0)!!.barcodes.map { it.text })
        // A format that ZXing doesn't read is reported as not found.
        val notRead = engine(BarcodeFormatMsiPlesseyConfiguration()).scan(nv21, w, h, 0)!!
        // Nothing found gives a non-null result with success false and no barcodes.
        assertFalse(notRead.success)
        assertTrue(notRead.barcodes.isEmpty())
        // The regex filter of a format's configuration drops codes whose text doesn't match.
        val filtered = engine(BarcodeFormatQrCodeConfiguration(regexFilter = "[0-9]+"), BarcodeFormatCode128Configuration())
        assertEquals(listOf("CODE"), filtered.scan(nv21, w, h, 0)!!.barcodes.map { it.text })
        // The common configuration takes an explicit list of formats.
        val common = engine(BarcodeFormatCommonConfiguration(formats = listOf(BarcodeFormat.QR_CODE)))
        assertEquals(listOf("qr"), common.scan(nv21, w, h, 0)!!.barcodes.map { it.text })
    }

    @Test
    fun emptyOrBrokenImageFindsNothing() {
        val w = 320
        val h = 240
        // A uniform grey frame of 320*240*3/2 NV21 bytes gives a result with success false, not
        // null.
        val blank = engine().scan(ByteArray(w * h * 3 / 2) { 200.toByte() }, w, h, 0)!!
        assertFalse(blank.success)
        // Three bytes are not a JPEG, so the result is null rather than an empty result.
        assertNull(engine().scanFromJpeg(byteArrayOf(1, 2, 3), 0))
    }

    @Test
    fun withoutLicenceTheScannerAndTheFrameHandlerRefuse() {
        val (nv21, w, h) = BarcodeImages.nv21(qr("licensed only"))
        val scanner = DefaultBarcodeScanner()
        // Without a licence, the scanner returns null even for an image with a readable code.
        assertNull(scanner.scanFromNv21(nv21, w, h, 0))
        assertNull(scanner.scanFromJpeg(BarcodeImages.jpeg(qr("licensed only")), 0))

        val cameraView = GalleroCameraContainerView(RuntimeEnvironment.getApplication())
        val handler = BarcodeScannerFrameHandler.attach(cameraView, scanner)
        // Attaching again to the same view returns the handler already attached.
        assertSame(handler, BarcodeScannerFrameHandler.attach(cameraView, scanner))
        var got: Pair<BarcodeScannerResult?, SdkLicenseError?>? = null
        // The app's result handler peer extends BarcodeScannerResultHandlerWrapper.
        handler.addResultHandler(object : BarcodeScannerResultHandlerWrapper() {
            override fun handleResult(result: BarcodeScannerResult?, error: SdkLicenseError?): Boolean {
                got = result to error
                return true
            }
        }.barcodeScannerResultHandler)
        // The frame is refused, yet the result handler is still called once, with a null result
        // and the licence error.
        assertFalse(handler.handleFrame(FrameHandler.Frame(nv21, w, h, 0, null, null, w, h)))
        assertNull(got!!.first)
        assertNotNull(got!!.second)
    }
}
