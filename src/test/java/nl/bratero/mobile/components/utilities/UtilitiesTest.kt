/*
 * Robolectric tests for the shared UI and coroutine helpers in this package. They cover the
 * app-wide lifecycle observer, which follows the process lifecycle, and the Compose helpers that
 * colour the system bars, copy to the clipboard, show toasts and build view models. They also
 * cover a cache that must build one value per key under concurrent calls, and a sharing policy
 * that counts live sharings. The lifecycle test needs Host.start first. The other tests build
 * their own activity, thread pool or test scope, so no state passes between tests.
 */
package nl.bratero.mobile.components.utilities

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Host

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    /**
     * An empty view model, used only to check that the factory hands back the exact instance its
     * lambda returns.
     */
    private class CounterViewModel : ViewModel()

    @Test
    fun theAppLifecycleObserverFollowsTheProcessLifecycle() {
        /**
         * Runs the provider start-up that a real process start performs and Robolectric skips on
         * its own.
         */
        Host.start()
        /**
         * The cast to LifecycleRegistry lets the test push process events by hand with
         * handleLifecycleEvent.
         */
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // the manifest's start-up provider attached the process lifecycle to the app
        assertTrue(process.currentState.isAtLeast(Lifecycle.State.CREATED))

        /**
         * The singleton is expected to be registered on the process lifecycle already, so the
         * events below reach it with no further setup.
         */
        val observer = DefaultAppLifecycleObserver.instance
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(AppLifecycleState.FOREGROUND, observer.appLifecycleState.value)
        /**
         * ON_PAUSE maps to BACKGROUND. The second ON_RESUME checks that the state goes back to
         * FOREGROUND instead of staying at its first change.
         */
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(AppLifecycleState.BACKGROUND, observer.appLifecycleState.value)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(AppLifecycleState.FOREGROUND, observer.appLifecycleState.value)
    }

    @Test
    fun composeHelpersColourTheBarsCopyToastAndMakeViewModels() {
        // Only create() runs here, so setContent is called before the activity starts. Start and
        // resume follow further down.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val window = activity.window
        val oldStatusBar = window.statusBarColor
        // The lateinit vars carry the helpers out of the composition so they can be used after it
        // has run.
        lateinit var clipboard: ClipboardHelper
        lateinit var toast: ToastHelper
        var unchanged: Modifier? = null
        activity.setContent {
            // showDarkIcons = true is what the later isAppearanceLightStatusBars check expects.
            SetAndroidSystemBarColors(statusBar = Color.Red, navigationBar = Color.Blue, showDarkIcons = true)
            clipboard = getClipboardHelper()
            toast = getToastHelper()
            // With false, conditional must return its receiver and never run the block, so error()
            // fails the test if the block is called. assertSame below then checks that the same
            // Modifier object came back.
            unchanged = Modifier.conditional(false) { error("not applied") }
        }
        controller.start().resume().visible()
        // Idling the main looper for one second lets the composition and its effects run before
        // the window is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(Color.Red.toArgb(), window.statusBarColor)
        assertEquals(Color.Blue.toArgb(), window.navigationBarColor)
        assertTrue(WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars)
        assertSame(Modifier, unchanged)

        // Uses the activity's clipboard service, which Robolectric keeps in memory, so the primary
        // clip can be read back.
        clipboard.copyToClipboard("policy 42")
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("policy 42", manager.primaryClip!!.getItemAt(0).text.toString())
        toast.showToast("Copied")
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        val viewModel = CounterViewModel()
        // The activity has no stored CounterViewModel yet, so the provider asks the factory, which
        // must return the lambda's instance unchanged.
        assertSame(viewModel, ViewModelProvider(activity, viewModelFactory { viewModel })[CounterViewModel::class.java])

        // below STARTED the window gets its own colours back
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(oldStatusBar, window.statusBarColor)
        // Light icons are expected off again, as they were before the composable turned them on.
        assertFalse(WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars)
    }

    @Test
    fun theCacheCreatesOneValuePerKeyAcrossThreads() {
        val created = AtomicInteger()
        // Each creation is counted, and every value is a fresh Any, so object identity shows which
        // calls shared a value.
        val cache = SynchronizedCache<String, Any> { created.incrementAndGet(); Any() }
        val pool = Executors.newFixedThreadPool(8)
        // 200 tasks on 8 threads ask for key0 to key3 (i % 4), so each key is requested 50 times,
        // often at the same moment. get() waits for each result in order.
        val values = (1..200).map { i -> pool.submit<Any> { cache.getOrCreate("key${i % 4}") } }.map { it.get() }
        pool.shutdown()
        // Every future was already awaited above, so this wait returns at once and only ends the
        // pool's threads.
        pool.awaitTermination(5, TimeUnit.SECONDS)
        // Four creations and four distinct objects mean each key was built once and every later
        // call got that same value.
        assertEquals(4, created.get())
        assertEquals(4, values.toSet().size)
    }

    @Test
    fun whileSubscribedCountsActiveSharingUntilTheStopTimeout() = runTest {
        val active = MutableStateFlow(0)
        // WhileSubscribed is this package's own policy, not the coroutines one. It reports the
        // number of live sharings in active. Sharing in backgroundScope keeps the sharing alive
        // until runTest ends.
        val shared = flowOf(1).shareIn(backgroundScope, WhileSubscribed(active, stopTimeout = 500))
        val subscriber = backgroundScope.launch { shared.collect {} }
        // runCurrent lets the subscriber start collecting in virtual time, which starts the
        // sharing and raises active to 1.
        runCurrent()
        assertEquals(1, active.value)
        subscriber.cancel()
        // 499 virtual ms after the last subscriber left, the 500 ms stop timeout has not passed,
        // so the sharing still counts.
        advanceTimeBy(499)
        assertEquals(1, active.value)
        // Two more ms make 501, past the timeout, so the sharing stops and active drops to 0.
        advanceTimeBy(2)
        assertEquals(0, active.value)
    }
}
