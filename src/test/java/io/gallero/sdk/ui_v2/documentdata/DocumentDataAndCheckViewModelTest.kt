/*
 * Exercises the document data extractor and cheque scanner view models with no camera. Each test
 * registers the frame handlers on a camera view that does nothing, enables preview, and then
 * pushes results straight into the frame handler's result handlers. All coroutines run on one
 * StandardTestDispatcher installed as Main, so nothing moves until advanceUntilIdle, and the
 * submit and close flows are collected into lists for the assertions. A real handleFrame call runs
 * the scanner, which yields the licence error these tests expect.
 */
package io.gallero.sdk.ui_v2.documentdata

import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IShakeAutoSnappingPredicate
import io.gallero.sdk.camera.autosnapping.ShakeAutoSnappingPredicate
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.check.DefaultCheckScanner
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentDetectionScores
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.documentdata.DefaultDocumentDataExtractor
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel.CheckScanningState
import io.gallero.sdk.ui_v2.check.screen.CheckScannerViewModel
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdata.screen.DocumentDataExtractorViewModel
import io.gallero.sdk.ui_v2.documentdata.screen.DocumentExtractionState
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.deliver
import io.gallero.sdk.ui_v2.textpattern.frame
import io.gallero.sdk.ui_v2.textpattern.noCamera
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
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
import org.robolectric.RuntimeEnvironment

/**
 * The document data extractor and cheque screens' view models, behind the licence check: an
 * extracted document is submitted after the success overlay, a document not found for longer than
 * its timeout raises the dialog whose buttons retry or close; a read cheque is submitted, and the
 * frame handlers' licence errors close or stop the screens.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DocumentDataAndCheckViewModelTest {
    /**
     * One dispatcher serves both as Main and as each view model's background dispatcher, so a
     * single scheduler orders all the work.
     */
    private val dispatcher = StandardTestDispatcher()

    /**
     * Main is replaced before every test and restored after it, so that code outside these tests
     * sees the normal Main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds a result whose status is the only part that varies. Nothing is detected: all eight
     * detection scores are zero and every list is empty.
     */
    private fun extraction(status: DocumentDataExtractionStatus) = DocumentDataExtractionResult(status, null,
        DocumentDetectionResult(DocumentDetectionStatus.ERROR_NOTHING_DETECTED, DocumentDetectionScores(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0.0))

    @Test
    fun anExtractedDocumentIsSubmittedAndANotFoundOneRaisesTheRetryDialog() = runTest(dispatcher) {
        // A no-document timeout of zero means the second not-found frame, arriving after any real
        // delay, is already past it.
        val vm = DocumentDataExtractorViewModel(DocumentDataExtractorScreenConfiguration().apply { noDocumentFoundTimeout = 0 },
            DocumentDataExtractorNativeConfiguration(), DefaultDocumentDataExtractor(SapSingleton.getInstance()), dispatcher, false, StubSoundController())
        vm.registerFrameHandlers(noCamera)
        val results = mutableListOf<DocumentDataExtractionResult>(); val closes = mutableListOf<CloseReason>()
        // The submit and close collectors run as sibling coroutines under one job, so a single
        // cancel at the end stops both.
        val collecting = launch { launch { vm.submitAction.collect { results.add(it) } }; vm.closeAction.collect { closes.add(it) } }
        // Turning preview on starts scanning; advanceUntilIdle lets the view model reach that
        // state first.
        vm.previewEnabled.value = true
        advanceUntilIdle()

        vm.frameHandler.deliver(FrameHandlerResult.Success(extraction(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND), frame))
        // Real time passes between the two not-found frames, so the second one arrives strictly
        // later than the first.
        Thread.sleep(5)
        vm.frameHandler.deliver(FrameHandlerResult.Success(extraction(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND), frame))
        advanceUntilIdle()
        // The state moves to ErrorNoDocument and the dialog with the retry and close buttons
        // appears.
        assertEquals(DocumentExtractionState.ErrorNoDocument, vm.uiSteps.value)
        // The OK button retries and dismisses the dialog.
        vm.alertDialog.value!!.okButtonClick()
        advanceUntilIdle()
        assertEquals(null, vm.alertDialog.value)

        val done = extraction(DocumentDataExtractionStatus.SUCCESS)
        // A successful extraction is submitted only after the success overlay; advanceUntilIdle
        // runs through its delay in virtual time.
        vm.frameHandler.deliver(FrameHandlerResult.Success(done, frame))
        advanceUntilIdle()
        assertEquals(listOf(done), results)

        // the handler waits for the close to be taken, as the camera's frame thread does
        withContext(Dispatchers.Default) { vm.frameHandler.handleFrame(frame) }
        // Back press closes the screen after the licence close, so the closes arrive in that
        // order.
        vm.onBackPressed()
        advanceUntilIdle()
        assertEquals(listOf(LicenseInvalid, CanceledByUser), closes)
        collecting.cancel()
    }

    @Test
    fun aReadChequeIsSubmittedAndWithoutLicenceScanningStops() = runTest(dispatcher) {
        val vm = CheckScannerViewModel(CheckScannerScreenConfiguration(), CheckNativeConfiguration(),
            DefaultCheckScanner(SapSingleton.getInstance()), dispatcher, false, StubSoundController(), ShakeAutoSnappingPredicate(RuntimeEnvironment.getApplication()))
        vm.registerFrameHandlers(noCamera)
        val results = mutableListOf<CheckScanningResult>()
        val collecting = launch { vm.submitAction.collect { results.add(it) } }
        vm.previewEnabled.value = true
        advanceUntilIdle()
        // A cheque result with a successful magnetic ink strip status is submitted unchanged.
        val cheque = CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS)
        vm.frameHandler.deliver(FrameHandlerResult.Success(cheque, frame))
        advanceUntilIdle()
        assertEquals(listOf(cheque), results)

        // A real frame runs the scanner, and its licence error moves the screen to ErrorLicense
        // and stops scanning.
        vm.frameHandler.handleFrame(frame)
        advanceUntilIdle()
        assertEquals(CheckScanningState.ErrorLicense, vm.uiSteps.value)
        collecting.cancel()
    }

    @Test
    fun aChequeScanPausedByThePreviewSettlesAndScansAgainOnResume() = runTest(dispatcher) {
        // the main thread runs each resumed collector at once, as Dispatchers.Main.immediate does
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        // every step sets the shake predicate, so it counts the steps the screen passes through
        var steps = 0
        // Throws IllegalStateException on the 100th call, so an endless back-and-forth between
        // states fails the test instead of hanging it.
        val predicate = object : IShakeAutoSnappingPredicate {
            override fun setEnabled(enabled: Boolean) = check(++steps < 100) { "the steps never settle" }
            override fun checkState(param: Unit) = true
        }
        // An anonymous subclass of the base view model is used without registering any frame
        // handlers, so only the preview switch drives its state.
        val vm = object : BaseCheckScannerViewModel(CheckScannerScreenConfiguration(), CheckNativeConfiguration(),
            DefaultCheckScanner(SapSingleton.getInstance()), backgroundDispatcher = dispatcher, flashAvailable = false,
            beeper = StubSoundController(), shakePredicate = predicate) {}
        vm.previewEnabled.value = true
        advanceUntilIdle()
        assertTrue(vm.uiSteps.value is CheckScanningState.Scanning)

        // Turning preview off returns the screen to Initial, and turning it on again resumes
        // Scanning, with the step count staying under 100.
        vm.previewEnabled.value = false
        advanceUntilIdle()
        assertEquals(CheckScanningState.Initial, vm.uiSteps.value)
        vm.previewEnabled.value = true
        advanceUntilIdle()
        assertTrue(vm.uiSteps.value is CheckScanningState.Scanning)
    }
}
