/*
 * Checks chat rules directly on the dependency container and the mapping functions, without the
 * screen. Containers are built as the app builds them. Tests that need a server pass the
 * ChatTestHost's base URL or their own HttpClient. containerAt replaces only the clock, so
 * time-based rules see a fixed now. Every test closes the host at its end, which stops the local
 * server.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import com.genesys.cloud.messenger.transport.core.ButtonResponse
import com.genesys.cloud.messenger.transport.core.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toChatEntry
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toDatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.OdsSynchronization
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connected
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.RefreshingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealChatStartedDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealGenesysConnectionDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealChatServiceDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.functions.CorrectCustomerSessionExpiration
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.OdsChatMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.OdsParticipant
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.toDatabaseMessage
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.LinkInfo
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.LinkType
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.toLinkifiedRichTextString
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.network.common.OkHttpClientManager
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.network.common.ResponseData
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the chat's jobs rest on: session expiry and refresh, message mapping, markdown and links. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and storage.
     */
    private val host = ChatTestHost()

    private fun container(
        baseUrl: String = "http://127.0.0.1:1",
        http: HttpClient = OkHttpClientManager(baseUrl, OkHttpClient(), OkHttpClient()).authenticatedHttpClient,
    ) = RealChatServiceDependencyContainer(
        GenesysChatConfiguration("deployment", host.server.domain, false, "tests"),
        http,
        host.storage, host.monitoring, object : nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider {
            override fun observeFeatureToggle(toggleKey: String) = host.toggle
            override fun destroy() {}
        }, object : nl.bratero.mobile.components.utilities.AppLifecycleObserver {
            override val appLifecycleState = kotlinx.coroutines.flow.MutableStateFlow(nl.bratero.mobile.components.utilities.AppLifecycleState.FOREGROUND)
        }, null,
    )

    /**
     * Delegates everything to a real container except clock, which always reports the given
     * second.
     */
    private fun containerAt(epochSeconds: Long): ChatServiceDependencyContainer = object : ChatServiceDependencyContainer by container() {
        override val clock = object : Clock {
            override fun now() = Instant.fromEpochSeconds(epochSeconds)
        }
    }

    @Test
    fun customerSessionsAreRefreshedTwoMinutesEarlyButNotSoonerThanTenSeconds() {
        val correct = CorrectCustomerSessionExpiration(containerAt(1_000))
        // Now is 1,000. An expiry of 1,900 minus 120 seconds gives 1,780. An expiry of 1,100 minus
        // 120 would give 980, which is before now + 10, so 1,010 is used.
        assertEquals(1_780L, correct(1_900))
        assertEquals(1_010L, correct(1_100))
        host.close()
    }

    @Test
    fun anExpiredCustomerSessionIsRefreshedBeforeTheNextSend() {
        val service = container(host.server.baseUrl)
        // A real customer session is created on the local server; its id links the later refresh
        // to the server's record.
        val id = runBlocking { service.createCustomerSession() }.getOrThrow().customerSessionId
        // A pending message gives the connection something to send.
        service.dataSource.addPendingMessage("Hallo")
        val connection = RealGenesysConnectionDependencyContainer(RealChatStartedDependencyContainer(service))
        // An expiration of 0 is already past, so entering Connected moves on to
        // RefreshingCustomerSession.
        val refreshing = runBlocking { Connected(connection, id, customerSessionExpiration = 0).enter() }.toState
        val connected = runBlocking { (refreshing as RefreshingCustomerSession).enter() }.toState as Connected
        assertEquals(id, connected.customerSessionId)
        // After the refresh, the session id is unchanged and the stored expiration is the server's
        // expiry minus 120 seconds.
        assertEquals(host.server.customerSessionExpiry(id)!! - 120, connected.customerSessionExpiration)
        host.close()
    }

    @Test
    fun messagesMapToEntriesAndAFailedOneIsLeftOut() {
        val failed = DatabaseMessage(
            "1", DatabaseMessage.Direction.INBOUND, DatabaseMessage.MessageState.ERROR, DatabaseMessage.MessageType.TEXT,
            "niet verstuurd", 5, null, null, DatabaseMessage.ParticipantType.HUMAN,
        )
        // An inbound message in ERROR state maps to no chat entry.
        assertNull(failed.toChatEntry())

        val feedback = Message(
            "2", Message.Direction.Outbound, Message.State.Sent, Message.Type.QuickReply, "Hoe was het?", 6,
            quickReplies = listOf(ButtonResponse("FEEDBACK", "CES", "QuickReply")),
        ).toDatabaseMessage()!!
        // A quick reply with this feedback button maps to five options labelled 1 to 5.
        assertEquals(listOf("1", "2", "3", "4", "5"), feedback.quickReplies!!.map { it.text })
        // A message built without a timestamp maps to null.
        assertNull(Message("3", text = "zonder tijd").toDatabaseMessage())

        val deletion = OdsChatMessage("4", "Inbound", "Deletion", "Event", "a,b", 7, OdsParticipant("", "Human"))
            .toDatabaseMessage(host.monitoring, Json)!!
        // A Deletion event maps to type DELETION, and its text "a,b" is kept as it is.
        assertEquals(DatabaseMessage.MessageType.DELETION to "a,b", deletion.type to deletion.text)
        // An attachment without a body is dropped and reported once to monitoring as
        // UnsupportedOdsChatMessage.
        assertNull(OdsChatMessage("5", "Inbound", null, "Attachment", null, 8, OdsParticipant("", "Human")).toDatabaseMessage(host.monitoring, Json))
        assertEquals("UnsupportedOdsChatMessage", host.monitoring.events.single().eventName)
        host.close()
    }

    @Test
    fun markdownIsRenderedAndLinksAndPhoneNumbersBecomeClickable() {
        val clicked = mutableListOf<LinkInfo>()
        val text = "*Bel* 0612345678 of zie https://example.com en \\*niet vet\\*"
            .toLinkifiedRichTextString({ clicked += it }, Color.Yellow, Color.Blue)
        // Single asterisks mark bold and are removed, while escaped asterisks stay as literal
        // characters.
        assertEquals("Bel 0612345678 of zie https://example.com en *niet vet*", text.text)
        // Invoking every link annotation's listener records what each link points to, in text
        // order.
        text.getLinkAnnotations(0, text.length).forEach { (it.item as LinkAnnotation.Clickable).linkInteractionListener!!.onClick(it.item) }
        assertEquals(listOf(LinkInfo(LinkType.PHONE_NUMBER, "0612345678"), LinkInfo(LinkType.URL, "https://example.com")), clicked)
        host.close()
    }

    @Test
    fun aDeletionSeenWhilePagingBackRemovesTheOlderMessageItNames() {
        // The local deletion toggle is switched on here and cleared in finally, so other tests see
        // its default.
        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, true)
        fun text(id: String, time: Long) =
            """{"id":"$id","type":"Inbound","body":"$id","bodyType":"Text","timestamp":$time,"participant":{"id":"","participantType":"Human"}}"""
        val deletion = """{"id":"d","type":"Inbound","body":"Deletion","bodyType":"Event","eventType":"a","timestamp":30,"participant":{"id":"","participantType":"Human"}}"""
        // Pages are served newest first. Page one holds c and a deletion event naming a; page two
        // holds a and b and reports no more pages. The deletion seen on page one must remove a
        // when a arrives on page two.
        val pages = ArrayDeque(listOf(
            """{"messages":[${text("c", 20)},$deletion],"moreMessagesAvailable":true}""",
            """{"messages":[${text("a", 10)},${text("b", 5)}],"moreMessagesAvailable":false}""",
        ))
        val service = container(http = object : HttpClient {
            // Each request takes the next page in order; a third request would throw
            // NoSuchElementException from removeFirst.
            override suspend fun request(requestData: RequestData) = ResponseData(200, emptyMap(), pages.removeFirst())
        })
        try {
            val stored = runBlocking {
                // The data source's initialize runs on another thread while synchronization
                // proceeds, and it is cancelled in finally once the stored list has been read.
                val worker = launch(Dispatchers.Default) { service.dataSource.initialize() }
                try {
                    OdsSynchronization(RealChatStartedDependencyContainer(service)).enter()
                    service.dataSource.genesysMessages.first()
                } finally {
                    worker.cancel()
                }
            }
            // Only text messages are compared, in stored order: a is gone, and b and c remain.
            assertEquals(listOf("b", "c"), stored.filter { it.type == DatabaseMessage.MessageType.TEXT }.map { it.id })
        } finally {
            LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, null)
            host.close()
        }
    }
}
