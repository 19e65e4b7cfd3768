/*
 * Checks the cheque, credit card and document data extractor screens in two ways. First, each
 * activity is started through its result contract and its result is parsed back. Second, each
 * Compose view is hosted inside a plain ComponentActivity. A test-owned Recomposer renders the
 * views on the Robolectric main looper, under an animation policy that freezes endless animations
 * so the looper can go idle. setUp has to run first: it initialises the SDK, grants the camera,
 * creates the host and starts recomposition. tearDown idles, destroys the host, cancels the
 * recomposer and its scope, and settles the looper. View tests fetch the view model that the view
 * stored in the host's ViewModelProvider, feed it results, and wait past the success overlay
 * timeout. Clicks go through the semantics tree under the host's decor view.
 */
package io.gallero.sdk.ui_v2.check

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.creditcard.CreditCardScanningResult
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentDetectionScores
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerUiResult
import io.gallero.sdk.ui_v2.check.configuration.LocalCheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.settleMainLooper
import io.gallero.sdk.ui_v2.creditcard.CreditCardScannerActivity
import io.gallero.sdk.ui_v2.creditcard.CreditCardScannerView
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerUiResult
import io.gallero.sdk.ui_v2.creditcard.configuration.LocalCreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.screen.BaseCreditCardViewModel
import io.gallero.sdk.ui_v2.documentdata.DocumentDataExtractorActivity
import io.gallero.sdk.ui_v2.documentdata.DocumentDataExtractorView
import io.gallero.sdk.ui_v2.documentdata.screen.BaseDocumentDataExtractorViewModel
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorUiResult
import io.gallero.sdk.ui_v2.textpattern.deliver
import io.gallero.sdk.ui_v2.textpattern.frame
import io.gallero.sdk.ui_v2.textpattern.noCamera
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/**
 * The cheque, credit card and document data extractor screens as a caller starts them: with no
 * licence key each closes with its licence result. Behind the check, each screen's view with its
 * view model, fed with results as the frame handler delivers them.
 */
@RunWith(RobolectricTestRunner::class)
class ChequeCardAndDocumentDataScreensTest {
    /**
     * setUp calls GalleroSDKInitializer with this application object, and the same object is used
     * to grant or deny the camera permission.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built here but only created, started and resumed in setUp. Every view test composes into
     * this activity.
     */
    private val host = Robolectric.buildActivity(ComponentActivity::class.java)

    // The finder's scanning progress runs an endless animation; held still, it lets the looper idle.
    private val stillAnimations = object : InfiniteAnimationPolicy {
        // block is never called. awaitCancellation suspends until the composition scope is
        // cancelled in tearDown, and that cancellation is what ends the infinite operation.
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    /**
     * Compose's endless animations look up InfiniteAnimationPolicy in the coroutine context, so
     * the policy is added here next to the UI dispatcher.
     */
    private val composition = CoroutineScope(AndroidUiDispatcher.Main + stillAnimations)
    /**
     * The recomposer shares the scope's context, so every composition it drives also sees the
     * frozen animation policy.
     */
    private val recomposer = Recomposer(composition.coroutineContext)

    @Before
    fun setUp() {
        // The order matters. The SDK is initialised and the camera granted before the host
        // activity is set up. runRecomposeAndApplyChanges has to be running, or content given to
        // setContent would never be composed.
        GalleroSDKInitializer().initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host.setup()
        composition.launch { recomposer.runRecomposeAndApplyChanges() }
    }

    @After
    fun tearDown() {
        // The first idle lets pending composition and timer work finish before the host is
        // destroyed. Cancelling the recomposer and then its scope ends the recompose loop and any
        // frozen animations. The last idle and settleMainLooper run whatever the cancellation
        // posted.
        idle(100)
        host.pause().stop().destroy()
        recomposer.cancel()
        composition.cancel()
        idle(100)
        settleMainLooper()
    }

    /**
     * Advances the looper clock by millis and runs every task that falls due within that time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(content: @Composable () -> Unit) {
        // Passing the test recomposer as parent makes the view compose on it rather than on one
        // made for the window. The 100 ms idle covers the first composition.
        host.get().setContent(parent = recomposer, content = content)
        idle(100)
    }

    /** The screen's view model, as its view stored it; its camera is the frame handlers' only user here. */
    private inline fun <reified T : ViewModel> shownViewModel(register: T.() -> Unit): T =
        ViewModelProvider(host.get())[T::class.java].apply(register)

    /**
     * Depth-first search down the view tree. It returns the first view that implements
     * ViewRootForTest, which is the Compose host view, or null if there is none.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** Clicks the clickable node that holds [text] on the screen. */
    private fun click(text: String) {
        // Collects every semantics node below the root, depth first, so a text can be matched
        // anywhere on the screen.
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        walk(root(host.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
        // Matches a node whose Text list has an entry exactly equal to text. first throws if no
        // node holds it, which fails the test.
        val node = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // A text node is often not clickable itself. So the search walks up through its parents to
        // the nearest node with an OnClick action, and invokes that action.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle(100)
    }

    /**
     * With no licence key set, the activity has already finished once setup returns. Its result
     * code and intent are parsed back through the same contract that built the launch intent.
     */
    private fun <C, R : GalleroActivityResult<*>> startedWithoutLicence(activityClass: Class<out Activity>, contract: ActivityResultContract<C, R>, configuration: C): R {
        val activity = Robolectric.buildActivity(activityClass, contract.createIntent(app, configuration)).setup().get()
        assertTrue(activity.isFinishing)
        return contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /**
     * Only the status varies. The second argument is null, and detection is OK with all-zero
     * scores and empty lists; only recognitionStatus is read later.
     */
    private fun extraction(status: DocumentDataExtractionStatus) = DocumentDataExtractionResult(status, null,
        DocumentDetectionResult(DocumentDetectionStatus.OK, DocumentDetectionScores(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0.0))

    @Test
    fun theChequeScreenClosesWithoutLicenceAndBehindTheCheckReturnsTheReadCheque() {
        val result = startedWithoutLicence(CheckScannerActivity::class.java, CheckScannerActivity.ResultContract(), CheckScannerScreenConfiguration())
        assertEquals(BaseActivity.RESULT_ERROR_LICENSE_INVALID, result.resultCode)
        assertTrue(result.isLicenseInvalid)

        val scanned = mutableListOf<CheckScannerUiResult>()
        val configuration = CheckScannerScreenConfiguration()
        show { CheckScannerView(configuration = configuration, onCheckScanned = { scanned += it }) }
        // Registers the frame handlers with noCamera and turns on previewEnabled before any result
        // is delivered.
        val vm = shownViewModel<BaseCheckScannerViewModel> { registerFrameHandlers(noCamera); previewEnabled.value = true }
        idle(100)
        vm.frameHandler.deliver(FrameHandlerResult.Success(CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS), frame))
        // Waiting 100 ms past successOverlay.timeout lets the success overlay finish before
        // onCheckScanned is expected to have fired.
        idle(configuration.successOverlay.timeout + 100L)
        assertEquals(listOf(CheckMagneticInkStripScanningStatus.SUCCESS), scanned.map { it.recognitionStatus })
    }

    @Test
    fun theCreditCardScreenClosesWithoutLicenceAndBehindTheCheckReturnsTheReadCard() {
        val result = startedWithoutLicence(CreditCardScannerActivity::class.java, CreditCardScannerActivity.ResultContract(), CreditCardScannerScreenConfiguration())
        assertTrue(result.isLicenseInvalid)

        val scanned = mutableListOf<CreditCardScannerUiResult>()
        val configuration = CreditCardScannerScreenConfiguration()
        show { CreditCardScannerView(configuration = configuration, onCreditCardScanned = { scanned += it }) }
        // The credit card view model is set up the same way as the cheque one, before its result
        // is delivered.
        val vm = shownViewModel<BaseCreditCardViewModel> { registerFrameHandlers(noCamera); previewEnabled.value = true }
        idle(100)
        vm.frameHandler.deliver(FrameHandlerResult.Success(CreditCardScanningResult(CreditCardScanningStatus.SUCCESS), frame))
        idle(configuration.successOverlay.timeout + 100L)
        assertEquals(listOf(CreditCardScanningStatus.SUCCESS), scanned.map { it.recognitionStatus })
    }

    @Test
    fun theDocumentDataScreenClosesWithoutLicenceAndBehindTheCheckReturnsTheExtractedDocument() {
        val result = startedWithoutLicence(DocumentDataExtractorActivity::class.java, DocumentDataExtractorActivity.ResultContract(), DocumentDataExtractorScreenConfiguration())
        assertTrue(result.isLicenseInvalid)

        val extracted = mutableListOf<DocumentDataExtractorUiResult>()
        val configuration = DocumentDataExtractorScreenConfiguration()
        show { DocumentDataExtractorView(configuration = configuration, onDocumentExtracted = { extracted += it }) }
        // The document data extractor view model is set up the same way, and its frame handler
        // then receives a successful extraction.
        val vm = shownViewModel<BaseDocumentDataExtractorViewModel> { registerFrameHandlers(noCamera); previewEnabled.value = true }
        idle(100)
        vm.frameHandler.deliver(FrameHandlerResult.Success(extraction(DocumentDataExtractionStatus.SUCCESS), frame))
        idle(configuration.successOverlay.timeout + 100L)
        assertEquals(listOf(DocumentDataExtractionStatus.SUCCESS), extracted.map { it.recognitionStatus })
    }

    @Test
    fun withContinuousScanningAReadChequeOrCardRestartsTheScanInsteadOfClosing() {
        val cheques = mutableListOf<CheckScannerUiResult>()
        val chequeConfiguration = CheckScannerScreenConfiguration()
        show {
            // Continuous scanning is switched on through the native configuration composition
            // local, not through the screen configuration.
            CompositionLocalProvider(LocalCheckNativeConfiguration provides CheckNativeConfiguration(enableContinuousScanning = true)) {
                CheckScannerView(configuration = chequeConfiguration, onCheckScanned = { cheques += it })
            }
        }
        val cheque = shownViewModel<BaseCheckScannerViewModel> { registerFrameHandlers(noCamera); previewEnabled.value = true }
        idle(100)
        cheque.frameHandler.deliver(FrameHandlerResult.Success(CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS), frame))
        // Even after the overlay timeout, no cheque is passed to the callback and the state has
        // left Success, so scanning carries on.
        idle(chequeConfiguration.successOverlay.timeout + 100L)
        assertEquals(emptyList<CheckScannerUiResult>(), cheques)
        assertFalse(cheque.uiSteps.value is BaseCheckScannerViewModel.CheckScanningState.Success)
    }

    @Test
    fun theActivitiesReturnTheirResultUnderRtuResultAndTellATimeoutFromACancel() {
        // The activities are only constructed, not set up, so the licence check never runs. Each
        // finishing call sets the result directly, and the result is parsed back through the
        // matching contract.
        val cheque = Robolectric.buildActivity(CheckScannerActivity::class.java).get()
        val read = CheckScannerUiResult(CheckMagneticInkStripScanningStatus.SUCCESS, null, null)
        cheque.finishWithResult(read)
        val contract = CheckScannerActivity.ResultContract()
        val ok = contract.parseResult(shadowOf(cheque).resultCode, shadowOf(cheque).resultIntent)
        assertEquals(Activity.RESULT_OK, ok.resultCode)
        assertEquals(CheckMagneticInkStripScanningStatus.SUCCESS, ok.result!!.recognitionStatus)

        val card = Robolectric.buildActivity(CreditCardScannerActivity::class.java).get()
        // After a snapping timeout, the card result parses as auto-cancelled by timeout.
        card.onSnappingTimeout()
        val timedOut = CreditCardScannerActivity.ResultContract().parseResult(shadowOf(card).resultCode, shadowOf(card).resultIntent)
        assertTrue(timedOut.isAutoCancelledByTimeout)

        val document = Robolectric.buildActivity(DocumentDataExtractorActivity::class.java).get()
        // A user cancel gives RESULT_CANCELED with neither the timeout flag nor the licence flag,
        // which tells it apart from the other two closes.
        document.onCancelScanning()
        val cancelled = DocumentDataExtractorActivity.ResultContract().parseResult(shadowOf(document).resultCode, shadowOf(document).resultIntent)
        assertEquals(Activity.RESULT_CANCELED, cancelled.resultCode)
        assertFalse(cancelled.isAutoCancelledByTimeout || cancelled.isLicenseInvalid)
    }

    @Test
    fun aBackPressClosesTheScreenAsCancelledByTheUser() {
        val closed = mutableListOf<CloseReason>()
        show { CreditCardScannerView(configuration = CreditCardScannerScreenConfiguration(), onCreditCardScannerClosed = { closed += it }) }
        // The back press goes through the host's dispatcher to the view's back handler. That
        // closes the screen once, with CanceledByUser.
        host.get().onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertEquals(listOf<CloseReason>(CanceledByUser), closed)
    }

    @Test
    fun withTheCameraDeniedThePermissionViewIsShownAndItsCloseCancels() {
        // Denying the camera before composing makes the view show its permission screen instead of
        // the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val closed = mutableListOf<CloseReason>()
        show { CheckScannerView(configuration = CheckScannerScreenConfiguration(), onCheckScannerClosed = { closed += it }) }
        // Clicks the node whose text is exactly "Close", or its nearest clickable parent.
        click("Close")
        assertEquals(listOf<CloseReason>(CanceledByUser), closed)
    }
}
