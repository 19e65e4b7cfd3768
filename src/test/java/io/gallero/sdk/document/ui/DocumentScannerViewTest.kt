/*
 * Drives the document scanner view and its finder overlay under Robolectric, with a registered
 * back camera and no licence key. The first test wires a scanner and callbacks into the view,
 * pushes preview frames through its camera view and takes a picture. It then checks that
 * aspect-ratio settings on the view controller reach the scanner's parameters. The second test
 * lays out a finder overlay at 1000x2000 and checks where the finder placeholder lands with no
 * preview size, with a fitted preview and with a filled one.
 */
package io.gallero.sdk.document.ui

import android.hardware.Camera
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.FinderOverlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class DocumentScannerViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun sdkWithoutLicenceAndABackCamera() {
        SapSingleton.initializeSapManager(app)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
    }

    @Test
    fun opensTheCameraReportsTheLicenceErrorPerFrameAndHandsOnPictures() {
        val view = DocumentScannerView(app)
        val scanner = DefaultDocumentScanner(DocumentScannerConfiguration())
        val results = mutableListOf<FrameHandlerResult<DocumentScannerFrameHandler.DetectedFrame, SdkLicenseError>>()
        val events = mutableListOf<String>()
        // initCamera comes before initScanningBehavior; the frame result handler returns false, so
        // it never claims a frame.
        view.initCamera()
        view.initScanningBehavior(scanner, { results.add(it); false }, object : IDocumentScannerViewCallback {
            override fun onCameraOpen() {
                events += "open"
            }

            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                events += "picture ${captureInfo.imageOrientation}"
            }
        })

        view.viewController.onResume()
        // One 640x480 NV21 preview frame yields exactly one result, a licence failure.
        view.binding.galleroCameraView.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        assertTrue(results.single() is FrameHandlerResult.Failure)
        // With frame processing turned off, a further frame produces no result.
        view.viewController.setFrameProcessingEnabled(false)
        view.binding.galleroCameraView.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        assertEquals(1, results.size)
        view.viewController.takePicture(false)
        // The callback sees the camera open first and then the picture, with the orientation set
        // on the registered camera.
        assertEquals(listOf("open", "picture 90"), events)

        // the scanner's parameters follow the view's settings
        view.viewController.setRequiredAspectRatios(listOf(AspectRatio(1.0, 1.414)))
        view.viewController.setIgnoreOrientationMismatch(true)
        // The view controller is expected to push these settings into the scanner, read back here
        // through copyCurrentConfiguration.
        val parameters = scanner.copyCurrentConfiguration().parameters
        assertEquals(1.414, parameters.aspectRatios.single().height, 0.0)
        assertTrue(parameters.ignoreOrientationMismatch)
        // A null list clears the requirement, leaving an empty aspectRatios list rather than null.
        view.viewController.setRequiredAspectRatios(null)
        assertTrue(scanner.copyCurrentConfiguration().parameters.aspectRatios.isEmpty())
    }

    @Test
    fun theFinderStaysInTheFittedPreviewAndCarriesItsPlaceholder() {
        val finder = FinderOverlayView(app, null)
        val placeholder = FrameLayout(app)
        finder.setFinderPlaceholder(placeholder)
        // A 1:1 ratio, with 10 px insets on the left and right only.
        finder.setRequiredAspectRatios(listOf(AspectRatio(1.0, 1.0)))
        finder.setFinderInset(10, 0, 10, 0)
        fun layout() {
            finder.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            finder.layout(0, 0, 1000, 2000)
        }
        // The width 1000 - 10 - 10 = 980 gives a 980x980 square, centred in 2000 px: top (2000 -
        // 980) / 2 = 510, bottom 1490.
        layout()
        // a square as wide as the view less the insets, centred
        assertEquals(listOf(10, 510, 990, 1490), with(placeholder) { listOf(left, top, right, bottom) })

        // a 400x200 preview fitted in shows as 1000x500 in the middle: the finder is as high as that
        finder.setCameraParameters(400, 200, CameraPreviewMode.FIT_IN)
        layout()
        // A 400x200 preview scales by 1000/400 = 2.5 to 1000x500 and spans y 750 to 1250; a square
        // 500 high is 500 wide, so x runs from 250 to 750.
        assertEquals(listOf(250, 750, 750, 1250), with(placeholder) { listOf(left, top, right, bottom) })
        finder.setCameraParameters(400, 200, CameraPreviewMode.FILL_IN)
        layout()
        // A preview that fills the view no longer limits the finder, which returns to the inset
        // width of 980.
        assertEquals(980, placeholder.width)
    }
}
