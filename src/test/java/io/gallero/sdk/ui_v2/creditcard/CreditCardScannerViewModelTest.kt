/*
 * Drives the credit card view model directly, on a StandardTestDispatcher installed as Main, with
 * a camera that does nothing. Results are pushed straight into the frame handler's registered
 * result handlers, so the test chooses the scanning outcome, while a real handleFrame call
 * exercises the licence check. Collectors record submitAction and closeAction, and
 * advanceUntilIdle runs all queued coroutines and virtual delays between steps. setMain must run
 * before the view model exists, and resetMain undoes it.
 */
package io.gallero.sdk.ui_v2.creditcard

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.creditcard.CreditCardScannerFrameHandler
import io.gallero.sdk.creditcard.CreditCardScanningResult
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.creditcard.DefaultCreditCardScanner
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.screen.CreditCardViewModel
import io.gallero.sdk.util.snap.StubSoundController
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The credit card screen's view model, behind the licence check: a read card is submitted after
 * the success overlay, a frame without a card keeps scanning, and the frame handler's licence
 * error closes the screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CreditCardScannerViewModelTest {
    /**
     * The same scheduler is used for Main, for the view model's own dispatcher and for runTest, so
     * a single advanceUntilIdle drains all of them.
     */
    private val dispatcher = StandardTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * A dynamic proxy answers every IGalleroCameraView call with null, so registerFrameHandlers
     * has a camera to attach to without any real camera behind it.
     */
    private val camera = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGalleroCameraView::class.java)) { _, _, _ -> null } as IGalleroCameraView

    /**
     * A tiny 4x2 frame. Only its presence matters to the delivered results; handleFrame passes it
     * to the real handler.
     */
    private val frame = FrameHandler.Frame(ByteArray(12), 4, 2, 0, null, null, 4, 2)

    /**
     * Reads the handler's private resultHandlers set by reflection and calls each handler with the
     * given result. This skips frame processing, so any status can be fed in.
     */
    @Suppress("UNCHECKED_CAST")
    private fun CreditCardScannerFrameHandler.deliver(result: FrameHandlerResult<CreditCardScanningResult, SdkLicenseError>) =
        (CreditCardScannerFrameHandler::class.java.getDeclaredField("resultHandlers").apply { isAccessible = true }
            .get(this) as Set<CreditCardScannerFrameHandler.ResultHandler>).forEach { it.handle(result) }

    @Test
    fun aReadCardIsSubmittedAndWithoutLicenceTheScreenCloses() = runTest(dispatcher) {
        // The view model works on the test dispatcher. registerFrameHandlers must run before any
        // delivery, or the result set has no view model handler in it.
        val vm = CreditCardViewModel(
            CreditCardScannerScreenConfiguration(), CreditCardNativeConfiguration(),
            DefaultCreditCardScanner(SapSingleton.getInstance()), dispatcher, false, StubSoundController()
        ).also { it.registerFrameHandlers(camera) }
        val results = mutableListOf<CreditCardScanningResult>(); val closes = mutableListOf<CloseReason>()
        // Both collectors are children of one job, so cancelling it at the end stops them. Without
        // that cancel, runTest would keep waiting on flows that never complete.
        val collecting = launch {
            vm.submitAction.onEach { results.add(it) }.launchIn(this)
            vm.closeAction.onEach { closes.add(it) }.launchIn(this)
        }
        // The preview flag is set and the scheduler drained before any result arrives, so whatever
        // that change starts has already run.
        vm.previewEnabled.value = true
        advanceUntilIdle()

        // An INCOMPLETE status submits nothing; scanning goes on.
        vm.frameHandler.deliver(FrameHandlerResult.Success(CreditCardScanningResult(CreditCardScanningStatus.INCOMPLETE), frame))
        advanceUntilIdle()
        assertEquals(emptyList<CreditCardScanningResult>(), results)

        val card = CreditCardScanningResult(CreditCardScanningStatus.SUCCESS)
        vm.frameHandler.deliver(FrameHandlerResult.Success(card, frame))
        // advanceUntilIdle skips the success overlay's delay in virtual time, so the card is
        // submitted exactly once.
        advanceUntilIdle()
        assertEquals(listOf(card), results)

        // A real frame reaches the recognizer without a licence, and the handler's licence error
        // becomes the LicenseInvalid close reason.
        vm.frameHandler.handleFrame(frame)
        advanceUntilIdle()
        assertEquals(listOf<CloseReason>(LicenseInvalid), closes)
        collecting.cancel()
    }
}
