/*
 * Drives the chat service end to end against an in-process chat server held by a ChatTestHost, and
 * checks both what reaches the server and what the service publishes back. Each test builds a
 * service from the host and waits for its serviceState to reach Started. It then acts through the
 * service, or from the server side through calls such as agentSends, dropConnections and
 * endConversation. Results are read by waiting on the service's flows until a predicate holds, or
 * by polling server and monitoring state with eventually. The host and the process-wide delete
 * toggle are reset after every test.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.flow.MutableStateFlow
import localchat.LocalChatServer
import nl.bratero.mobile.components.chat.ChatServiceJavaWrapper
import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.utils.FlowCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Genesys chat service against the local messaging service and backend. */
@RunWith(RobolectricTestRunner::class)
class GenesysChatServiceTest {
    /**
     * A new host per test instance, so servers, storage and monitoring events never carry over
     * between tests; service() can be called more than once on the same host.
     */
    private val host = ChatTestHost()
    /**
     * Read through a getter, so each use goes to host.server at that moment.
     */
    private val server get() = host.server

    @After
    fun tearDown() {
        // The delete toggle is process-wide, so a test that turned it on would otherwise change
        // the tests that run after it.
        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, null)
        host.close()
    }

    /** The user's message is acknowledged and its local pending copy is gone. */
    private fun delivered(entries: List<ChatEntry>) =
        entries.filterIsInstance<ChatEntry.UserMessage>().singleOrNull()?.state == UserMessageState.SENT

    @Test
    fun sendsWithTheCustomerSessionAndReceivesTheAgent() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        // Waiting for delivery keeps the server-side checks below from racing the upload.
        chat.chatEntries.await(::delivered)

        // single also proves that the user's message reached the server exactly once.
        val sent = server.messages.single { it.inbound }
        assertEquals("Hallo", sent.text)
        // CustSessionID must name a session the server knows, since the expiry lookup for it has
        // to be non-null.
        assertNotNull(server.customerSessionExpiry(sent.customAttributes.getValue("CustSessionID")))
        assertEquals("tests", sent.customAttributes["APP_Instance"])
        assertEquals("monitoring-session", sent.customAttributes["APP_MonitoringSessionIdentifier"])

        server.agentSends("Waarmee kan ik helpen?", senderName = "Anna")
        val entries = chat.chatEntries.await { it.any { entry -> entry is ChatEntry.AgentMessage } }
        // The header carries the sender name given to agentSends, typed HUMAN because bot was not
        // set.
        assertEquals(AgentInfo("Anna", AgentInfo.AgentType.HUMAN), entries.filterIsInstance<ChatEntry.AgentHeader>().single().agentInfo)
        // Entries are newest first, so the agent's reply sits at index 0, above the user's earlier
        // message.
        assertTrue(entries.first() is ChatEntry.AgentMessage)
        // The agent's reply moves the user's own message from SENT to READ.
        assertEquals(UserMessageState.READ, entries.filterIsInstance<ChatEntry.UserMessage>().single().state)
        // the app reads the unread count through the Java wrapper
        val app = ChatServiceJavaWrapper(chat)
        // Starts at -1, which no count can equal, so the waits for 1 and then 0 only pass on
        // values the callback delivered.
        val unread = MutableStateFlow(-1)
        app.getUnreadMessageCount(object : FlowCallback<Int> {
            override fun onResult(result: Int) {
                unread.value = result
            }
        })
        unread.await { it == 1 }
        // The single agent message stays unread until markMessagesAsRead is set; the same callback
        // then reports 0.
        app.markMessagesAsRead = true
        unread.await { it == 0 }
        app.onDestroy()
    }

    @Test
    fun aMessageRefusedForTheRequestRateIsSentAgain() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        // While rateLimited is on, the server refuses the message; the service reports
        // RequestRateTooHigh to monitoring and sends the message again without a second
        // sendMessage call.
        server.rateLimited = true
        chat.sendMessage("Nog eens")
        eventually { host.monitoring.events.any { it.eventName == "RequestRateTooHigh" } }
        server.rateLimited = false
        chat.chatEntries.await(::delivered)
        // Only one inbound message exists, so the refused attempt left no copy on the server.
        assertEquals("Nog eens", server.messages.single { it.inbound }.text)
    }

    @Test
    fun historyComesFromTheBackendAndOlderMessagesOnRequest() {
        // The thirty bot messages exist before the service starts, so they can only arrive as
        // history.
        repeat(30) { server.agentSends("Bericht $it", senderName = "Bot", bot = true) }
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        // The first load brings at least 25 messages, with the newest, "Bericht 29", on top.
        val first = chat.chatEntries.await { entries -> entries.count { it is ChatEntry.AgentMessage } >= 25 }
        assertEquals("Bericht 29", (first.first() as ChatEntry.AgentMessage).text)

        // One fetchMoreMessages loads the remaining older messages, so all 30 show with "Bericht
        // 0" last; a further call reports NO_MORE_MESSAGES.
        assertEquals(FetchMoreMessagesResult.SUCCEEDED, runBlocking { chat.fetchMoreMessages() })
        val all = chat.chatEntries.await { entries -> entries.count { it is ChatEntry.AgentMessage } == 30 }
        assertEquals("Bericht 0", all.filterIsInstance<ChatEntry.AgentMessage>().last().text)
        assertEquals(FetchMoreMessagesResult.NO_MORE_MESSAGES, runBlocking { chat.fetchMoreMessages() })
    }

    @Test
    fun storedMessagesComeBackFromTheAppsStorage() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Bewaar mij")
        chat.chatEntries.await(::delivered)
        chat.destroy()

        // With the remote toggle DISABLED, the new service settles in Disabled, yet it still lists
        // the message the destroyed service stored.
        host.toggle.value = ToggleValue.DISABLED
        val again = host.service()
        again.serviceState.await { it == ChatServiceState.Disabled }
        val entries = again.chatEntries.await { entries -> entries.any { it is ChatEntry.UserMessage } }
        assertEquals("Bewaar mij", entries.filterIsInstance<ChatEntry.UserMessage>().single().text)
    }

    @Test
    fun messagesAreDeletedBehindTheLocalToggle() {
        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, true)
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Weg ermee")
        // The id comes from the delivered entry, so the delete targets the message the server
        // acknowledged.
        val id = chat.chatEntries.await(::delivered).filterIsInstance<ChatEntry.UserMessage>().single().id
        assertEquals(DeleteMessagesResult.SUCCEEDED, runBlocking { chat.deleteMessages(listOf(id)) })
        chat.chatEntries.await { entries -> entries.none { it is ChatEntry.UserMessage } }
    }

    @Test
    fun anUnreachableBackendLeavesTheChatDisconnected() {
        // A base URL on port 1 of the loopback address gives the service no backend to reach, so
        // it settles in Disconnected.
        val chat = host.service(baseUrl = "http://127.0.0.1:1")
        chat.serviceState.await { it == ChatServiceState.Disconnected }
    }

    @Test
    fun aClosedConnectionReconnectsAndTheEndOfTheConversationShows() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        chat.chatEntries.await(::delivered)

        // Dropping the server's connections moves the service to Disconnected; it returns to
        // Started only after reconnect().
        server.dropConnections()
        chat.serviceState.await { it == ChatServiceState.Disconnected }
        chat.reconnect()
        chat.serviceState.await { it == ChatServiceState.Started }

        // Ending the conversation puts a ChatEnded entry on top but leaves the state Started, and
        // a further message still reaches the server, making two inbound messages.
        server.endConversation()
        chat.chatEntries.await { entries -> entries.first() is ChatEntry.ChatEnded }
        assertEquals(ChatServiceState.Started, chat.serviceState.value)
        chat.sendMessage("Nog een vraag")
        eventually { server.messages.count { it.inbound } == 2 }
    }

    @Test
    fun typingGoesBothWaysAndTheUsersIsThrottled() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        eventually { server.messages.isNotEmpty() }

        // The agent's typing shows in isAgentTyping, and the agent's next message clears it.
        server.agentTyping(60_000)
        chat.isAgentTyping.await { it }
        server.agentSends("Daar ben ik")
        chat.isAgentTyping.await { !it }

        // Two quick notifyUserTyping calls reach the server once; the 300 ms sleep gives a second
        // notice time to arrive, so a count still at 1 shows it was held back.
        chat.notifyUserTyping()
        eventually { server.customerTypingCount == 1 }
        chat.notifyUserTyping()
        Thread.sleep(300)
        assertEquals(1, server.customerTypingCount)
    }

    @Test
    fun quickRepliesAndTheFeedbackRequestAreAnsweredThroughTheTransport() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        eventually { server.messages.isNotEmpty() }

        // Buttons on an agent message become quick-reply options in the order sent; choosing one
        // sends its text back as an inbound message carrying the button's payload, and then the
        // options return to null.
        server.agentSends("Kies", quickReplies = listOf(LocalChatServer.Button("Ja", "yes"), LocalChatServer.Button("Nee", "no")))
        val options = chat.quickReplyOptions.await { it != null }!!
        assertEquals(listOf("Ja", "Nee"), options.map { it.text })
        chat.onQuickReplySelected(options.first())
        eventually { server.messages.any { it.inbound && it.text == "Ja" && it.buttons.single().payload == "yes" } }
        chat.quickReplyOptions.await { it == null }

        // A single button with the text FEEDBACK turns the agent message into an enabled
        // FeedbackRequest entry.
        server.agentSends("Hoe goed ben je geholpen?", quickReplies = listOf(LocalChatServer.Button("FEEDBACK", "CES")))
        chat.chatEntries.await { entries -> entries.any { it is ChatEntry.FeedbackRequest && it.enabled } }
        // The answer adds a FeedbackResponse with the given value and leaves no FeedbackRequest
        // enabled.
        chat.answerFeedbackRequest(FeedbackType.CES_5, "4")
        val entries = chat.chatEntries.await { entries -> entries.any { it is ChatEntry.FeedbackResponse } }
        assertEquals("4", entries.filterIsInstance<ChatEntry.FeedbackResponse>().single().value)
        assertTrue(entries.filterIsInstance<ChatEntry.FeedbackRequest>().none { it.enabled })
    }

    @Test
    fun chatbotNoticesGoToTheAnalyticsSideChannel() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        eventually { server.messages.isNotEmpty() }

        // A bot message with empty text and a NOTIFICATION button whose payload is an analytics
        // notice is routed to chatBotAnalytics.
        val notice = """{"custom_notice_type":"analytics","content":{"analytics_type":"intent_herkend","intent":"schade"}}"""
        server.agentSends("", quickReplies = listOf(LocalChatServer.Button("NOTIFICATION", notice)), bot = true)
        eventually { host.chatBotAnalytics.firebase.isNotEmpty() }
        // The same notice is mapped under two key sets: analytics_type becomes action in one map
        // and situatieChat in the other, while intent becomes intent and valueChat.
        assertEquals(mapOf("action" to "intent_herkend", "intent" to "schade"), host.chatBotAnalytics.firebase.single())
        assertEquals(mapOf("situatieChat" to "intent_herkend", "valueChat" to "schade"), host.chatBotAnalytics.celebrus.single())
    }
}
