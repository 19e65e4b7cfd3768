/*
 * Checks the document scanner in three places: edge detection and status on still bitmaps drawn as
 * a bright page on a dark desk, the camera frame handler that passes detections to its result
 * handlers, and the auto-snapping controller that takes a picture once an OK detection has held
 * still long enough. Every test runs with the licence manager initialised but no key. Camera
 * frames therefore end in a licence failure, while scanFromBitmap still detects. A back-facing
 * camera with orientation 90 is registered before each test for the camera views to use.
 */
package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.PointF
import android.hardware.Camera
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentScannerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun sdkWithoutLicence() {
        // as GalleroSDKInitializer.initialize does, with no licence key stored
        SapSingleton.initializeSapManager(app)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
    }

    /** A bright page (l, t, r, b in pixels) on a dark desk. */
    private fun page(w: Int, h: Int, l: Int, t: Int, r: Int, b: Int, desk: Int = 30): Bitmap =
        Bitmap.createBitmap(IntArray(w * h) { val x = it % w; val y = it / w; grey(if (x in l until r && y in t until b) 230 else desk) }, w, h, Bitmap.Config.ARGB_8888)

    /**
     * Packs v into an opaque grey ARGB int: v = 230 gives 0xFFE6E6E6 and v = 30 gives 0xFF1E1E1E.
     */
    private fun grey(v: Int) = (0xff shl 24) or (v shl 16) or (v shl 8) or v

    @Test
    fun detectsThePageOnAStillImageAndTheCameraHandlerReportsTheLicenceError() {
        val scanner = DefaultDocumentScanner(DocumentScannerConfiguration())
        val result = scanner.scanFromBitmap(page(400, 300, 60, 40, 340, 260))!!
        assertEquals(DocumentDetectionStatus.OK, result.status)
        // The page spans x 60..340 and y 40..260 of a 400x300 image, so its corners normalise to
        // 60/400 = 0.15, 340/400 = 0.85, 40/300 ≈ 0.133 and 260/300 ≈ 0.867. They are checked
        // within 0.02 and in the order top-left, top-right, bottom-right, bottom-left.
        val expected = listOf(PointF(0.15f, 0.133f), PointF(0.85f, 0.133f), PointF(0.85f, 0.867f), PointF(0.15f, 0.867f))
        expected.zip(result.pointsNormalized).forEach { (e, p) ->
            assertEquals(e.x, p.x, 0.02f)
            assertEquals(e.y, p.y, 0.02f)
        }

        val cameraView = GalleroCameraContainerView(app)
        val handler = DocumentScannerFrameHandler.attach(cameraView, scanner)
        val results = mutableListOf<FrameHandlerResult<DocumentScannerFrameHandler.DetectedFrame, SdkLicenseError>>()
        handler.addResultHandler { results.add(it) }
        // A second attach to the same view is expected to return the very same handler instance,
        // not a new one.
        assertTrue(DocumentScannerFrameHandler.attach(cameraView, scanner) === handler)
        cameraView.onResume()
        // An empty 640x480 NV21 preview buffer: 307200 luma bytes plus 153600 interleaved chroma
        // bytes, 460800 in all.
        cameraView.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        val failure = results.single() as FrameHandlerResult.Failure
        // The one frame yields exactly one result, and with no key stored its message is the
        // licence manager's own status message.
        assertEquals(SapSingleton.getInstance().licenseStatus.licenseStatusMessage, failure.error.message)
        // Without a licence, handleFrame reports false, meaning the frame was not handled.
        assertFalse(handler.handleFrame(FrameHandler.Frame(ByteArray(0), 0, 0, 0, null, null, 0, 0)))
    }

    @Test
    fun statusFollowsSizeBrightnessAndAspectRatio() {
        val scanner = DefaultDocumentScanner(DocumentScannerConfiguration())
        // A 100x100 page covers 10000 of 120000 pixels, about 8 %, and is expected to be flagged
        // as too small.
        assertEquals(DocumentDetectionStatus.OK_BUT_TOO_SMALL, scanner.scanFromBitmap(page(400, 300, 150, 100, 250, 200))!!.status)
        // An empty page rectangle leaves only a desk of grey 5, which is expected to be rejected
        // as too dark.
        assertEquals(DocumentDetectionStatus.ERROR_TOO_DARK, scanner.scanFromBitmap(page(400, 300, 0, 0, 0, 0, desk = 5))!!.status)

        // a landscape page where a portrait one is wanted
        scanner.setParameters(DocumentScannerParameters(aspectRatios = listOf(AspectRatio(1.0, 1.414))))
        val landscape = page(400, 300, 60, 40, 340, 260)
        // The page is 280x220, wider than tall, while the only allowed ratio is portrait.
        assertEquals(DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH, scanner.scanFromBitmap(landscape)!!.status)
        // This parameters object keeps the portrait ratio and turns on ignoreOrientationMismatch,
        // after which the same page passes as OK.
        scanner.setParameters(DocumentScannerParameters(aspectRatios = listOf(AspectRatio(1.0, 1.414)), ignoreOrientationMismatch = true))
        assertEquals(DocumentDetectionStatus.OK, scanner.scanFromBitmap(landscape)!!.status)
        scanner.setParameters(DocumentScannerParameters(aspectRatios = listOf(AspectRatio(1.0, 3.0))))
        // A 1:3 ratio fits the page in neither orientation, so the status changes from orientation
        // mismatch to bad aspect ratio.
        assertEquals(DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO, scanner.scanFromBitmap(landscape)!!.status)
    }

    @Test
    fun resultHandlersAreAllCalledAndAnyTrueHandlesTheFrame() {
        // This handler is not attached to a camera view, so detections are pushed in directly
        // through notifyHandlers.
        val handler = DocumentScannerFrameHandler(app, DefaultDocumentScanner(DocumentScannerConfiguration()))
        val seen = mutableListOf<DocumentScannerFrameHandler.DetectedFrame?>()
        handler.addResultHandler(object : DocumentScannerResultHandlerWrapper() {
            override fun handleResult(result: DocumentScannerFrameHandler.DetectedFrame?, error: SdkLicenseError?): Boolean {
                seen.add(result)
                return true
            }
        }.resultHandler)
        handler.addResultHandler { false }
        // notifyHandlers returns true because a handler claimed the result; the wrapper's handler
        // receives the detection unwrapped from Success.
        assertTrue(handler.notifyHandlers(FrameHandlerResult.Success(detected(DocumentDetectionStatus.OK))))
        assertEquals(DocumentDetectionStatus.OK, seen.single()!!.detectionStatus)
    }

    /**
     * shift moves every x by the same amount, so a shift of 0.1 places the page elsewhere, which
     * counts as the page moving for the auto-snapping hold.
     */
    private fun detected(status: DocumentDetectionStatus, shift: Float = 0f) = DocumentScannerFrameHandler.DetectedFrame(
        status, listOf(PointF(0.1f + shift, 0.1f), PointF(0.9f + shift, 0.1f), PointF(0.9f + shift, 0.9f), PointF(0.1f + shift, 0.9f)),
        90, 640, 480, null, null
    )

    @Test
    fun autoSnappingSnapsWhenASteadyOkDetectionHoldsLongEnough() {
        val cameraView = GalleroCameraContainerView(app)
        val handler = DocumentScannerFrameHandler(app, DefaultDocumentScanner(DocumentScannerConfiguration()))
        val controller = DocumentAutoSnappingController.attach(cameraView, handler)
        val snaps = mutableListOf<CaptureInfo>()
        cameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                snaps.add(captureInfo)
            }
        })
        cameraView.onResume()
        // Feeds one detection straight into the handler, as if it came from a camera frame.
        fun frame(status: DocumentDetectionStatus, shift: Float = 0f) = handler.notifyHandlers(FrameHandlerResult.Success(detected(status, shift)))

        controller.setForceAutofocusBeforeSnap(false)
        controller.setSensitivity(0f) // the detection must hold for 3 s
        frame(DocumentDetectionStatus.OK)
        frame(DocumentDetectionStatus.OK)
        // Only 2000 ms of the 3000 ms hold have passed when the next frame arrives.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
        frame(DocumentDetectionStatus.OK_BUT_TOO_SMALL) // breaks the hold
        frame(DocumentDetectionStatus.OK)
        frame(DocumentDetectionStatus.OK)
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
        frame(DocumentDetectionStatus.OK)
        frame(DocumentDetectionStatus.OK, shift = 0.1f) // the page moved
        frame(DocumentDetectionStatus.OK, shift = 0.1f)
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
        // The shifted page has now held for 2000 ms, so there is no picture yet.
        frame(DocumentDetectionStatus.OK, shift = 0.1f)
        assertTrue(snaps.isEmpty())
        // 1001 ms more brings the hold that began at the first shifted frame to 3001 ms, just past
        // 3000, so the next OK frame triggers exactly one snap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        frame(DocumentDetectionStatus.OK, shift = 0.1f)
        assertEquals(1, snaps.size)
        // The capture info marks the picture as taken automatically.
        assertTrue(snaps[0].isCapturedAutomatically)

        // Once disabled, the controller takes no picture, even at the highest sensitivity and with
        // the page already held steady.
        controller.isEnabled = false
        controller.setSensitivity(1f)
        frame(DocumentDetectionStatus.OK, shift = 0.1f)
        frame(DocumentDetectionStatus.OK, shift = 0.1f)
        assertEquals(1, snaps.size)
    }
}
