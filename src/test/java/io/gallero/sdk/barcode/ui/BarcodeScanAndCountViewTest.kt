/*
 * Tests the scan-and-count view end to end under Robolectric with native graphics. A recording
 * callback collects the view's events in order, and a detector that passes JPEG bytes to the
 * barcode engine lets a captured picture produce real results. Each test that needs the full view
 * builds it in a fresh activity through view(), which calls initCamera before
 * initDetectionBehavior. Work posted to the main looper reaches the callback and the polygon
 * overlay only after the looper is idled, so every capture is followed by idle(). The last test
 * drives the polygon overlay on its own to check where factory-made label views are placed.
 */
package io.gallero.sdk.barcode.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.BarcodeImages
import io.gallero.sdk.barcode.DefaultGalleroBarcodeDetector
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.R
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Scan and count: the app's view with its callback, on a picture with barcodes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScanAndCountViewTest {

    /**
     * Records each callback as a short string, so tests can assert both which callbacks fired and
     * in what order.
     */
    private class Callback : IBarcodeScanCountViewCallback {
        val events = mutableListOf<String>()
        /**
         * Holds the list passed to the latest onScanAndCountFinished, and stays null until that
         * callback runs.
         */
        var finished: List<BarcodeItem>? = null

        override fun onCameraOpen() { events.add("open") }
        override fun onLicenseError() { events.add("licence") }
        override fun onScanAndCountStarted() { events.add("started") }
        override fun onScanAndCountFinished(barcodes: List<BarcodeItem>) {
            events.add("finished")
            finished = barcodes
        }
    }

    /** Begun behind the licence check: the detector hands the picture straight to the engine. */
    private class EngineDetector : GalleroBarcodeDetector {
        /**
         * The engine is built once from a default config converted to the core type, and only the
         * JPEG path uses it.
         */
        private val engine = BarcodeScanner(BarcodeScannerConfig().toCore())

        /**
         * Maps each core barcode to an SDK BarcodeItem, copying its text, raw bytes, location
         * points and converted format. A null core result stays null rather than becoming an empty
         * result.
         */
        override fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int) = engine.detectAndDecodeJPEG(jpeg, frameOrientation)?.let { r ->
            BarcodeScanningResult(r.detectedBarcodes.map {
                BarcodeItem(it.rawString, it.rawBytes, it.pointsList.map { p -> ResultPoint(p.x, p.y) }.toTypedArray(), it.type.toSdk())
            })
        }

        /**
         * This overload and the other NV21, RGBA and bitmap overloads all return null, so only
         * JPEG input is ever decoded. The config methods below do nothing because the engine's
         * config is fixed at construction.
         */
        override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int) = null
        override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?) = null
        override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?, isLive: Boolean) = null
        override fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int) = null
        override fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int) = null
        override fun enableBarcodeScan(barcodeScanEnabled: Boolean) {}
        override fun modifyConfig(mutatingFunc: (BarcodeScannerConfigBuilder) -> Unit) {}
        override fun setConfig(config: BarcodeScannerConfig) {}
    }

    private fun view(detector: GalleroBarcodeDetector, callback: Callback): BarcodeScanAndCountView {
        // setup() moves the activity through create, start and resume, so the view is attached to
        // a live window before the camera is initialised.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return BarcodeScanAndCountView(activity).also {
            activity.setContentView(it)
            it.initCamera()
            it.initDetectionBehavior(detector, callback)
        }
    }

    @Test
    fun countsTheBarcodesOfAPictureAndDrawsThem() {
        val callback = Callback()
        val view = view(EngineDetector(), callback)
        val picture = BarcodeImages.jpeg(BarcodeImages.qr("first"), BarcodeImages.code128("SECOND"))
        // Camera capture mode is set before scanAndCount, and the test then supplies the picture
        // itself through processCapturedImage with orientation 0.
        view.getViewController().setCaptureMode(CaptureMode.CAMERA)
        view.getViewController().scanAndCount()
        view.processCapturedImage(picture, 0)
        // Idling the main looper runs the work posted by the scan, after which the callback and
        // the overlay are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("started", "finished"), callback.events)
        assertEquals(setOf("first", "SECOND"), callback.finished!!.map { it.text }.toSet())
        // The overlay is expected to hold one entry and one child view per decoded barcode, which
        // makes two of each for the two codes in the picture.
        val polygons = view.findViewById<BarcodePolygonsStaticView>(R.id.barcodesPolygonView)!!
        assertEquals(2, polygons.barcodes.size)
        assertEquals(2, polygons.childCount)

        // Counted again after the next scan: one entry per format and text.
        view.getViewController().continueScanning()
        view.processCapturedImage(picture, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The keys are reduced to their text, so two scans of the same picture must give a count
        // of 2 for each text rather than duplicate entries.
        assertEquals(mapOf("first" to 2, "SECOND" to 2), view.countedBarcodes.mapKeys { it.key.text })
        // Clearing is expected to empty both the counts and the overlay's barcode list.
        view.getViewController().clearCountedBarcodes()
        assertEquals(0, view.countedBarcodes.size)
        assertEquals(0, polygons.barcodes.size)
    }

    @Test
    fun frameModeDetectsOneFrameOnRequestAndReportsTheLicenceError() {
        val callback = Callback()
        // The default detector is used with no licence set up, so the run is expected to end in
        // the licence callback rather than in a result.
        val view = view(DefaultGalleroBarcodeDetector(), callback)
        val cameraView = view.findViewById<GalleroCameraContainerView>(R.id.galleroCameraView)!!
        // Looks up, by class, the counting frame handler attached to the camera view.
        val counter = cameraView.getAttachedFrameHandler(BarcodeCounterFrameHandler::class.java)!!
        val (nv21, w, h) = BarcodeImages.nv21(BarcodeImages.qr("frame"))
        // The frame takes the NV21 buffer's own width and height in both size slots, with rotation
        // 0 and null for the two nullable arguments.
        val frame = FrameHandler.Frame(nv21, w, h, 0, null, null, w, h)

        // Live frames are not counted.
        assertFalse(counter.isEnabled)
        // While counting is off, the handler is disabled and handleFrame returns false.
        assertFalse(counter.handleFrame(frame))
        // scanAndCount is called twice, yet the events list below holds a single "started", so the
        // repeated call adds no second start event.
        view.getViewController().scanAndCount()
        view.getViewController().scanAndCount()
        assertEquals(true, counter.isEnabled)
        counter.handleFrame(frame)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started", "licence"), callback.events)
        // After the licence failure the handler is disabled again.
        assertFalse(counter.isEnabled)
    }

    @Test
    fun aFactoryViewWithoutLayoutParamsIsCentredOnItsBarcode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The overlay is created alone with explicit 400x400 layout params, then measured and laid
        // out to exactly that size.
        val polygons = BarcodePolygonsStaticView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(400, 400)) }
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        polygons.measure(exactly(400), exactly(400))
        polygons.layout(0, 0, 400, 400)
        // A 400x400 frame that matches the view is handed in before any result. The expected label
        // centre below therefore equals the polygon's centre in frame coordinates.
        polygons.frameHandler.handleFrame(FrameHandler.Frame(ByteArray(0), 400, 400, 0, null, null, 400, 400))
        polygons.barcodeItemViewFactory = object : BarcodePolygonsStaticView.BarcodeItemViewFactory {
            // The factory's TextView carries no layout params of its own.
            override fun createView(): View = TextView(activity).apply { text = "label" }
        }
        // The polygon spans x 100..140 and y 100..120, so its centre is (120, 110).
        val points = arrayOf(ResultPoint(100f, 100f), ResultPoint(140f, 100f), ResultPoint(140f, 120f), ResultPoint(100f, 120f))
        polygons.barcodesResultHandler.handle(FrameHandlerResult.Success(BarcodeScanningResult(listOf(BarcodeItem(locationPoints = points)))))
        shadowOf(Looper.getMainLooper()).idle()
        // The view is measured and laid out a second time so the label added after idling gets a
        // size and position.
        polygons.measure(exactly(400), exactly(400))
        polygons.layout(0, 0, 400, 400)

        val label = polygons.getChildAt(0)
        // The label's centre is x plus half its width, and it must lie within half a pixel of 120;
        // vertically it must lie within half a pixel of 110.
        assertEquals(120f, label.x + label.width / 2f, 0.5f)
        assertEquals(110f, label.y + label.height / 2f, 0.5f)
    }
}
