package nl.bratero.mobile.components.chat.genesyscloud

import localchat.LocalChatServer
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
    private val host = ChatTestHost()
    private val server get() = host.server

    @After
    fun tearDown() {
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
        chat.chatEntries.await(::delivered)

        val sent = server.messages.single { it.inbound }
        assertEquals("Hallo", sent.text)
        assertNotNull(server.customerSessionExpiry(sent.customAttributes.getValue("CustSessionID")))
        assertEquals("tests", sent.customAttributes["APP_Instance"])
        assertEquals("monitoring-session", sent.customAttributes["APP_MonitoringSessionIdentifier"])

        server.agentSends("Waarmee kan ik helpen?", senderName = "Anna")
        val entries = chat.chatEntries.await { it.any { entry -> entry is ChatEntry.AgentMessage } }
        assertEquals(AgentInfo("Anna", AgentInfo.AgentType.HUMAN), entries.filterIsInstance<ChatEntry.AgentHeader>().single().agentInfo)
        assertTrue(entries.first() is ChatEntry.AgentMessage)
        assertEquals(UserMessageState.READ, entries.filterIsInstance<ChatEntry.UserMessage>().single().state)
        chat.unreadMessagesCount.await { it == 1 }
        chat.markMessagesAsRead = true
        chat.unreadMessagesCount.await { it == 0 }
    }

    @Test
    fun historyComesFromTheBackendAndOlderMessagesOnRequest() {
        repeat(30) { server.agentSends("Bericht $it", senderName = "Bot", bot = true) }
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        val first = chat.chatEntries.await { entries -> entries.count { it is ChatEntry.AgentMessage } >= 25 }
        assertEquals("Bericht 29", (first.first() as ChatEntry.AgentMessage).text)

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

        host.toggle.value = ToggleValue.DISABLED
        val again = host.service()
        again.serviceState.await { it == ChatServiceState.Disabled }
        val entries = again.chatEntries.await { entries -> entries.any { it is ChatEntry.UserMessage } }
        assertEquals("Bewaar mij", entries.filterIsInstance<ChatEntry.UserMessage>().single().text)
    }

    @Test
    fun anUnreachableBackendLeavesTheChatDisconnected() {
        val chat = host.service(baseUrl = "http://127.0.0.1:1")
        chat.serviceState.await { it == ChatServiceState.Disconnected }
    }

    @Test
    fun aClosedConnectionDisconnects() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        eventually { server.messages.isNotEmpty() }
        server.close()
        chat.serviceState.await { it == ChatServiceState.Disconnected }
    }

    @Test
    fun typingGoesBothWaysAndTheUsersIsThrottled() {
        val chat = host.service()
        chat.serviceState.await { it == ChatServiceState.Started }
        chat.sendMessage("Hallo")
        eventually { server.messages.isNotEmpty() }

        server.agentTyping(60_000)
        chat.isAgentTyping.await { it }
        server.agentSends("Daar ben ik")
        chat.isAgentTyping.await { !it }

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

        server.agentSends("Kies", quickReplies = listOf(LocalChatServer.Button("Ja", "yes"), LocalChatServer.Button("Nee", "no")))
        val options = chat.quickReplyOptions.await { it != null }!!
        assertEquals(listOf("Ja", "Nee"), options.map { it.text })
        chat.onQuickReplySelected(options.first())
        eventually { server.messages.any { it.inbound && it.text == "Ja" && it.buttons.single().payload == "yes" } }
        chat.quickReplyOptions.await { it == null }

        server.agentSends("Hoe goed ben je geholpen?", quickReplies = listOf(LocalChatServer.Button("FEEDBACK", "CES")))
        chat.chatEntries.await { entries -> entries.any { it is ChatEntry.FeedbackRequest && it.enabled } }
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

        val notice = """{"custom_notice_type":"analytics","content":{"analytics_type":"intent_herkend","intent":"schade"}}"""
        server.agentSends("", quickReplies = listOf(LocalChatServer.Button("NOTIFICATION", notice)), bot = true)
        eventually { host.chatBotAnalytics.firebase.isNotEmpty() }
        assertEquals(mapOf("action" to "intent_herkend", "intent" to "schade"), host.chatBotAnalytics.firebase.single())
        assertEquals(mapOf("situatieChat" to "intent_herkend", "valueChat" to "schade"), host.chatBotAnalytics.celebrus.single())
    }
}
