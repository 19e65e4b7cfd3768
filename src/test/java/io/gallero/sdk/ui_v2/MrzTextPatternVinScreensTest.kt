package io.gallero.sdk.ui_v2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.textpattern.SymbolBox
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.settleMainLooper
import io.gallero.sdk.ui_v2.mrz.MrzScannerActivity
import io.gallero.sdk.ui_v2.mrz.MrzScannerView
import io.gallero.sdk.ui_v2.mrz.configuration.LocalMrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerUiResult
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzViewModel
import io.gallero.sdk.ui_v2.textpattern.TextPatternScannerActivity
import io.gallero.sdk.ui_v2.textpattern.TextPatternScannerView
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerUiResult
import io.gallero.sdk.ui_v2.textpattern.deliver
import io.gallero.sdk.ui_v2.textpattern.frame
import io.gallero.sdk.ui_v2.textpattern.screen.BaseTextPatternViewModel
import io.gallero.sdk.ui_v2.vin.VinScannerActivity
import io.gallero.sdk.ui_v2.vin.VinScannerView
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import io.gallero.sdk.ui_v2.vin.screen.BaseVinViewModel
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinBarcodeResult
import io.gallero.sdk.vin.VinScannerResult
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The MRZ, text pattern and VIN Compose screens as a caller starts them. The SDK is initialised
 * without a licence key: each screen started through its ResultContract closes with the licence
 * result. Behind the check, each screen's view runs with its view model, fed with the results as
 * the frame handler delivers them, and hands on what its code defines.
 */
@RunWith(RobolectricTestRunner::class)
class MrzTextPatternVinScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var host: ComponentActivity
    private val closed = mutableListOf<CloseReason>()

    @Before
    fun sdkWithoutKeyAndABackCamera() {
        GalleroSDKInitializer().initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        host = controller.setup().get()
    }

    @After
    fun tearDown() {
        idle(100)
        controller.pause().stop().destroy()
        idle(100)
        settleMainLooper()
    }

    @Test
    fun mrzScreenReturnsTheReadZoneAndItsDocument() {
        val contract = MrzScannerActivity.ResultContract()
        assertTrue(refused(MrzScannerActivity::class.java, contract.createIntent(app, MrzScannerScreenConfiguration()), contract::parseResult))

        val scanned = mutableListOf<MrzScannerUiResult>()
        val configuration = MrzScannerScreenConfiguration().apply { successOverlay.message.text = "Read zone scanned" }
        host.setContent { MrzScannerView(configuration = configuration, onMrzScanned = { scanned += it }, onMrzScannerClosed = { closed += it }) }
        val viewModel = viewModel<BaseMrzViewModel>()
        viewModel.previewEnabled.value = true
        idle(100)

        viewModel.frameHandler.deliver(FrameHandlerResult.Success(MrzScannerResult(true, "P<UTOERIKSSON<<ANNA<MARIA", null), frame))
        waitFor("Read zone scanned")
        waitFor { scanned.isNotEmpty() }
        assertEquals(listOf(MrzScannerUiResult("P<UTOERIKSSON<<ANNA<MARIA", null)), scanned)
        assertTrue(closed.isEmpty())
    }

    @Test
    fun textPatternScreenReturnsTheTextItsBoxesAndConfidence() {
        val contract = TextPatternScannerActivity.ResultContract()
        assertTrue(refused(TextPatternScannerActivity::class.java, contract.createIntent(app, TextPatternScannerScreenConfiguration()), contract::parseResult))

        val scanned = mutableListOf<TextPatternScannerUiResult>()
        val configuration = TextPatternScannerScreenConfiguration().apply {
            topUserGuidance.title.text = "Scan a line of text"
            finderViewUserGuidance.title.text = "Hold the line in the frame"
            successOverlay.message.text = "Text scanned"
        }
        host.setContent { TextPatternScannerView(configuration = configuration, onTextPatternScanned = { scanned += it }) }
        val viewModel = viewModel<BaseTextPatternViewModel>()
        viewModel.previewEnabled.value = true
        waitFor("Scan a line of text")
        waitFor("Hold the line in the frame")

        val words = listOf(WordBox("AB-1234", Rect(0, 0, 40, 10), 0.9))
        val symbols = listOf(SymbolBox("A", Rect(0, 0, 5, 10), 0.8))
        viewModel.frameHandler.deliver(FrameHandlerResult.Success(TextPatternScannerResult("AB-1234", words, symbols, 0.85, true), frame))
        waitFor("Text scanned")
        waitFor { scanned.isNotEmpty() }
        assertEquals(listOf(TextPatternScannerUiResult("AB-1234", words, symbols, 0.85)), scanned)
    }

    @Test
    fun vinScreenReturnsTheTextAndTheBarcodeResultOnceConfirmed() {
        val contract = VinScannerActivity.ResultContract()
        assertTrue(refused(VinScannerActivity::class.java, contract.createIntent(app, VinScannerScreenConfiguration()), contract::parseResult))

        val scanned = mutableListOf<VinScannerUiResult>()
        val configuration = VinScannerScreenConfiguration().apply {
            confirmationAlertDialogEnabled = true
            confirmationAlertDialog.okButton.text = "Use this VIN"
        }
        host.setContent { VinScannerView(configuration = configuration, onVinScanned = { scanned += it }) }
        val viewModel = viewModel<BaseVinViewModel>()
        viewModel.previewEnabled.value = true
        idle(100)

        val text = TextPatternScannerResult("WVWZZZ1JZXW000001", emptyList(), emptyList(), 0.9, true)
        val barcode = VinBarcodeResult("WVWZZZ1JZXW000001", VinBarcodeExtractionStatus.SUCCESS)
        viewModel.frameHandler.deliver(FrameHandlerResult.Success(VinScannerResult(text, barcode), frame))
        waitFor("\"WVWZZZ1JZXW000001\"")
        click(waitFor("Use this VIN"))
        waitFor { scanned.isNotEmpty() }
        assertEquals(listOf(VinScannerUiResult(text, barcode)), scanned)
    }

    @Test
    fun withTheCameraPermissionDeniedThePermissionViewClosesTheScreenAsCancelled() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val configuration = TextPatternScannerScreenConfiguration().apply { cameraPermission.closeButton.text = "Close" }
        host.setContent { TextPatternScannerView(configuration = configuration, onTextPatternScannerClosed = { closed += it }) }
        click(waitFor("Close"))
        waitFor { closed.isNotEmpty() }
        assertEquals(listOf<CloseReason>(CanceledByUser), closed)
        assertFalse(viewModel<BaseTextPatternViewModel>().permissionEnabled.value)
    }

    @Test
    fun backDropsTheOpenConfirmationFirstThenClosesTheScreenAsTheTopBarCancelDoes() {
        val configuration = VinScannerScreenConfiguration().apply {
            confirmationAlertDialogEnabled = true
            topBar.cancelButton.text = "Cancel"
        }
        host.setContent { VinScannerView(configuration = configuration, onVinScannerClosed = { closed += it }) }
        val viewModel = viewModel<BaseVinViewModel>()
        viewModel.previewEnabled.value = true
        idle(100)
        val text = TextPatternScannerResult("WVWZZZ1JZXW000001", emptyList(), emptyList(), 0.9, true)
        viewModel.frameHandler.deliver(FrameHandlerResult.Success(VinScannerResult(text, VinBarcodeResult("", VinBarcodeExtractionStatus.SUCCESS)), frame))
        waitFor("\"WVWZZZ1JZXW000001\"")
        host.onBackPressedDispatcher.onBackPressed()
        waitFor { viewModel.confirmationDialog.value == null }
        assertTrue(closed.isEmpty())
        host.onBackPressedDispatcher.onBackPressed()
        waitFor { closed.size == 1 }
        click(waitFor("Cancel"))
        waitFor { closed.size == 2 }
        assertEquals(listOf<CloseReason>(CanceledByUser, CanceledByUser), closed)
    }

    @Test
    fun continuousMrzScanningThatTheHostSwitchesOnKeepsScanningAfterAResult() {
        val scanned = mutableListOf<MrzScannerUiResult>()
        val configuration = MrzScannerScreenConfiguration().apply { successOverlay.timeout = 100 }
        host.setContent {
            CompositionLocalProvider(LocalMrzNativeConfiguration provides MrzNativeConfiguration(enableContinuousScanning = true)) {
                MrzScannerView(configuration = configuration, onMrzScanned = { scanned += it })
            }
        }
        val viewModel = viewModel<BaseMrzViewModel>()
        viewModel.previewEnabled.value = true
        idle(100)
        repeat(2) {
            viewModel.frameHandler.deliver(FrameHandlerResult.Success(MrzScannerResult(true, "LINE$it", null), frame))
            waitFor { scanned.size == it + 1 }
        }
        assertEquals(listOf("LINE0", "LINE1"), scanned.map { it.rawMRZ })
    }

    /** The screen started through its contract closes at once; true when the result says the licence is invalid. */
    private fun <R : GalleroActivityResult<*>> refused(cls: Class<out Activity>, intent: Intent, parse: (Int, Intent?) -> R): Boolean {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        assertTrue(activity.isFinishing)
        return parse(shadowOf(activity).resultCode, shadowOf(activity).resultIntent).isLicenseInvalid
    }

    /** The view model that the screen's view created in the host. */
    private inline fun <reified VM : ViewModel> viewModel(): VM {
        idle(50)
        return ViewModelProvider(host)[VM::class.java]
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The nodes of every window: the screen's and those of its dialogs and sheets. */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
        views.toList().mapNotNull(::root).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(node: SemanticsNode) {
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitFor(text: String): SemanticsNode {
        waitFor { nodes().any { text in it.texts() } }
        return nodes().first { text in it.texts() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; on screen: " + nodes().flatMap { it.texts() } }
            idle(50)
        }
    }
}
