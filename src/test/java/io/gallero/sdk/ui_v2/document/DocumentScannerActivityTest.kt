/*
 * Tests the document scanner screen in two ways: launched through its result contract with no
 * licence, and composed directly with DocumentScannerView in a plain ComponentActivity. The
 * composed tests feed detection results by calling notifyHandlers on the
 * DocumentScannerFrameHandler found under the camera container view. They then advance the main
 * looper's clock, so timed behaviour such as the auto-snap delay can run. The Compose UI is read
 * through its semantics tree: texts() gathers every node's text and content description. click()
 * invokes the OnClick action of the nearest clickable node at or above the node that shows a given
 * text.
 */
package io.gallero.sdk.ui_v2.document

import android.Manifest
import android.graphics.Bitmap
import android.graphics.PointF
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
import io.gallero.page.PageImageSource
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.settleMainLooper
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.PageSnapFeedbackNone
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The document scanner as a caller starts it (no licence key), and its flow behind the check: the
 * scanner view with the camera fed detection results as the SDK's frame handler delivers them.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScannerActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Settles the main looper after each test, so work still posted does not spill into the next
     * one.
     */
    @After
    fun tearDown() = settleMainLooper()

    @Test
    fun withoutALicenceTheScreenClosesWithTheLicenceResult() {
        // The SDK is initialised without any licence key.
        GalleroSDKInitializer().initialize(app)
        val contract = DocumentScannerActivity.ResultContract()
        val intent = contract.createIntent(app, DocumentScanningFlow())

        // setup() runs the activity's creation, during which it finishes itself because the
        // licence is invalid.
        val activity = Robolectric.buildActivity(DocumentScannerActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        // Parses the result code and intent that the activity set, through the same contract that
        // built the intent.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(BaseActivity.RESULT_ERROR_LICENSE_INVALID, result.resultCode)
        assertTrue(result.isLicenseInvalid)
        // The SDK was initialised, so the error is only the licence one.
        assertFalse(result.sdkIsNotInitialized)
    }

    @Test
    fun behindTheCheckTheCameraGuidesAutoSnapsAndTheAcknowledgedPageIsRetakenThenSubmitted() {
        GalleroSDKInitializer().initialize(app)
        // Registers a back-facing camera and grants the camera permission, so the camera can open
        // under Robolectric.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val flow = DocumentScanningFlow().apply {
            // A one-page limit, no review screen and no snap feedback.
            outputSettings.pagesScanLimit = 1
            screens.review.enabled = false
            screens.camera.captureFeedback.snapFeedbackMode = PageSnapFeedbackNone()
        }
        val submitted = mutableListOf<String>()
        activity.setContent { DocumentScannerView(configuration = flow, onDocumentSubmitted = { submitted += it }) }
        // Lets 400 ms of looper time pass so the composition and the camera settle.
        later()

        // before a document is in view the scan assistance shows the start hint
        assertTrue("Camera user guidance start" in texts())
        detect(DocumentDetectionStatus.OK_BUT_TOO_SMALL)
        assertTrue("Camera user guidance too small" in texts())

        // a steady, well placed document is snapped by the auto-snapping after its delay
        snapByHolding()
        // retaken: the page is dropped and the camera is back
        click("Acknowledgement retake button title")
        // Waits until the acknowledgement's accept button is gone, meaning the camera is showing
        // again.
        waitFor { "Acknowledgement accept button title" !in texts() }

        snapByHolding()
        click("Acknowledgement accept button title")
        // Waits for the submitted-document callback, which collects the document's id.
        waitFor { submitted.isNotEmpty() }
        // the submitted document holds the accepted page only
        assertEquals(1, GalleroSDK(app).getDocumentApi().loadDocument(submitted.single())!!.pages.size)
        // and it is marked as taken by the auto-snapping
        assertEquals(PageImageSource.AUTO_SNAP, GalleroSDK(app).getDocumentApi().loadDocument(submitted.single())!!.pages.single().source)
    }

    @Test
    fun anAutoSnapWithThePageLimitReachedShowsTheLimitDialogAndAddsNoPage() {
        GalleroSDKInitializer().initialize(app)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The existing document already holds one page, which reaches the one-page limit set
        // below.
        val document = GalleroSDK(app).getDocumentApi().createDocument()
        document.addPage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val flow = DocumentScanningFlow().apply {
            documentUuid = document.uuid
            outputSettings.pagesScanLimit = 1
            screens.review.enabled = false
        }
        activity.setContent { DocumentScannerView(configuration = flow) }
        later()

        // Detections are dropped until the frame handler is attached, so the test waits for it
        // first.
        waitFor { frameHandlerOrNull() != null }
        // Four OK detections, the same number snapByHolding uses to trigger an auto-snap.
        repeat(4) { detect(DocumentDetectionStatus.OK) }
        waitFor { "Camera limit reached alert title" in texts() }
        // The limit alert shows and the stored document still holds its single page.
        assertEquals(1, GalleroSDK(app).getDocumentApi().loadDocument(document.uuid)!!.pages.size)
    }

    /**
     * Built fresh for each test instance; setContent in the tests composes into it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    private fun later(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls up to 100 times. Each miss sleeps 20 ms of real time and advances the looper 50 ms,
     * and the final failure lists the texts on screen.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(20)
            later(50)
        }
        error("not reached; on screen: ${texts()}")
    }

    /**
     * Searches the view tree depth-first from the decor view for the first camera container view.
     * The !! throws if none is found, which frameHandlerOrNull turns into null.
     */
    private fun frameHandler(): DocumentScannerFrameHandler {
        fun find(view: View): GalleroCameraContainerView? = when (view) {
            is GalleroCameraContainerView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!.getAttachedFrameHandler(DocumentScannerFrameHandler::class.java)!!
    }

    /**
     * A normalized polygon covering the middle 80% of the frame on both axes.
     */
    private val polygon = listOf(PointF(0.1f, 0.1f), PointF(0.9f, 0.1f), PointF(0.9f, 0.9f), PointF(0.1f, 0.9f))

    /** A detection result as the frame handler delivers it for a 640x480 preview frame (while the camera shows). */
    private fun detect(status: DocumentDetectionStatus) {
        (frameHandlerOrNull() ?: return).notifyHandlers(
            FrameHandlerResult.Success(
                DocumentScannerFrameHandler.DetectedFrame(status, polygon, 0, 640, 480, null, null),
                FrameHandler.Frame(ByteArray(0), 640, 480, 0, null, null, 640, 480)
            )
        )
        later()
    }

    /** Holds an OK document in view until the acknowledgement of the snapped page opens. */
    private fun snapByHolding() {
        // The first OK detection must bring up the ready-to-capture guidance. Three more OK
        // detections follow, and then the test waits for the acknowledgement screen.
        waitFor { frameHandlerOrNull() != null }
        detect(DocumentDetectionStatus.OK)
        assertTrue("Camera user guidance ready to capture" in texts())
        repeat(3) { detect(DocumentDetectionStatus.OK) }
        waitFor { "Acknowledgement accept button title" in texts() }
    }

    /**
     * Any exception from the lookup, including a missing view, yields null.
     */
    private fun frameHandlerOrNull() = runCatching { frameHandler() }.getOrNull()

    /**
     * Finds the Compose root view by a depth-first walk of the views.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the unmerged semantics tree in pre-order. The list is empty when no Compose root is
     * attached.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        root(activity.window.decorView)?.semanticsOwner?.let { walk(it.unmergedRootSemanticsNode) }
        return all
    }

    /**
     * Combines a node's text entries with its content descriptions.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    private fun click(text: String) {
        val node = nodes().firstOrNull { text in it.texts() } ?: error("no $text in ${texts()}")
        // Walks from the node up through its parents, starting with the node itself. first()
        // throws if no node on that path has an OnClick action.
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        later()
    }
}
