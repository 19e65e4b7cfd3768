/*
 * Builds the document flow's view models by hand, with the storage objects that SdkStorageModule
 * provides and the licence check in force (SapSingleton initialised, no key). Unconfined
 * dispatchers make their work run at once on the calling thread, and later() runs the main looper
 * work that follows. Recorded closeAction and submitAction emissions show how each session ends.
 * The host view model owns the pages and the dialogs, and the reorder, review and cropping view
 * models act on pages through it.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingState
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderViewModel
import io.gallero.sdk.ui_v2.document.screen.review.ReviewUiAction
import io.gallero.sdk.ui_v2.document.screen.review.ReviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The document flow's view models as the flow's DI module builds them, on the SDK's own storage,
 * with the licence check in force (no key).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentFlowViewModelsTest {

    /**
     * These storage objects are wired by hand, in the order the providers need them: file IO and
     * document storage first, then page storage, then page files.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val storage = SdkStorageModule(app)
    private val fileIO = storage.provideFileIOProcessor()
    private val documents = storage.provideDocumentStorage()
    private val pageStorage = storage.provideDocumentPageStorage(storage.providePageStorageSettings(), documents)
    private val pageFiles = storage.providePageFileStorage(
        DocumentPageStorageProcessor(pageStorage, storage.providePageStorageSettings(), fileIO), pageStorage, fileIO
    )
    private val api = DocumentApi(documents, pageFiles, fileIO)
    /**
     * Unconfined runs each dispatched block straight away in the caller's thread, so storage work
     * is done before the next line.
     */
    private val io = Dispatchers.Unconfined
    private val white = GalleroColor("#FFFFFF")

    /**
     * A plain white 40x20 bitmap is enough for pages that are only stored and moved.
     */
    private fun image() = Bitmap.createBitmap(IntArray(40 * 20) { Color.WHITE }, 40, 20, Bitmap.Config.ARGB_8888)

    /** Runs what the main looper has to do, [ms] later. */
    private fun later(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Collects in a scope of its own on Unconfined, so each emission is added to the returned live
     * list as it happens. Emissions made before this call are not seen unless the flow replays
     * them.
     */
    private fun <T> MutableSharedFlow<T>.record(): List<T> {
        val seen = mutableListOf<T>()
        CoroutineScope(Dispatchers.Unconfined).launch { collect { seen.add(it) } }
        return seen
    }

    @Test
    fun scanningSessionClosesWithoutTheLicenceAndReviewsReordersDeletesAndSubmitsBehindIt() {
        // Initialises SapSingleton without a licence key, so the licence check has something to
        // run against and fails.
        SapSingleton.initializeSapManager(app)
        val document = api.createDocument()
        val ids = List(3) { document.addPage(image()).uuid }
        val flow = DocumentScanningFlow(documentUuid = document.uuid)
        // Building the host starts the licence check. Its close is recorded, yet the host goes on
        // serving the document's pages.
        val host = DocumentScannerHostViewModel(
            flow, DocumentNativeConfiguration(), documents, pageFiles, fileIO, api, io, io, io
        )
        val closed = host.closeAction.record()
        val submitted = host.submitAction.record()
        later()
        assertEquals(
            listOf<CloseReason>(SystemError("License is not valid or feature SdkFeature.EdgeDetection is not enabled")),
            closed
        )
        // Despite the close, all three stored pages are counted.
        assertEquals(3, host.pagesCountToDisplay.value)

        // reorder: the first page to the end
        val reorder = ReorderViewModel(flow.screens.reorderPages, white, white, host, io)
        // Moving position 0 to 2 turns [a, b, c] into [b, c, a]; onSave writes that order to
        // storage.
        reorder.onPagePositionChanged(0, 2)
        reorder.onSave()
        later()
        assertEquals(listOf(ids[1], ids[2], ids[0]), api.loadDocument(document.uuid)!!.pageIds())
        // Leaving the reorder screen with no screen beneath it closes the session as canceled by
        // the user.
        assertEquals(CanceledByUser, closed.last())   // back from the reorder screen, with nothing under it

        // review: next page, delete it after the dialog's ok, then submit
        val review = ReviewViewModel(flow.screens.review, Int.MAX_VALUE, host, white, white, io, fileIO, Bundle())
        // Steps from the first page to index 1, which after the reorder holds ids[2].
        review.onUiAction(ReviewUiAction.GoNextPage)
        later()
        assertEquals(1, review.currentPageIndex.value)
        // Delete does not remove the page at once: it opens the host's alertDialog, and the page
        // goes only when its ok button is clicked.
        review.onUiAction(ReviewUiAction.DeleteClick)
        later()
        host.alertDialog.value!!.okButtonClick()
        later()
        // Deleting index 1 from [ids1, ids2, ids0] leaves [ids1, ids0], and the host's count drops
        // to 2.
        assertEquals(listOf(ids[1], ids[0]), review.pages.value.map { it.uuid })
        assertEquals(2, host.pagesCountToDisplay.value)
        // Submit emits the document's uuid on the host's submitAction.
        review.onUiAction(ReviewUiAction.SubmitClick)
        later()
        assertEquals(listOf(document.uuid), submitted)
    }

    @Test
    fun croppingRefusesThePageWithoutTheLicenceAndRotatesResetsAndFinishes() {
        SapSingleton.initializeSapManager(app)
        val document = api.createDocument()
        val page = document.addPage(image())
        val configuration = CroppingConfiguration(documentUuid = document.uuid, pageUuid = page.uuid)
        val host = CroppingHostViewModel(configuration, documents, pageFiles, fileIO, api, io, io, io)
        val closed = host.closeAction.record()
        val submitted = host.submitAction.record()
        // The Bundle carries the page uuid under "pageIdArg", the key the view model reads its
        // page from.
        val cropping = CroppingViewModel(
            configuration.cropping, host, DefaultDocumentScanner(DocumentScannerConfiguration()),
            DocumentAnalysisMode.UNFILTERED_DOCUMENT, DefaultDocumentQualityAnalyzer(SapSingleton.getInstance()),
            white, white, io, io, Bundle().apply { putString("pageIdArg", page.uuid) }
        )
        later()
        assertEquals(listOf<CloseReason>(SystemError("Feature SdkFeature.EdgeDetectionUI not licensed!")), closed)
        // After the licence refusal no image is loaded, but the crop controls still change their
        // state.
        assertEquals(null, cropping.imageState.value)

        // One rotation takes the angle from 0 to 90.
        cropping.rotate()
        assertEquals(90, cropping.croppingState.rotation.value)
        cropping.resetPolygon()
        assertEquals(CroppingState.PolygonType.RESET, cropping.croppingState.polygonType.value)
        cropping.applyCrop()
        later()
        // applyCrop submits once, with Unit. After resetPolygon, the stored polygon equals the
        // page's original one.
        assertEquals(listOf(Unit), submitted)
        assertEquals(page.polygon, api.loadDocument(document.uuid)!!.pages.single().polygon)
    }

    @Test
    fun aCroppingSessionOnAMissingDocumentClosesWithItsError() {
        // The first dispatcher here is Dispatchers.IO, so the lookup of the missing document runs
        // off the test thread; later() then runs the close that it posts.
        val host = CroppingHostViewModel(
            CroppingConfiguration(documentUuid = "missing", pageUuid = "none"), documents, pageFiles, fileIO, api,
            Dispatchers.IO, io, io
        )
        val closed = host.closeAction.record()
        later()
        // The close reason carries the storage error's message word for word.
        assertEquals(listOf<CloseReason>(SystemError("Document with given uuid=\"missing\" don't exist")), closed)
    }
}
