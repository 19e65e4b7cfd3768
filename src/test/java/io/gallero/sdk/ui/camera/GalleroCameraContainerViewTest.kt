package io.gallero.sdk.ui.camera

import android.graphics.Rect
import android.hardware.Camera
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.PictureCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class GalleroCameraContainerViewTest {

    private val view = GalleroCameraContainerView(RuntimeEnvironment.getApplication())
    private val frames = mutableListOf<FrameHandler.Frame>()
    private val handler = object : FrameHandler() {
        override fun handleFrame(previewFrame: Frame) = frames.add(previewFrame)
    }

    @Before
    fun backCamera() {
        // the device: one back camera whose sensor is turned 90° (Robolectric's camera shadow, 640x480 preview)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
    }

    private fun layout(width: Int, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    @Test
    fun opensTheCameraDeliversFramesToEnabledHandlersAndHandsOnPictures() {
        var opened = 0
        view.setCameraOpenCallback { opened++ }
        view.addFrameHandler(handler)
        val pictures = mutableListOf<Pair<ByteArray, CaptureInfo>>()
        view.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                pictures.add(image to captureInfo)
            }
        })

        view.onResume()
        assertEquals(1, opened)
        assertTrue(ShadowCamera.getLastOpenedCameraId() == 0)

        val nv21 = ByteArray(640 * 480 * 3 / 2)
        view.onPreviewFrame(nv21, null)
        assertEquals(1, frames.size)
        assertEquals(640, frames[0].width)
        assertEquals(480, frames[0].height)
        assertEquals(90, frames[0].frameOrientation)
        assertTrue(frames[0].frame === nv21)

        handler.isEnabled = false
        view.onPreviewFrame(nv21, null)
        assertEquals(1, frames.size)

        view.takePicture(false)
        assertEquals(1, pictures.size)
        assertEquals(90, pictures[0].second.imageOrientation)
        assertEquals(false, pictures[0].second.isCapturedAutomatically)

        // the same handler is attached once, and found by its class
        view.addFrameHandler(handler)
        assertTrue(view.getAttachedFrameHandler(handler.javaClass) === handler)
        view.removeFrameHandler(handler)
        assertNull(view.getAttachedFrameHandler(handler.javaClass))
    }

    @Test
    fun theFinderIsPassedInTheUprightFramesPixelsForBothPreviewModes() {
        val finder = FinderOverlayView(view.context, null)
        view.addView(finder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        finder.setFixedFinderWidth(600)
        finder.setFixedFinderHeight(300)
        view.addFrameHandler(handler)
        view.onResume()
        // the upright frame is 480x640; shown 3x in a 1080x1920 view when filling it (180 px cut off
        // on each side), 2.25x when fitted in (240 px bands above and below); the finder is 240..840 x 810..1110 in the view
        layout(1080, 1920)
        view.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        assertEquals(Rect(140, 270, 340, 370), frames.last().finderRect)

        view.setPreviewMode(CameraPreviewMode.FIT_IN)
        layout(1080, 1920)
        view.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        assertEquals(Rect(107, 253, 373, 387), frames.last().finderRect)
    }
}
