/*
 * Drives the document flow's review and reorder screens under Robolectric. Real storage modules
 * build a three-page document, a host view model and the two screen view models, and a Compose
 * NavHost in a set-up activity shows them. The tests find nodes through the semantics tree under
 * the activity's window, click them by invoking their OnClick actions and drag them with raw touch
 * events. They then check the stored page order, the host's flows and the current route. After
 * each step the main looper is advanced in virtual time, so recomposition and the coroutines
 * posted to it run before any assertion.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.settleMainLooper
import io.gallero.sdk.ui_v2.common.utils.LocalGalleroImageFetcherFactory
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScannerTextLocalization
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.mappedStrings
import io.gallero.sdk.ui_v2.document.screen.camera.IDocumentCameraSession
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderScreenView
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderViewModel
import io.gallero.sdk.ui_v2.document.screen.review.ReviewScreenView
import io.gallero.sdk.ui_v2.document.screen.review.ReviewViewModel
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The review and reorder screens of the document flow on their view models and the flow's host
 * view model, in a navigation host with the flow's routes, behind the licence check (no key).
 */
@RunWith(RobolectricTestRunner::class)
class ReviewAndReorderScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val storage = SdkStorageModule(app)
    private val fileIO = storage.provideFileIOProcessor()
    private val documents = storage.provideDocumentStorage()
    private val pageStorage = storage.provideDocumentPageStorage(storage.providePageStorageSettings(), documents)
    /**
     * The page file storage gets a processor built over the same page storage, settings and file
     * I/O as the document storage, so pages added to a document and pages the screens read come
     * from one store.
     */
    private val pageFiles = storage.providePageFileStorage(
        DocumentPageStorageProcessor(pageStorage, storage.providePageStorageSettings(), fileIO), pageStorage, fileIO
    )
    /**
     * Documents are created through this API, and the tests reload them through it to compare the
     * stored page order.
     */
    private val api = DocumentApi(documents, pageFiles, fileIO)
    /**
     * Unconfined runs the view models' background work at once on the calling thread, so its
     * effects are in place when a click returns and the looper idles.
     */
    private val io = Dispatchers.Unconfined
    private val white = GalleroColor("#FFFFFF")
    /**
     * The counter format takes two numbers, the current page and the page count, so the first of
     * three pages reads "Page 1 of 3", which is the text the first test matches.
     */
    private val strings = DocumentScannerTextLocalization().apply { reviewScreenPageCount = "Page %d of %d" }
    /**
     * JUnit makes a new instance of the class for every test, so each test gets its own created,
     * started and resumed activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        // Idles the looper before and after destroying the activity, so that posted frames and
        // coroutines run while it is alive and the queue is drained afterwards.
        later(100)
        controller.pause().stop().destroy()
        later(100)
        settleMainLooper()
    }

    /**
     * Moves the main looper's clock ahead by ms and runs every task due by then; the 400 ms
     * default is the pause used after a click.
     */
    private fun later(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A 40 by 20 bitmap whose 800 ARGB pixels are all white, used as the image of every page.
     */
    private fun image() = Bitmap.createBitmap(IntArray(40 * 20) { Color.WHITE }, 40, 20, Bitmap.Config.ARGB_8888)

    /**
     * Appends every value the flow emits to a list. Unconfined runs the collector up to its first
     * suspension right away, so the list already holds the current value when it is returned.
     * Example: progress records null, then ReviewRotate, then null.
     */
    private fun <T> StateFlow<T>.record(): List<T> {
        val seen = mutableListOf<T>()
        CoroutineScope(Dispatchers.Unconfined).launch { collect { seen.add(it) } }
        return seen
    }

    /** A three-page document, its scanning session and the session's navigation on the review screen. */
    private fun openReview(): Triple<List<String>, DocumentScannerHostViewModel, NavHostController> {
        // Initializes the licence manager before any document or view model is made, because the
        // flow's code runs behind its check.
        SapSingleton.initializeSapManager(app)
        val document = api.createDocument()
        // Three pages are added in order, and their uuids in that order are the baseline that both
        // tests compare against.
        val ids = List(3) { document.addPage(image()).uuid }
        // The flow names the document just made, and its localization carries the counter format.
        val flow = DocumentScanningFlow(documentUuid = document.uuid, localization = strings)
        val host = DocumentScannerHostViewModel(
            flow, DocumentNativeConfiguration(), documents, pageFiles, fileIO, api, io, io, io
        )
        // Lets work that the host view model posted on creation run before the screen view models
        // are built on top of it.
        later()
        // The empty Bundle gives the review view model no saved state to restore.
        val review = ReviewViewModel(flow.screens.review, Int.MAX_VALUE, host, white, white, io, fileIO, Bundle())
        val reorder = ReorderViewModel(flow.screens.reorderPages, white, white, host, io)
        lateinit var navigation: NavHostController
        activity.setContent {
            val nav = rememberNavController().also { navigation = it }
            // The host view model navigates through a weak reference to the controller. It is set
            // on every composition, so it always points at the remembered instance.
            host.navControllerProvider = WeakReference(nav)
            GalleroDocumentPreview(map = strings.mappedStrings()) {
                CompositionLocalProvider(
                    LocalGalleroImageFetcherFactory provides ImageFetcherFactoryModule().bindImageFetcherFactory(fileIO)
                ) {
                    // Only the routes that the screens navigate to are registered. scanImport and
                    // cropping draw nothing, so a test can check the route it reached without
                    // rendering those screens.
                    NavHost(nav, startDestination = "scanImport") {
                        composable("scanImport") {}
                        // The review route takes a nullable page id, so Review(null) can open it
                        // without naming a page.
                        composable(
                            Review.route,
                            arguments = listOf(navArgument(Review.pageIdArg) { type = NavType.StringType; nullable = true })
                        ) { ReviewScreenView(viewModel = review, navController = nav) }
                        composable("reorder") { ReorderScreenView(viewModel = reorder, paddingValues = PaddingValues()) }
                        composable(Cropping.route) {}
                    }
                }
            }
        }
        later()
        // The route is built without a page id, and the screen opens on its first page, which the
        // first test sees as "Page 1 of 3".
        navigation.navigate(Review(null).toString())
        // A full second gives the navigation, the page image loads and the first composition time
        // to finish.
        later(1000)
        return Triple(ids, host, navigation)
    }

    @Test
    fun theReviewScreenShowsThePagesAndRotatesCropsDeletesSubmitsAndRetakesThroughItsViewModel() {
        val (ids, host, navigation) = openReview()
        val documentId = host.document.uuid
        // Recording starts here, so the list begins with the current value, null, before any
        // button is pressed.
        val progress = host.progressShowing.record()
        val submitted = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { host.submitAction.collect { submitted.add(it) } }
        // Only the counter's text starts with "Page ", so exactly one entry is expected.
        assertEquals(listOf("Page 1 of 3"), texts().filter { it.startsWith("Page ") })

        click("Review screen rotate button title")
        // Rotating shows the rotate progress and then clears it, so the recorded sequence is null,
        // ReviewRotate, null.
        assertEquals(listOf(null, ProgressType.ReviewRotate, null), progress)

        click("Review screen crop button title")
        // Crop navigates to the cropping route and passes the uuid of the page shown, which is the
        // first page.
        assertEquals(Cropping.route, navigation.currentDestination?.route)
        assertEquals(ids[0], navigation.currentBackStackEntry?.arguments?.getString(Cropping.pageIdArg))
        navigation.popBackStack()
        later(1000)

        click("Review screen delete button title")
        host.alertDialog.value!!.okButtonClick()
        later()
        // The first page is removed and the other two keep their order, so the counter drops from
        // 3 to 2 pages.
        assertEquals(listOf(ids[1], ids[2]), api.loadDocument(documentId)!!.pageIds())
        assertEquals(listOf("Page 1 of 2"), texts().filter { it.startsWith("Page ") })

        click("Review screen submit button title")
        // Submit emits the document's uuid exactly once.
        assertEquals(listOf(documentId), submitted)

        click("Review screen retake button title")
        // The screen now shows the former second page, so retake puts the camera into Replace mode
        // for ids[1] and returns to scanImport.
        assertEquals(IDocumentCameraSession.CameraScreenMode.Replace(ids[1]), host.cameraMode.value)
        assertEquals("scanImport", navigation.currentDestination?.route)
    }

    @Test
    fun theReorderScreenMovesTheDraggedPageAndSavesTheOrder() {
        val (ids, host, navigation) = openReview()
        navigation.navigate("reorder")
        later(1000)

        // The node reading "1" is dragged onto the node reading "2", and the confirm button in the
        // top bar is then clicked.
        drag(node("1"), node("2"))
        click(node("Accessibility description reorder top bar confirm button"))

        // The first two pages trade places and the third stays where it was; confirming also
        // returns to the review route.
        assertEquals(listOf(ids[1], ids[0], ids[2]), api.loadDocument(host.document.uuid)!!.pageIds())
        assertEquals(Review.route, navigation.currentDestination?.route)
    }

    /**
     * Searches the view tree depth first for the Compose root that exposes semantics, and returns
     * null when there is none.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the semantics tree with each parent before its children, in tree order; the list is
     * empty if no Compose root is found.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        root(activity.window.decorView)?.semanticsOwner?.let { walk(it.rootSemanticsNode) }
        return all
    }

    /**
     * Gathers a node's texts together with its content descriptions, so a label can be found by
     * its text and an icon by its description.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    /**
     * Returns the first match in tree order; on a miss the error lists every text on screen.
     */
    private fun node(text: String) = nodes().firstOrNull { text in it.texts() } ?: error("no $text in ${texts()}")

    private fun click(text: String) = click(node(text))

    /**
     * Walks up from the node to the nearest node, itself included, that has OnClick, because a
     * label often sits inside its clickable parent. first throws NoSuchElementException if no such
     * node exists.
     */
    private fun click(node: SemanticsNode) {
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        later()
    }

    /** Long-presses [from] and drags it onto [to]. */
    private fun drag(from: SemanticsNode, to: SemanticsNode) {
        // The Compose root receives the touch events; it is also a View.
        val view = root(activity.window.decorView) as View
        // Bounds in root are in the root view's pixel space, which matches the view-local
        // coordinates that dispatchTouchEvent expects.
        val start = from.boundsInRoot.center
        val end = to.boundsInRoot.center
        // Every event of the gesture shares one down time, so they read as a single touch
        // sequence.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start.x, start.y)
        // The long-press timeout is a coroutine delay on the real clock, started by the looper.
        later(100)
        // Waits four times for 200 ms of real time and idles the looper after each wait, 800 ms in
        // all, so the timeout can fire and the work it resumes can run.
        repeat(4) {
            Thread.sleep(200)
            later(100)
        }
        // Moves in ten equal steps; for example, step 5 is halfway from start to end, so the list
        // sees a gradual drag and can reorder while the touch moves.
        for (step in 1..10) {
            send(MotionEvent.ACTION_MOVE, start.x + (end.x - start.x) * step / 10, start.y + (end.y - start.y) * step / 10)
            later(50)
        }
        // Lifting the finger at the target drops the page there; the looper then idles so the new
        // order settles.
        send(MotionEvent.ACTION_UP, end.x, end.y)
        later()
    }
}
