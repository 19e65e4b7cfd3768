/*
 * Drives the text pattern and VIN view models through their frame handlers with no real camera.
 * Each view model registers its handlers on a proxy camera view and has its preview switched on.
 * Scanner results are then pushed straight into the handlers' result handlers with deliver, and
 * the test checks what reaches submitAction, closeAction and confirmationDialog. One
 * StandardTestDispatcher serves as Main and as each view model's dispatcher, so nothing runs until
 * advanceUntilIdle, which follows every step.
 */
package io.gallero.sdk.ui_v2.textpattern

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.textpattern.DefaultTextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.screen.TextPatternViewModel
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import io.gallero.sdk.ui_v2.vin.screen.VinViewModel
import io.gallero.sdk.util.snap.StubSoundController
import io.gallero.sdk.vin.DefaultVinScanner
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinBarcodeResult
import io.gallero.sdk.vin.VinScannerResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The frame handler's result handlers get [result], as the handler hands each frame's result on. */
@Suppress("UNCHECKED_CAST")
fun FrameHandler.deliver(result: FrameHandlerResult<*, *>) =
    (javaClass.getDeclaredField("resultHandlers").apply { isAccessible = true }.get(this) as Collection<BaseResultHandler<Any?, Any?>>)
        .toList().forEach { it.handle(result as FrameHandlerResult<Any?, Any?>) }

/** A camera view that only takes the frame handlers that the view models register. */
val noCamera = Proxy.newProxyInstance(IGalleroCameraView::class.java.classLoader, arrayOf(IGalleroCameraView::class.java)) { _, _, _ -> null } as IGalleroCameraView

/**
 * Every test uses this 4 by 2 frame, both alongside delivered results and as the input to
 * handleFrame.
 */
val frame = FrameHandler.Frame(ByteArray(12), 4, 2, 0, null, null, 4, 2)

/**
 * The text pattern and VIN screens' view models, behind the licence check: a validated line is
 * submitted after the success overlay, or through the confirmation dialog's buttons when it is
 * enabled; a VIN read from its barcode is enough; the frame handlers' licence error closes them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TextPatternAndVinViewModelTest {
    // This dispatcher is Main, the view models' dispatcher and runTest's scheduler at once, so one
    // advanceUntilIdle drains all of their queued work.
    private val dispatcher = StandardTestDispatcher()

    // Main is swapped before each test and restored after it, so work posted to Main lands on the
    // test scheduler only for the test's duration.
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    // Only the text and the trailing validation flag vary; both lists are empty and 0.9 is fixed.
    private fun line(text: String, valid: Boolean) = TextPatternScannerResult(text, emptyList(), emptyList(), 0.9, valid)

    @Test
    fun aValidatedLineIsSubmittedDirectlyOrThroughTheConfirmationDialog() = runTest(dispatcher) {
        // The same scenario runs twice, dialog disabled then enabled, each round with a fresh view
        // model and fresh collectors.
        for (confirm in listOf(false, true)) {
            val vm = TextPatternViewModel(TextPatternScannerScreenConfiguration().apply { confirmationAlertDialogEnabled = confirm },
                DefaultTextPatternScanner(SapSingleton.getInstance()), dispatcher, false, StubSoundController())
            vm.registerFrameHandlers(noCamera)
            val results = mutableListOf<TextPatternScannerResult>(); val closes = mutableListOf<CloseReason>()
            // Both collectors share one parent job, so cancelling it at the end of the round stops
            // both before the next round builds its own.
            val collecting = launch { launch { vm.submitAction.collect { results.add(it) } }; vm.closeAction.collect { closes.add(it) } }
            // Results are delivered only after the preview flag is set and the scheduler has run
            // what that queued.
            vm.previewEnabled.value = true
            advanceUntilIdle()
            // An unvalidated line must open no dialog, and the exact-list assertion below shows it
            // was never submitted either.
            vm.frameHandler.deliver(FrameHandlerResult.Success(line("AB-12", false), frame))
            advanceUntilIdle()
            assertNull(vm.confirmationDialog.value)
            val found = line("AB-1234", true)
            vm.frameHandler.deliver(FrameHandlerResult.Success(found, frame))
            advanceUntilIdle()
            // With the dialog enabled nothing is submitted until OK is clicked, and the subtitle
            // shows the line's text; with it disabled the validated line reaches results without a
            // click.
            if (confirm) {
                assertEquals(emptyList<TextPatternScannerResult>(), results)
                assertEquals("AB-1234", vm.confirmationDialog.value!!.config.subtitle.text)
                vm.confirmationDialog.value!!.okButtonClick()
                advanceUntilIdle()
            }
            assertEquals(listOf(found), results)
            // Unlike deliver, handleFrame makes the handler process the frame itself, and the test
            // expects exactly one LicenseInvalid close from it.
            vm.frameHandler.handleFrame(frame)
            advanceUntilIdle()
            assertEquals(listOf<CloseReason>(LicenseInvalid), closes)
            collecting.cancel()
        }
    }

    @Test
    fun aVinReadFromItsBarcodeIsSubmittedAndCancellingTheDialogScansOn() = runTest(dispatcher) {
        val vm = VinViewModel(VinScannerScreenConfiguration().apply { confirmationAlertDialogEnabled = true },
            DefaultVinScanner(SapSingleton.getInstance()), dispatcher, false, StubSoundController())
        vm.registerFrameHandlers(noCamera)
        val results = mutableListOf<VinScannerUiResult>()
        val collecting = launch { vm.submitAction.collect { results.add(it) } }
        vm.previewEnabled.value = true
        advanceUntilIdle()
        val barcode = VinBarcodeResult("WVWZZZ1JZXW000001", VinBarcodeExtractionStatus.SUCCESS)
        // The text line is empty and not validated, so the barcode with SUCCESS status alone has
        // to open the dialog.
        vm.frameHandler.deliver(FrameHandlerResult.Success(VinScannerResult(line("", false), barcode), frame))
        advanceUntilIdle()
        // Cancel must close the dialog without submitting; the same result delivered again must
        // open a new dialog, showing that scanning went on.
        vm.confirmationDialog.value!!.cancelButtonClick()
        advanceUntilIdle()
        assertNull(vm.confirmationDialog.value)
        assertEquals(emptyList<VinScannerUiResult>(), results)
        vm.frameHandler.deliver(FrameHandlerResult.Success(VinScannerResult(line("", false), barcode), frame))
        advanceUntilIdle()
        assertNotNull(vm.confirmationDialog.value)
        vm.confirmationDialog.value!!.okButtonClick()
        advanceUntilIdle()
        // The submitted value pairs the text line with the barcode and is compared by equality, so
        // an equal line built afresh matches.
        assertEquals(listOf(VinScannerUiResult(line("", false), barcode)), results)
        collecting.cancel()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theWordboxOverlayClosesTheOutlineOfEveryBox() {
        // updatePath is a top-level function in the overlay's file class, reached by reflection
        // and invoked with a null receiver because it is static.
        val updatePath = Class.forName("io.gallero.sdk.ui_v2.textpattern.components.TextPatternWordboxOverlayKt")
            .getDeclaredMethod("updatePath", List::class.java).apply { isAccessible = true }
        // Corners as x,y pairs (0,0), (10,0), (10,10), (0,10); the second box adds 20 to every
        // coordinate, spanning (20,20) to (30,30), so it does not touch the first.
        val box = floatArrayOf(0f, 0f, 10f, 0f, 10f, 10f, 0f, 10f)
        val path = updatePath.invoke(null, listOf(box, box.map { it + 20f }.toFloatArray())) as Path
        val measure = PathMeasure(path.asAndroidPath(), false)
        // The sequence starts with the first contour's isClosed and adds one value per successful
        // nextContour, so two closed boxes give [true, true]; an open or merged outline changes
        // that list.
        val closed = generateSequence(measure.isClosed) { if (measure.nextContour()) measure.isClosed else null }.toList()
        assertEquals(listOf(true, true), closed)
    }
}
