/*
 * Opens the chat screen in a Robolectric activity through setContentForAppChat and drives it
 * through its Compose semantics tree instead of a compose test rule. nodes finds the Compose root
 * under the decor view and flattens its semantics nodes. text looks a node up by shown or typed
 * text, click runs the nearest OnClick found up the parent chain, and waitFor idles the main
 * looper until a condition holds. Analytics events and the navigator's back call all append to one
 * actions list, which the tests check by membership.
 */
package nl.bratero.mobile.components.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.gallero.sdk.ui_v2.common.settleMainLooper
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.flow.flowOf
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.fake.FakeChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.fake.FakeChatService
import nl.bratero.mobile.components.chat.genesyscloud.ChatTestHost
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
import nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
import nl.bratero.mobile.components.notices.common.NoOpNoticesProvider
import nl.bratero.mobile.components.notices.common.Notice
import nl.bratero.mobile.components.notices.common.NoticesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat screen as the app opens it, through BrateroGenericFeatureHelper.setContentForAppChat. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val actions = mutableListOf<String>()
    private val analytics = object : AnalyticsClient {
        override fun sendActionEvent(action: String) {
            actions += action
        }
        override fun sendScreenEvent(event: String) {
            actions += event
        }
    }
    private val navigator = object : ChatNavigator {
        override fun navigateBack() {
            actions += "back"
        }
        override fun openLink(link: String) {}
        override fun openHouseRules() {}
        override fun callPhoneNumber(number: String) {}
    }
    /**
     * setup() takes the activity through creation and resume so content can be laid out; tearDown
     * pauses, stops and destroys it.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Only the toggle test sets this; elsewhere it stays null and tearDown skips close.
     */
    private var host: ChatTestHost? = null

    @After
    fun tearDown() {
        host?.close()
        // Compose's frame dispatch outlives the test: let the frame it asked for run, then end the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.pause().stop().destroy()
        // A second idle after destroy lets callbacks posted during teardown run before
        // settleMainLooper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settleMainLooper()
    }

    /**
     * Only service, theme and notices vary; the other collaborators and the three true flags are
     * the same in every test.
     */
    private fun open(chatService: ChatService, theme: BrandTheme, notices: NoticesProvider = NoOpNoticesProvider()) =
        BrateroGenericFeatureHelper.setContentForAppChat(
            activity, chatService, theme, analytics, FakeChatOpeningHoursProvider(), navigator, ChatAnalyticValues(),
            ChatStringValues(), notices, true, true, true,
        )

    @Test
    fun theFakeServiceRunsTheScreenFromTheReconnectBanner() {
        // Every location gets the same high-priority notice, so the banner shows whichever
        // location the screen observes.
        val notices = object : NoticesProvider {
            override fun observeNoticeForScreen(inAppLocation: String) =
                flowOf(Notice(inAppLocation, Notice.Priority.HIGH, "Storing: de chat is traag", null))
            override fun dismissNoticeForLocation(inAppLocation: String) {}
            override fun destroy() {}
        }
        open(FakeChatService(), BrandTheme.ZilverenKruisDark, notices)
        waitFor {
            text("De verbinding is verbroken") != null && text("Dummy opened status text") != null &&
                text("Storing: de chat is traag") != null
        }
        click(text("Verbinden")!!)
        // The greeting is matched by substring because it sits inside a longer message; the banner
        // must then be gone and the chat messages screen event recorded.
        waitFor { nodes().any { it.texts().any { t -> t.contains("ik ben CeeBee, de chatbot") } } }
        assertTrue(text("De verbinding is verbroken") == null)
        assertTrue(ChatAnalyticValues().screenNameChatMessages in actions)
    }

    @Test
    fun theRemoteToggleOffShowsTheErrorScreen() {
        // The toggle is disabled before the screen opens, so the screen never sees it enabled.
        host = ChatTestHost().apply { toggle.value = ToggleValue.DISABLED }
        open(host!!.service(), BrandTheme.CentraalBeheerLight)
        waitFor { text("Sorry voor het ongemak") != null }
        // This theme has no feature-disabled image (an image has no semantics node): the title and
        // description sit centred in the scroll area instead of below an image at its top.
        val title = text("Sorry voor het ongemak")!!
        // The nearest ancestor with a vertical scroll range is the scroll area, and the
        // description is the area's first other child.
        val area = generateSequence(title) { it.parent }.first { SemanticsProperties.VerticalScrollAxisRange in it.config }
        val description = nodes().first { it.parent?.id == area.id && it.id != title.id }
        val above = title.boundsInRoot.top - area.boundsInRoot.top
        // The gap above the title must match the gap below the description within 2 px; for
        // example, 40 above and 41 below differ by 1 and pass.
        assertTrue(abs(above - (area.boundsInRoot.bottom - description.boundsInRoot.bottom)) <= 2f)
        click(text("Terug")!!)
        waitFor { "back" in actions }
    }

    /**
     * Searches the view tree depth first for the Compose host; it returns null until content is
     * attached, and nodes is then empty.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order walk that includes the root node itself.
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

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.InputText)?.text)

    /**
     * An entry must equal value exactly, not contain it; null means not on screen.
     */
    private fun text(value: String) = nodes().firstOrNull { value in it.texts() }

    private fun click(node: SemanticsNode) {
        // This throws if neither the node nor any ancestor has OnClick, and the !! throws if that
        // action is null.
        val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Polls for up to 20 seconds of wall time. Each round advances the paused main looper by 50 ms
     * of its clock, then sleeps 10 ms of real time for work on other threads. On timeout the
     * message lists every text on screen.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; on screen: " + nodes().flatMap { it.texts() } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
