package io.gallero.sdk.ui_v2.barcode

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.settleMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import java.time.Duration

/**
 * The barcode scanner screen: started through its result contract it meets the licence check; behind
 * the check, its view runs each use case with the frame handler's results delivered as the SDK does.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val frame = FrameHandler.Frame(ByteArray(0), 100, 100, 0, null, null, 100, 100)
    private val scanned = mutableListOf<BarcodeScannerUiResult>()
    private lateinit var controller: ActivityController<ComponentActivity>

    @Before
    fun setUp() {
        GalleroSDKInitializer().initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    @After
    fun tearDown() {
        if (!::controller.isInitialized) return
        idle(100)
        controller.pause().stop().destroy()
        idle(100)
        settleMainLooper()
    }

    @Test
    fun withoutALicenceTheScreenClosesWithTheLicenceResult() {
        val contract = BarcodeScannerActivity.ResultContract()
        val intent = contract.createIntent(app, BarcodeScannerScreenConfiguration())

        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(BaseActivity.RESULT_ERROR_LICENSE_INVALID, result.resultCode)
        assertTrue(result.isLicenseInvalid)
        assertNull(result.result)
    }

    @Test
    fun aFinishedScanTravelsAsAResultRepositoryKey() {
        val contract = BarcodeScannerActivity.ResultContract()
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java,
            contract.createIntent(app, BarcodeScannerScreenConfiguration())).get()

        activity.finishWithResult(BarcodeScannerUiResult(listOf(BarcodeScannerUiItem(barcode("a"), 3)), zoomFactor = 2f))

        val resultIntent = shadowOf(activity).resultIntent
        assertTrue(resultIntent.getStringExtra(BaseActivity.EXTRA_RTU_RESULT)!!.isNotEmpty())
        val result = contract.parseResult(shadowOf(activity).resultCode, resultIntent)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf("a" to 3), items(result.result!!))
        assertEquals(2f, result.result!!.zoomFactor)
    }

    @Test
    fun aConfigurationStartedTwiceSendsItsMapperBothTimes() {
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) =
                result.onResult(BarcodeMappedData("Title ${barcodeItem.text}", "sub", ""))
        }
        val configuration = BarcodeScannerScreenConfiguration().apply {
            useCase = SingleScanningMode(barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper))
        }
        val contract = BarcodeScannerActivity.ResultContract()
        repeat(2) {
            val sent = contract.createIntent(app, configuration).getBundleExtra("CUSTOM_CONFIGURATION")!!
            assertEquals(mapper.javaClass, sent.getSerializable("BARCODE_ITEM_MAPPER"))
        }
        assertSame(mapper, (configuration.useCase as SingleScanningMode).barcodeInfoMapping!!.barcodeItemMapper)
    }

    @Test
    fun singleModeConfirmsTheMappedBarcodeNearestTheCentre() {
        val mapper = object : BarcodeItemMapper {
            override fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) =
                result.onResult(BarcodeMappedData("Title ${barcodeItem.text}", "sub", ""))
        }
        val vm = open<SingleScanningUseCaseViewModel>(SingleScanningMode(confirmationSheetEnabled = true,
            barcodeInfoMapping = BarcodeInfoMapping(barcodeItemMapper = mapper)).apply { submitButton.text = "Submit" })
        assertFalse(arOverlayAttached())

        scan(vm, barcode("edge", 10f, 10f), barcode("centre", 52f, 48f))
        waitFor { text("Title centre") != null }
        click(text("Submit")!!)

        waitFor { scanned.isNotEmpty() }
        assertEquals(listOf("centre" to 1), items(scanned.single()))
    }

    @Test
    fun multipleModeWithTheArOverlaySelectingByItselfListsTheScansInItsSheet() {
        val vm = open<MultipleScanningUseCaseViewModel>(MultipleScanningMode(countingRepeatDelay = 0).apply {
            sheetContent.title.text = "%d scanned"
            arOverlay.visible = true
            arOverlay.automaticSelectionEnabled = true
        })
        assertTrue(arOverlayAttached())
        waitFor { arHandlerAdded(vm) }

        scan(vm, barcode("a"), barcode("b", 20f, 20f))
        waitFor { text("2 scanned") != null }
        click(tagged("SUBMIT_BUTTON"))

        waitFor { scanned.isNotEmpty() }
        assertEquals(setOf("a" to 1, "b" to 1), items(scanned.single()).toSet())
    }

    @Test
    fun findAndPickShowsItsProgressAndSubmitsThePickedBarcodes() {
        val vm = open<FindAndPickUseCaseViewModel>(FindAndPickScanningMode(countingRepeatDelay = 0,
            expectedBarcodes = listOf(ExpectedBarcode("x", "X", count = 2), ExpectedBarcode("y", "Y", count = 1))).apply {
            sheetContent.title.text = "%d/%d scanned"
            arOverlay.visible = true
        })
        assertTrue(arOverlayAttached())
        waitFor { arHandlerAdded(vm) }

        scan(vm, barcode("x"), barcode("stranger", 10f, 10f))
        waitFor { text("1/3 scanned") != null }
        scan(vm, barcode("x"))
        scan(vm, barcode("y"))
        waitFor { text("3/3 scanned") != null }
        click(tagged("SUBMIT_BUTTON"))

        waitFor { scanned.isNotEmpty() }
        assertEquals(setOf("x" to 2, "y" to 1), items(scanned.single()).toSet())
    }


    private fun barcode(text: String, cx: Float = 50f, cy: Float = 50f) =
        BarcodeItem(text = text, type = BarcodeFormat.QR_CODE, locationPoints = arrayOf(
            ResultPoint(cx - 5, cy - 5), ResultPoint(cx + 5, cy - 5), ResultPoint(cx + 5, cy + 5), ResultPoint(cx - 5, cy + 5)))

    private fun items(result: BarcodeScannerUiResult) = result.items.map { it.barcode.text to it.count }

    /** Shows the screen's view for [useCase] and returns the view model it chose. */
    private inline fun <reified V : BaseBarcodeViewModel> open(useCase: BarcodeUseCase): V {
        val configuration = BarcodeScannerScreenConfiguration().apply {
            this.useCase = useCase
            sound.successBeepEnabled = false
        }
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { BarcodeScannerView(configuration = configuration, onBarcodeScanned = { scanned += it }) }
        idle(100)
        return ViewModelProvider(controller.get())[V::class.java]
    }

    /** Hands a frame's barcodes to the frame handler's result handlers, the way handleFrame does. */
    private fun scan(vm: BaseBarcodeViewModel, vararg items: BarcodeItem) {
        BarcodeScannerFrameHandler::class.java.getDeclaredMethod("notifyHandlers", FrameHandlerResult::class.java)
            .apply { isAccessible = true }
            .invoke(vm.frameHandler, FrameHandlerResult.Success(BarcodeScannerResult(items.toList(), true), frame))
        idle(50)
    }

    /** The AR overlay's result handler joins the view model's once the camera has opened. */
    private fun arHandlerAdded(vm: BaseBarcodeViewModel) =
        (BarcodeScannerFrameHandler::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(vm.frameHandler) as Set<*>).size >= 2

    private fun arOverlayAttached() =
        controller.get().window.decorView.findViewById<View>(io.gallero.sdk.ui_v2.common.R.id.camera_ar_overlay_view) != null

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The Compose roots on screen: the screen's and those inside it (the AR overlay's). */
    private fun roots(view: View): List<ViewRootForTest> =
        listOfNotNull(view as? ViewRootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots(controller.get().window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun text(value: String) = nodes().firstOrNull { value in it.texts() }

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; on screen: " + nodes().flatMap { it.texts() } }
            idle(50)
            Thread.sleep(10)
        }
    }
}
