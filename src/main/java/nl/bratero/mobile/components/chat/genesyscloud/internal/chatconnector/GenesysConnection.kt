/*
 * Runs the connected phase of a chat connector. On entry it starts the messaging client, an inner
 * connection state machine and a message-storing loop, then waits for three terminal signals at
 * once and returns the transition from whichever arrives first. Once the inner state machine
 * reaches a store-active state, incoming message events are filtered: outbound single-reply
 * "NOTIFICATION" quick replies go to analytics and are answered, inbound "NOTIFICATION" texts are
 * dropped, and the rest are converted and stored. Most dependencies come through delegation to a
 * container, and a few are resolved lazily from the chat-started container.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import com.genesys.cloud.messenger.transport.core.Message
import com.genesys.cloud.messenger.transport.core.MessageEvent
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.TemporaryCustomChatBotAnalytics
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toDatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealGenesysConnectionDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * Connector state whose enter() ends only when the transport state, a transport event or the inner
 * connection state machine signals a terminal condition.
 */
@OpenForMocking
internal class GenesysConnection(
    genesysConnectionDependencyContainer: GenesysConnectionDependencyContainer,
) : ChatConnectorState(), GenesysConnectionDependencyContainer by genesysConnectionDependencyContainer {

    override val name: String = "GenesysConnection"

    /**
     * Lazy, so the nested containers are only read on first use, not while this object is being
     * constructed.
     */
    internal val dataSource: DataSource by lazy {
        chatStartedDependencyContainer.chatServiceDependencyContainer.dataSource
    }

    internal val clock: Clock by lazy {
        chatStartedDependencyContainer.chatServiceDependencyContainer.clock
    }

    /**
     * Nullable: every send below uses a safe call, so with no analytics hook the notices are still
     * answered but nothing is reported.
     */
    private val temporaryCustomChatBotAnalytics: TemporaryCustomChatBotAnalytics? by lazy {
        chatStartedDependencyContainer.chatServiceDependencyContainer.temporaryCustomChatBotAnalytics
    }

    private val json: Json by lazy {
        chatStartedDependencyContainer.chatServiceDependencyContainer.json
    }

    /**
     * Wraps the chat-started container in the real dependency container; the primary constructor
     * lets a different container be passed in.
     */
    internal constructor(chatStartedDependencyContainer: ChatStartedDependencyContainer) : this(
        RealGenesysConnectionDependencyContainer(chatStartedDependencyContainer)
    )

    /**
     * coroutineScope does not return until every child has finished, which is why the background
     * jobs are cancelled explicitly below.
     */
    override suspend fun enter(): Transition<ChatConnectorState> = coroutineScope {
        // Each of these waits for a terminal situation and yields the transition that follows from it.
        val stateTransitionDueToTerminalTransportSdkState =
            async { getStateTransitionForTerminalTransportState() }
        val stateTransitionDueToTerminalTransportSdkEvent =
            async { getStateTransitionForTerminalTransportEvent() }
        val stateTransitionDueToGenesysConnectionStateMachineTerminalState =
            async { getStateTransitionForTerminalGenesysConnectionState() }
        // These keep running in the background while the connection is active.
        val messagingClientRunJob = launch { messagingClientWrapper.initializeAndSuspend() }
        val genesysConnectionStateMachineJob = launch { genesysConnectionStateMachine.run() }
        val storeMessagesJob = launch { storeNewGenesysMessages() }

        // As soon as any of the Deferred return, take its result and cancel the other Deferreds.
        val resultingTransition = select {
            // select takes the first Deferred to complete; if several are ready at once, the
            // clause listed first wins, so a terminal transport state beats an event, and an event
            // beats the inner state.
            stateTransitionDueToTerminalTransportSdkState.onAwait { transition ->
                stateTransitionDueToTerminalTransportSdkEvent.cancel()
                stateTransitionDueToGenesysConnectionStateMachineTerminalState.cancel()
                transition
            }

            stateTransitionDueToTerminalTransportSdkEvent.onAwait { transition ->
                stateTransitionDueToTerminalTransportSdkState.cancel()
                stateTransitionDueToGenesysConnectionStateMachineTerminalState.cancel()
                transition
            }

            stateTransitionDueToGenesysConnectionStateMachineTerminalState.onAwait { transition ->
                stateTransitionDueToTerminalTransportSdkEvent.cancel()
                stateTransitionDueToTerminalTransportSdkState.cancel()
                transition
            }
        }

        // Explicitly cancel the jobs so they do not keep this scope open after a transition was selected.
        genesysConnectionStateMachineJob.cancel()
        // Without these cancels, the endless background loops would keep coroutineScope from ever
        // completing.
        messagingClientRunJob.cancel()
        storeMessagesJob.cancel()

        // Returned only after the cancelled children have finished, so nothing from this state
        // keeps running into the next one.
        resultingTransition
    }

    /**
     * Suspends until the wrapped transport state flow yields its first transition; select cancels
     * it if another wait wins.
     */
    internal suspend fun getStateTransitionForTerminalTransportState(): Transition<ChatConnectorState> =
        TerminalTransportStateFlow(messagingClientWrapper.states, this).first()

    internal suspend fun getStateTransitionForTerminalTransportEvent(): Transition<ChatConnectorState> =
        TerminalTransportEventFlow(messagingClientWrapper.events, this).first()

    internal suspend fun getStateTransitionForTerminalGenesysConnectionState(): Transition<ChatConnectorState> =
        TerminalGenesysConnectionStateFlow(genesysConnectionStateMachine.stateFlow, this).first()

    /**
     * Runs until cancelled by enter(); it never returns on its own while events keep arriving.
     */
    internal suspend fun storeNewGenesysMessages() {
        // Waits for the first inner state that counts as store-active before any message event is
        // taken from the channel.
        genesysConnectionStateMachine.stateFlow.first { isStoreActiveState(it) }

        // consumeEach cancels the channel when the loop ends, including on cancellation, so the
        // channel cannot be read again afterwards.
        messagingClientWrapper.messageEvents.consumeEach { messageEvent ->
            val genesysMessage: Message? = when (messageEvent) {
                is MessageEvent.MessageInserted -> messageEvent.message
                is MessageEvent.MessageUpdated -> messageEvent.message
                is MessageEvent.QuickReplyReceived -> messageEvent.message
                is MessageEvent.AttachmentUpdated -> null
                is MessageEvent.HistoryFetched -> null
            }
            // Outbound "NOTIFICATION" quick replies carry analytics and are answered instead of stored
            if (genesysMessage?.messageType == Message.Type.QuickReply && genesysMessage.quickReplies.size == 1 && genesysMessage.quickReplies[0].text == "NOTIFICATION" && genesysMessage.direction == Message.Direction.Outbound) {
                // Analytics are attempted before the reply; because that call swallows every
                // Throwable, the quick reply is still sent when the payload cannot be parsed.
                trySendTemporaryChatBotAnalytics(genesysMessage)
                messagingClientWrapper.temporarySendCustomNoticeAnalyticsQuickReply(genesysMessage.quickReplies[0])
            } else if (genesysMessage?.direction == Message.Direction.Inbound && genesysMessage.text == "NOTIFICATION") {
                // Do nothing...
            } else {
                // Attachment and history events give a null message and are skipped, as is any
                // message whose conversion returns null.
                genesysMessage?.toDatabaseMessage()?.let { dataSource.storeGenesysMessage(it) }
            }
        }
    }

    /**
     * Reports one analytics notice carried in the payload of the first quick reply.
     */
    private fun trySendTemporaryChatBotAnalytics(genesysMessage: Message) {
        // Any failure, including malformed JSON, is caught here, so a bad notice never ends the
        // storing loop in the caller.
        try {
            val customNoticeString = genesysMessage.quickReplies[0].payload
            val parsedCustomNotice = json.decodeFromString<CustomNotice>(customNoticeString)

            // Notices of any other type are ignored without reporting.
            if (parsedCustomNotice.customNoticeType != "analytics") return

            val allowedAnalyticsTypes = listOf(
                "intent_herkend",
                "escalatie_naar_hyperlink",
                "api_invoked",
                "start_gesprek",
                "escalatie_naar_telefoonnummer",
                "CES_gevraagd_aan_klant",
                "goed_geholpen_beantwoord_door_klant",
                "CES_beantwoord_door_klant",
                "escalatie_naar_livechat",
                "klantvraag_onduidelijk",
                "escalatie_naar_zoekmachine",
                "livechat_uitgenodigd"
            )

            // Unknown analytics types are dropped rather than forwarded.
            if (parsedCustomNotice.content.analyticsType !in allowedAnalyticsTypes) return

            // Both maps carry the same type value under different keys, one per send method.
            val celebrusData = mapOf("situatieChat" to parsedCustomNotice.content.analyticsType)
            val firebaseData = mapOf("action" to parsedCustomNotice.content.analyticsType)

            when (parsedCustomNotice.content.analyticsType) {
                "intent_herkend" -> {
                    // The intent field is preferred and value is the fallback; if both are null,
                    // the method returns and neither send method is called.
                    val intentValue =
                        parsedCustomNotice.content.intent ?: parsedCustomNotice.content.value
                        ?: return // If intent is not found, do not send data

                    temporaryCustomChatBotAnalytics?.sendAnalyticsToCelebrus(celebrusData + mapOf("valueChat" to intentValue))
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToFirebase(firebaseData + mapOf("intent" to intentValue))
                }

                "goed_geholpen_beantwoord_door_klant" -> {
                    // Same rule as for intents: answer first, then value, else nothing is sent.
                    val answerValue =
                        parsedCustomNotice.content.answer ?: parsedCustomNotice.content.value
                        ?: return // If answer is not found, do not send data

                    temporaryCustomChatBotAnalytics?.sendAnalyticsToCelebrus(celebrusData + mapOf("valueChat" to answerValue))
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToFirebase(firebaseData + mapOf("data" to answerValue))
                }

                "CES_beantwoord_door_klant" -> {
                    // For example, a score of 4 adds "score" to "4" to both maps, so both sends
                    // receive the type plus that score.
                    val scoreValue = parsedCustomNotice.content.score
                        ?: return // If score is not found, do not send data
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToCelebrus(celebrusData + mapOf("score" to scoreValue.toString()))
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToFirebase(firebaseData + mapOf("score" to scoreValue.toString()))
                }

                else -> {
                    // The remaining allowed types send only the type, with no extra key.
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToCelebrus(celebrusData)
                    temporaryCustomChatBotAnalytics?.sendAnalyticsToFirebase(firebaseData)
                }
            }
        } catch (e: Throwable) {
            // The stack trace is printed and the exception goes no further.
            e.printStackTrace()
            // Mute this exception
        }
    }
}
