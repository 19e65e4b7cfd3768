/*
 * Checks the chat view model against a hand-written ChatService whose flows the test sets
 * directly, alongside analytics, navigation and clipboard fakes that only record what they
 * receive. model() builds the view model, starts collectors on the main scope as the screen would,
 * and idles the Robolectric main looper so that values settle. Tests change the service state or
 * call the view model's click handlers, idle again, and then check the recorded sends, deletes,
 * copies and analytics actions.
 */
package nl.bratero.mobile.components.chat.viewmodel

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.chat.fake.FakeChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
import nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.notices.common.NoOpNoticesProvider
import nl.bratero.mobile.components.utilities.ClipboardHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat view model's rules: what each service state shows, what is sent, and selecting, copying and deleting messages. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    /**
     * Every message the view model passed to sendMessage, in order, so a refused send shows as no
     * growth.
     */
    private val sent = mutableListOf<String>()
    /**
     * One list per deleteMessages call, so a single delete of two ids shows up as one two-element
     * list.
     */
    private val deleted = mutableListOf<List<String>>()
    private var copied: String? = null
    /**
     * The agent's message comes first, as the service orders entries; "agent" and "user" are the
     * ids the selection handlers take, and the user text keeps its raw asterisks.
     */
    private val entries = MutableStateFlow<List<ChatEntry>>(
        listOf(
            ChatEntry.AgentMessage(2, "agent", "Waarmee kan ik helpen?"),
            ChatEntry.UserMessage(1, "user", "Mijn *polis*", UserMessageState.READ),
        ),
    )
    /**
     * Records sends and deletes and exposes flows the tests can set; deleteMessages always
     * succeeds and fetchMoreMessages always reports no more messages.
     */
    private val service = object : ChatService {
        override fun sendMessage(message: String) {
            sent += message
        }
        override fun notifyUserTyping() {}
        override fun answerFeedbackRequest(type: FeedbackType, value: String) {}
        override fun onQuickReplySelected(quickReplyOption: QuickReplyOption) {}
        override fun reconnect() {}
        override suspend fun fetchMoreMessages() = FetchMoreMessagesResult.NO_MORE_MESSAGES
        override suspend fun deleteMessages(ids: List<String>): DeleteMessagesResult {
            deleted += ids
            return DeleteMessagesResult.SUCCEEDED
        }
        @Deprecated("Temporary")
        override fun addCustomAttributes(customAttributes: Map<String, String>) {}
        override val chatEntries = entries
        override val isAgentTyping = MutableStateFlow(false)
        override val serviceState = MutableStateFlow<ChatServiceState>(ChatServiceState.Started)
        override val unreadMessagesCount = MutableStateFlow(0)
        override val quickReplyOptions = MutableStateFlow<List<QuickReplyOption>?>(null)
        override var pushIdentifier: String? = null
        override var markMessagesAsRead = false
        // Written by the view model, and read back by the selection test.
        override var deleteModeActive = false
        override fun destroy() {}
    }
    private val actions = mutableListOf<String>()
    private val analytics = object : AnalyticsClient {
        override fun sendActionEvent(action: String) {
            actions += action
        }
        override fun sendScreenEvent(event: String) {}
    }
    private val navigator = object : ChatNavigator {
        override fun navigateBack() {}
        override fun openLink(link: String) {}
        override fun openHouseRules() {}
        override fun callPhoneNumber(number: String) {}
    }
    private val clipboard = object : ClipboardHelper {
        override fun copyToClipboard(text: String) {
            copied = text
        }
    }

    private fun model() = ChatViewModel(
        service, analytics, ChatAnalyticValues(), navigator, FakeChatOpeningHoursProvider(), NoOpNoticesProvider(), clipboard,
    ).also { model ->
        // the screen collects these while it shows
        listOf(model.chatEntries, model.selectedMessages, model.snackbarMessageQueue).forEach { flow ->
            MainScope().launch { flow.collect {} }
        }
        idle()
    }

    /**
     * Advances the main looper's clock by 100 ms and runs whatever falls due, so launched
     * collectors and posted work finish before any assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Resets the process-wide delete toggle so that a test turning it on cannot change another
     * test.
     */
    @After
    fun tearDown() = LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, null)

    @Test
    fun eachServiceStateShowsTheSpinnerTheReconnectBannerOrTheErrorScreen() {
        val model = model()
        val shown = listOf(model.synchronizingSpinnerVisible, model.disconnectedBannerVisible, model.isFeatureDisabled)
        shown.forEach { flow -> MainScope().launch { flow.collect {} } }
        // Sets a state, idles, and returns the three flags in the order spinner, reconnect banner,
        // disabled screen; each state turns on at most one flag, and Started turns on none.
        fun showing(state: ChatServiceState): List<Boolean> {
            service.serviceState.value = state
            idle()
            return shown.map { it.value }
        }
        assertEquals(listOf(true, false, false), showing(ChatServiceState.Synchronizing))
        assertEquals(listOf(false, false, false), showing(ChatServiceState.Started))
        assertEquals(listOf(false, true, false), showing(ChatServiceState.Disconnected))
        assertEquals(listOf(false, false, true), showing(ChatServiceState.Disabled))
    }

    @Test
    fun markdownIsEscapedAndTooLongMessagesAreRefused() {
        val model = model()
        // Markdown characters are escaped with a backslash before sending: a*b becomes a\*b, each
        // == pair gets one backslash in front, and a lone backslash is doubled; the send is also
        // logged as the configured action.
        assertTrue(model.onSendMessageClicked("a*b_c [x](y) ==z== ~s~ `m` \\"))
        assertEquals("a\\*b\\_c \\[x\\]\\(y\\) \\==z\\== \\~s\\~ \\`m\\` \\\\", sent.single())
        assertTrue(ChatAnalyticValues().actionNameOnSendMessage in actions)

        // One character over MAX_MESSAGE_CHARACTER_AMOUNT is refused: the call returns false,
        // nothing more is sent, and after idling the snackbar queue holds the too-many-characters
        // message.
        assertFalse(model.onSendMessageClicked("x".repeat(MAX_MESSAGE_CHARACTER_AMOUNT + 1)))
        idle()
        assertEquals(1, sent.size)
        assertEquals(Message.MESSAGE_HAS_TOO_MANY_CHARACTER, model.snackbarMessageQueue.value.single().message)
    }

    @Test
    fun selectingCopyingAndDeletingNeedTheLocalToggle() {
        val off = model()
        // With the delete toggle unset, a long press selects nothing.
        off.onMessageLongPressed("user")
        assertTrue(off.selectedMessages.value.isEmpty())

        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, true)
        val model = model()
        // With the toggle on, a long press starts the selection and a plain click adds to it, in
        // that order, and the service is put into delete mode.
        model.onMessageLongPressed("user")
        model.onMessageClicked("agent")
        assertEquals(listOf("user", "agent"), model.selectedMessages.value)
        assertTrue(service.deleteModeActive)

        // Each line carries the sender label passed in, the user's message comes first (the
        // reverse of the entries' order), and the text is copied as stored, with its asterisks
        // unescaped.
        model.onCopyMessagesIconClicked("Medewerker", "Gebruiker")
        assertEquals("Gebruiker: Mijn *polis*\nMedewerker: Waarmee kan ik helpen?", copied)

        // Selecting both again and confirming sends one deleteMessages call with the ids in
        // selection order; after idling, the selection is empty.
        model.onMessageLongPressed("user")
        model.onMessageLongPressed("agent")
        model.onDeleteMessagesIconClicked()
        model.onDeleteMessagesConfirmationConfirmClicked()
        idle()
        assertEquals(listOf(listOf("user", "agent")), deleted)
        assertTrue(model.selectedMessages.value.isEmpty())
    }
}
