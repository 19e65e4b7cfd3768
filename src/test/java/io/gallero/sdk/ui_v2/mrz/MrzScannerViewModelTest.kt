/*
 * Checks the MRZ view model by feeding its frame handler directly. A proxy camera view takes the
 * registered handlers, and reflection pushes results into the handler's private result handlers. A
 * real frame sent through the scanner produces the licence error. All coroutines share one
 * StandardTestDispatcher set as Main, so state changes only on advanceUntilIdle. The collect
 * helper starts the submit and close collectors and enables preview before each test feeds
 * anything in.
 */
package io.gallero.sdk.ui_v2.mrz

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrz.DefaultMrzScanner
import io.gallero.sdk.mrz.MrzScannerFrameHandler
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzViewModel.MrzState
import io.gallero.sdk.ui_v2.mrz.screen.MrzViewModel
import io.gallero.sdk.util.snap.StubSoundController
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The MRZ screen's view model: the frame handler's licence error closes the screen, and behind the
 * check the results that the frame handler delivers go through the success overlay to the caller.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MrzScannerViewModelTest {
    /**
     * One dispatcher serves both as Main and as the view model's background dispatcher, so one
     * scheduler decides the order of everything.
     */
    private val dispatcher = StandardTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * The 500 ms success overlay runs on virtual time, which advanceUntilIdle skips through. The
     * continuous flag decides whether scanning goes on after a result, and intro decides whether
     * the intro opens by itself.
     */
    private fun viewModel(continuous: Boolean = false, intro: Boolean = false) = MrzViewModel(
        MrzScannerScreenConfiguration().apply { successOverlay.timeout = 500; introScreen.showAutomatically = intro },
        MrzNativeConfiguration(enableContinuousScanning = continuous),
        DefaultMrzScanner(SapSingleton.getInstance()), dispatcher, false, StubSoundController()
    ).also { it.registerFrameHandlers(camera) }

    /**
     * Every call on this proxy returns null; it exists only so that registerFrameHandlers has a
     * view to register on.
     */
    private val camera = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGalleroCameraView::class.java)) { _, _, _ -> null } as IGalleroCameraView

    /**
     * Twelve bytes fit a 4 by 2 NV21 frame: 8 luma bytes plus 4 chroma bytes, because 4 * 2 * 3 /
     * 2 = 12.
     */
    private val frame = FrameHandler.Frame(ByteArray(12), 4, 2, 0, null, null, 4, 2)

    /** What the frame handler hands to its result handlers, as it hands it on. */
    @Suppress("UNCHECKED_CAST")
    private fun MrzScannerFrameHandler.deliver(result: FrameHandlerResult<MrzScannerResult, SdkLicenseError>) =
        (MrzScannerFrameHandler::class.java.getDeclaredField("resultHandlers").apply { isAccessible = true }
            .get(this) as Set<MrzScannerFrameHandler.ResultHandler>).forEach { it.handle(result) }

    /**
     * Launches both collectors into the returned job's scope with launchIn, so cancelling that one
     * job stops both. Preview is enabled and the queue drained before the job is returned.
     */
    private fun TestScope.collect(vm: MrzViewModel, results: MutableList<MrzScannerResult>, closes: MutableList<CloseReason>): Job {
        val job = launch {
            vm.submitAction.onEach { results.add(it) }.launchIn(this)
            vm.closeAction.onEach { closes.add(it) }.launchIn(this)
        }
        vm.previewEnabled.value = true
        advanceUntilIdle()
        return job
    }

    @Test
    fun withoutLicenceTheFrameHandlerClosesTheScreenAsLicenseInvalid() = runTest(dispatcher) {
        val vm = viewModel()
        val results = mutableListOf<MrzScannerResult>(); val closes = mutableListOf<CloseReason>()
        val collecting = collect(vm, results, closes)
        // Without a licence the scan fails, so the only thing emitted is a single LicenseInvalid
        // close and no result.
        vm.frameHandler.handleFrame(frame)
        advanceUntilIdle()
        assertEquals(listOf<CloseReason>(LicenseInvalid), closes)
        assertTrue(results.isEmpty())
        collecting.cancel()
    }

    @Test
    fun aReadZoneIsShownThenSubmittedOnceUnlessScanningIsContinuous() = runTest(dispatcher) {
        val mrz = MrzScannerResult(true, "P<UTOERIKSSON<<ANNA<MARIA", null)
        // Each mode gets a fresh view model, so state from the first pass cannot carry into the
        // second.
        for (continuous in listOf(false, true)) {
            val vm = viewModel(continuous)
            val results = mutableListOf<MrzScannerResult>(); val closes = mutableListOf<CloseReason>()
            val collecting = collect(vm, results, closes)
            assertEquals(MrzState.Scanning, vm.uiSteps.value)
            // A result marked not recognized, with empty text, is dropped, and only the recognized
            // one that follows is submitted.
            vm.frameHandler.deliver(FrameHandlerResult.Success(MrzScannerResult(false, "", null), frame))
            vm.frameHandler.deliver(FrameHandlerResult.Success(mrz, frame))
            advanceUntilIdle()
            assertEquals(listOf(mrz), results)
            // Single-shot mode stays on Success showing the result, while continuous mode goes
            // back to Scanning.
            assertEquals(if (continuous) MrzState.Scanning else MrzState.Success(mrz), vm.uiSteps.value)
            vm.frameHandler.deliver(FrameHandlerResult.Success(mrz, frame))
            advanceUntilIdle()
            // A second identical result is submitted only when scanning is continuous: that gives
            // 2 results, otherwise the count stays at 1.
            assertEquals(if (continuous) 2 else 1, results.size)
            assertTrue(closes.isEmpty())
            collecting.cancel()
        }
    }

    @Test
    fun aReadZoneIsTakenOnceTheIntroThatOpenedByItselfIsDismissed() = runTest(dispatcher) {
        val vm = viewModel(intro = true)
        val results = mutableListOf<MrzScannerResult>(); val closes = mutableListOf<CloseReason>()
        val collecting = collect(vm, results, closes)
        // The intro opened on its own; once it is dismissed, the result that follows is taken as
        // usual.
        assertTrue(vm.showIntroDialog.value)
        vm.onIntroDialogDismiss()
        val mrz = MrzScannerResult(true, "P<UTOERIKSSON<<ANNA<MARIA", null)
        vm.frameHandler.deliver(FrameHandlerResult.Success(mrz, frame))
        advanceUntilIdle()
        assertEquals(listOf(mrz), results)
        collecting.cancel()
    }
}
