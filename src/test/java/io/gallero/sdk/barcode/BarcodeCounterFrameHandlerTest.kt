/*
 * Feeds a tiny frame to the barcode frame handlers. BarcodeCounterFrameHandler is attached once
 * per camera view and ignores frames while disabled. A single-shot request enables it for exactly
 * one frame, and its result goes to the view handler before the added handlers.
 * BarcodeDetectorFrameHandler drops frames that come sooner than its detection interval. No
 * licence is installed, so every detection ends in a Failure result.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The frame handlers of the barcode detector: single-shot detection, the detection interval and
 * the licence failure that reaches every handler.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeCounterFrameHandlerTest {
    /**
     * A 2 by 2 frame with orientation 0: 6 bytes is the NV21 size of 4 luma bytes plus 2 chroma
     * bytes.
     */
    private val frame = FrameHandler.Frame(ByteArray(6), 2, 2, 0, null, null, 2, 2)

    @Test
    fun singleShotDetectsOnTheNextFrameOnlyAndTellsTheViewHandler() {
        val cameraView = GalleroCameraContainerView(RuntimeEnvironment.getApplication())
        val handler = BarcodeCounterFrameHandler.attach(cameraView, DefaultGalleroBarcodeDetector())
        // Attaching again to the same view returns the handler already attached instead of adding
        // a second one.
        assertSame(handler, BarcodeCounterFrameHandler.attach(cameraView, DefaultGalleroBarcodeDetector()))
        val results = mutableListOf<String>()
        handler.addResultHandler(BarcodeCounterFrameHandler.ResultHandler { results.add("handler:" + it.javaClass.simpleName); false })
        handler.setViewHandler(BarcodeCounterFrameHandler.ResultHandler { results.add("view:" + it.javaClass.simpleName); false })
        // Disabled first, so the next frame shows that a disabled handler ignores frames and
        // reports to no one.
        handler.isEnabled = false

        assertFalse(handler.handleFrame(frame))
        // The request enables the handler; the one frame that follows is detected and turns it off
        // again.
        handler.performSingleShotDetection()
        assertTrue(handler.isEnabled)
        handler.handleFrame(frame)
        assertFalse(handler.isEnabled)
        // With the handler off again, a third frame brings no further result, so the list keeps
        // one entry per handler.
        assertFalse(handler.handleFrame(frame))
        // Without a licence the detection ends in the licence failure.
        assertEquals(listOf("view:Failure", "handler:Failure"), results)
    }

    @Test
    fun liveDetectionWaitsForTheDetectionInterval() {
        val handler = BarcodeDetectorFrameHandler(DefaultGalleroBarcodeDetector())
        var calls = 0
        handler.addResultHandler(BarcodeCounterFrameHandler.ResultHandler { calls++; true })
        // An interval far longer than the test takes, so the second frame, which follows at once,
        // is skipped.
        handler.setDetectionInterval(60_000)
        assertTrue(handler.handleFrame(frame))
        assertFalse(handler.handleFrame(frame))
        // Interval 0 lets the very next frame through.
        handler.setDetectionInterval(0)
        assertTrue(handler.handleFrame(frame))
        // Two calls, because the frame skipped by the interval never reached the result handler.
        assertEquals(2, calls)
    }
}
