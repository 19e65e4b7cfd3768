/*
 * Drives the single, multiple and find-and-pick barcode view models without a camera or screen.
 * Each test builds a view model through create: it starts collecting resultFlow on the main
 * dispatcher, grants the camera permission, and then pushes scanner results straight into the view
 * model's frame handler. After every step the Robolectric main looper is idled, so launched
 * coroutines run before the next assertion. The later helper moves the looper clock forward to get
 * past counting repeat delays. Tests check the collected results, StateFlow values such as
 * uiSteps, count and barcodes, and the outcome of click handlers called on the view model.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.DefaultBarcodeScanner
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.util.snap.SoundController
import io.gallero.sdk.util.snap.SoundControllerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.CoroutineContext

/**
 * The three barcode use cases behind the licence check: frames reach the view models through the
 * frame handler's result handlers, as the SDK delivers them, and the result comes out of resultFlow.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeUseCaseViewModelTest {

    /**
     * Every delivered scanner result carries this frame. Its byte array is empty, and no test
     * reads it.
     */
    private val frame = FrameHandler.Frame(ByteArray(0), 100, 100, 0, null, null, 100, 100)

    /**
     * The four location points form a 10 by 10 square around (cx, cy). For example, cx = 20 and cy
     * = 20 gives the corners (15,15), (25,15), (25,25) and (15,25). Every barcode defaults to the
     * centre (50, 50) and to QR_CODE.
     */
    private fun barcode(text: String, cx: Float = 50f, cy: Float = 50f, format: BarcodeFormat = BarcodeFormat.QR_CODE) =
        BarcodeItem(text = text, type = format, locationPoints = arrayOf(
            ResultPoint(cx - 5, cy - 5), ResultPoint(cx + 5, cy - 5), ResultPoint(cx + 5, cy + 5), ResultPoint(cx - 5, cy + 5)))

    /**
     * With the success beep off, a scan makes no sound, so the tests run with only the use case
     * changed.
     */
    private fun config(useCase: BarcodeUseCase) = BarcodeScannerScreenConfiguration().apply {
        this.useCase = useCase
        sound.successBeepEnabled = false
    }

    /**
     * The collector is launched before the permission grant, and idle() runs both. Every result
     * emitted after the grant therefore lands in the returned list, in emission order.
     */
    private fun <V : BaseBarcodeViewModel> started(vm: V): Pair<V, MutableList<Result<BarcodeScannerUiResult, CloseReason>>> {
        val results = mutableListOf<Result<BarcodeScannerUiResult, CloseReason>>()
        CoroutineScope(Dispatchers.Main).launch { vm.resultFlow.collect { results += it } }
        vm.barcodePermissionGranted(true)
        idle()
        return vm to results
    }

    /**
     * The ctor argument is a constructor reference. Each view model gets a new
     * DefaultBarcodeScanner, the main dispatcher as its coroutine context, false for the Boolean
     * parameter, and a real sound controller on the Robolectric application.
     */
    private fun <V : BaseBarcodeViewModel> create(
        ctor: (BarcodeScannerScreenConfiguration, BarcodeNativeConfiguration, BarcodeScanner, CoroutineContext, Boolean, SoundController) -> V,
        useCase: BarcodeUseCase,
    ) = started(ctor(config(useCase), BarcodeNativeConfiguration(), DefaultBarcodeScanner(), Dispatchers.Main, false,
        SoundControllerImpl(RuntimeEnvironment.getApplication())))

    private fun single(useCase: SingleScanningMode) = create(::SingleScanningUseCaseViewModel, useCase)

    private fun multiple(useCase: MultipleScanningMode) = create(::MultipleScanningUseCaseViewModel, useCase)

    private fun findAndPick(useCase: FindAndPickScanningMode) = create(::FindAndPickUseCaseViewModel, useCase)

    /** Hands a result to the frame handler's result handlers, the way handleFrame does. */
    private fun deliver(handler: BarcodeScannerFrameHandler, result: FrameHandlerResult<BarcodeScannerResult?, SdkLicenseError>) {
        // notifyHandlers is not public, so it is looked up by reflection and made accessible. The
        // idle() call afterwards lets the view model's coroutines react before the caller asserts.
        BarcodeScannerFrameHandler::class.java.getDeclaredMethod("notifyHandlers", FrameHandlerResult::class.java)
            .apply { isAccessible = true }.invoke(handler, result)
        idle()
    }

    /**
     * The items go into a successful result in argument order, attached to the shared empty frame.
     */
    private fun scan(vm: BaseBarcodeViewModel, vararg items: BarcodeItem) =
        deliver(vm.frameHandler, FrameHandlerResult.Success(BarcodeScannerResult(items.toList(), true), frame))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * idleFor advances the looper clock by ms and runs every task that falls due. This is how a
     * counting repeat delay runs out.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Casting to Result.Success makes the test fail with a ClassCastException if the screen closed
     * with a failure. Each item becomes a (text, count) pair.
     */
    private fun items(result: Result<BarcodeScannerUiResult, CloseReason>) =
        ((result as Result.Success).value.items).map { it.barcode.text to it.count }

    @Test
    fun singleModeReturnsTheBarcodeNearestTheCentre() {
        val (vm, results) = single(SingleScanningMode())
        // "centre" at (52, 48) is about 2.8 units from (50, 50), while "edge" at (10, 10) is about
        // 56.6 units away. So the only result holds "centre" with count 1.
        scan(vm, barcode("edge", 10f, 10f), barcode("centre", 52f, 48f))
        assertEquals(listOf("centre" to 1), items(results.single()))
    }

    @Test
    fun singleModeConfirmsAndMapsBeforeReturning() {
        // While fail is true, the mapper reports through onError and never calls result.
        val mapper = object : BarcodeItemMapper {
            var fail = true
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) =
                if (fail) onError.onError() else result.onResult(BarcodeMappedData("Title ${barcodeItem.text}", "sub", ""))
        }
        val (vm, results) = single(SingleScanningMode(confirmationSheetEnabled = true,
            barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper)))
        // Mapping for "a" fails, so the step switches to MappingFailure instead of presenting a
        // result.
        scan(vm, barcode("a"))
        assertTrue(vm.uiSteps.value is SingleScanningStep.MappingFailure)
        // This second barcode arrives while the failure step is shown. After the retry, the
        // presented title is still "Title a", so the "b" scan did not replace the pending barcode.
        scan(vm, barcode("b"))
        mapper.fail = false
        vm.onRetryClick(); idle()
        val presented = vm.uiSteps.value as SingleScanningStep.PresentingResult
        assertEquals("Title a", presented.data.title)
        // With the confirmation sheet on, nothing reaches resultFlow until the user submits.
        assertTrue(results.isEmpty())
        vm.onSubmitClick(); idle()
        assertEquals(listOf("a" to 1), items(results.single()))
    }

    @Test
    fun aRefusedFrameClosesWithTheLicenceResult() {
        val (vm, results) = single(SingleScanningMode())
        // A failed frame carrying SdkLicenseError ends the screen with
        // Result.Failure(LicenseInvalid) as its only result.
        deliver(vm.frameHandler, FrameHandlerResult.Failure(SdkLicenseError("no licence")))
        assertEquals(Result.Failure(LicenseInvalid), results.single())
    }

    @Test
    fun multipleModeCountsRepeatsAfterTheDelayAndSubmitsTheList() {
        val (vm, results) = multiple(MultipleScanningMode(mode = MultipleBarcodesScanningMode.COUNTING, countingRepeatDelay = 1000))
        // Trace with a 1000 ms repeat delay. The first frame counts "a" and "b", giving 2. The
        // second "a" comes within the delay and is not counted. After later(1000) the third "a"
        // counts, giving 3. Submitting yields a=2 and b=1.
        scan(vm, barcode("a"), barcode("b", 20f, 20f))
        scan(vm, barcode("a"))
        later(1000)
        scan(vm, barcode("a"))
        assertEquals(3, vm.count.value)
        vm.onSubmitClick(); idle()
        assertEquals(setOf("a" to 2, "b" to 1), items(results.single()).toSet())
    }

    @Test
    fun countingASingleBarcodeDownRemovesItAndLaterListChangesStillApply() {
        // With no repeat delay, "a" and "b" each start at 1. The minus on "a" takes it to zero,
        // which removes it from the list. The plus on "b" still applies, giving b=2.
        val (vm, _) = multiple(MultipleScanningMode(countingRepeatDelay = 0))
        scan(vm, barcode("a"), barcode("b", 20f, 20f))
        val (a, b) = listOf("a", "b").map { text -> vm.barcodes.value.single { it.title == text }.uuid }
        vm.onCounterMinus(a); idle()
        vm.onCounterPlus(b); idle()
        assertEquals(listOf(b to 2), vm.barcodes.value.map { it.uuid to it.count })
    }

    @Test
    fun uniqueModeListsEachBarcodeOnce() {
        val (vm, _) = multiple(MultipleScanningMode(mode = MultipleBarcodesScanningMode.UNIQUE, countingRepeatDelay = 0))
        // In UNIQUE mode, the two QR "a" items collapse into one entry. The EAN_13 "a" becomes a
        // second entry because the format differs. Scanning "a" again 10 ms later leaves both
        // counts at 1.
        scan(vm, barcode("a"), barcode("a"), barcode("a", format = BarcodeFormat.EAN_13))
        later(10)
        scan(vm, barcode("a"))
        assertEquals(listOf(1, 1), vm.barcodes.value.map { it.count })
    }

    @Test
    fun findAndPickCountsExpectedBarcodesUpToTheirCountAndIgnoresOthers() {
        // Trace: "x" is expected twice and "y" once, so requestedCount is 2 + 1 = 3. Three frames
        // of "x" stop counting at 2, and "stranger" is never counted. Scanning "y" completes the
        // list, which enables submit.
        val (vm, results) = findAndPick(FindAndPickScanningMode(countingRepeatDelay = 0,
            expectedBarcodes = listOf(ExpectedBarcode("x", "X", count = 2), ExpectedBarcode("y", "Y", count = 1))))
        for (i in 1..3) {
            scan(vm, barcode("x"), barcode("stranger", 10f, 10f))
            later(10)
        }
        assertEquals(2, vm.count.value)
        assertEquals(3, vm.requestedCount.value)
        scan(vm, barcode("y"))
        assertTrue(vm.submitButtonEnabled.value)
        vm.onSubmitClick(); idle()
        assertEquals(setOf("x" to 2, "y" to 1), items(results.single()).toSet())
    }

    @Test
    fun findAndPickAsksBeforeSubmittingAPartialScan() {
        // Only one of the two expected "x" is scanned. So the first submit opens the partial-scan
        // dialog instead of emitting a result.
        val (vm, results) = findAndPick(FindAndPickScanningMode(countingRepeatDelay = 0, partialScannedAlertDialogEnabled = true,
            expectedBarcodes = listOf(ExpectedBarcode("x", count = 2))))
        scan(vm, barcode("x"))
        vm.onSubmitClick(); idle()
        assertTrue(vm.dialog.value is FindAndPickUseCaseViewModel.FindAndPickDialogPartial)
        // while the alert is open no frame counts, and back closes the alert first
        scan(vm, barcode("x"))
        assertEquals(false, vm.goBack()); idle()
        // The count is still 1 because the scan made while the alert was open was ignored.
        assertEquals(1, vm.count.value)
        // The second submit reopens the alert. Approving it emits the partial list with x=1.
        vm.onSubmitClick(); idle()
        vm.onSubmitApproved(); idle()
        assertEquals(listOf("x" to 1), items(results.single()))
    }

    @Test
    fun aManualCountReplacesTheScannedOneAndAFailedMappingCanBeDropped() {
        // The mapper fails only for the text "bad"; every other barcode maps to title "T".
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) =
                if (barcodeItem.text == "bad") onError.onError() else result.onResult(BarcodeMappedData("T", "S", ""))
        }
        val (vm, _) = multiple(MultipleScanningMode(barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper)))
        // One failed mapping is enough to raise the error dialog.
        scan(vm, barcode("good"), barcode("bad", 20f, 20f))
        assertTrue(vm.showErrorDialog.value)
        // Cancelling the error dialog drops the barcode that failed to map, so only "good" is
        // left, under its mapped title "T".
        vm.onCancelErrorDialogClick(); idle()
        assertEquals(listOf("T"), vm.barcodes.value.map { it.title })

        val uuid = vm.barcodes.value.single().uuid
        // The manual-count dialog opens with the barcode's current count of 1.
        vm.onCounterManual(uuid); idle()
        assertEquals(1, vm.countEditDialog.value?.count)
        // Setting the counter to 7 replaces the scanned count instead of adding to it, so the
        // total is 7, not 8. The edit dialog is cleared to null.
        vm.onSetBarcodeCounter(uuid, 7); idle()
        assertEquals(7, vm.count.value)
        assertEquals(null, vm.countEditDialog.value)
    }
}
