/*
 * Holds the values supplied by the caller and creates the other shared chat services on demand.
 * Each derived property is a lazy delegate, so its object is built on first access and then
 * reused. Objects that need further services are given this container, so they pull their
 * dependencies from it in whatever order they are read. The chat state machine starts in
 * WaitingForRemoteFeatureToggle. Like the other machines built with this container's observer, it
 * reports each transition to the monitoring client.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import io.github.ralroza.susstatemachine.StateMachine
import io.github.ralroza.susstatemachine.StateObserver

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

import nl.bratero.mobile.components.chat.genesyscloud.ChatDataStorage
import nl.bratero.mobile.components.chat.genesyscloud.GenesysChatConfiguration
import nl.bratero.mobile.components.chat.genesyscloud.TemporaryCustomChatBotAnalytics
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.WaitingForRemoteFeatureToggle
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.SessionStorage
import nl.bratero.mobile.components.chat.genesyscloud.internal.functions.CorrectCustomerSessionExpiration
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.CreateCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.DeleteChatMessages
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.GetAuthCode
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.GetChatHistory
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.UpdateCustomerSession
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.AppLifecycleObserver

internal class RealChatServiceDependencyContainer(
    override val genesysChatConfiguration: GenesysChatConfiguration,
    override val authenticatedHttpClient: HttpClient,
    override val chatDataStorage: ChatDataStorage,
    override val monitoringClient: MonitoringClient,
    override val remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider,
    override val appLifecycleObserver: AppLifecycleObserver,
    override val temporaryCustomChatBotAnalytics: TemporaryCustomChatBotAnalytics?
) : ChatServiceDependencyContainer {

    /**
     * Starts at zero. The lazy delegate creates one flow per container, so all readers share the
     * same count.
     */
    override val chatServiceActiveFlowCount: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }

    /**
     * Reading this also forces stateObserver to be built, because the observer is passed in when
     * the machine is constructed.
     */
    override val chatStateMachine: StateMachine<ChatState> by lazy {
        StateMachine(WaitingForRemoteFeatureToggle(this), "ChatState", stateObserver)
    }

    /**
     * Clock.System gives the real current time. Typing the property as Clock lets another
     * container implementation supply a different clock.
     */
    override val clock: Clock by lazy { Clock.System }

    /**
     * Passing this from inside a lazy block runs only on first access, after construction has
     * finished. So DataSource and the network objects below are handed a fully built container.
     */
    override val dataSource by lazy { DataSource(this) }

    /**
     * With ignoreUnknownKeys, decoding skips fields the models don't declare instead of throwing a
     * SerializationException.
     */
    override val json: Json by lazy { Json { ignoreUnknownKeys = true } }

    override val getChatHistory by lazy { GetChatHistory(this) }

    override val getAuthCode by lazy { GetAuthCode(this) }

    override val createCustomerSession by lazy { CreateCustomerSession(this) }

    override val updateCustomerSession by lazy { UpdateCustomerSession(this) }

    override val deleteChatMessages by lazy { DeleteChatMessages(this) }

    override val correctCustomerSessionExpiration: CorrectCustomerSessionExpiration by lazy {
        CorrectCustomerSessionExpiration(this)
    }

    /**
     * Built without arguments, unlike its neighbours. Its genesysVault is handed to the Genesys
     * transport SDK by the connection container.
     */
    override val sessionStorage by lazy { SessionStorage() }

    override val stateObserver: StateObserver by lazy {
        object : StateObserver {
            /**
             * Receives the machine name and the from and to state names; reason and cause may be
             * null and are forwarded unchanged.
             */
            override fun stateTransition(stateMachine: String, fromState: String, toState: String, reason: String?, cause: Throwable?) {
                // Each transition becomes one monitoring event tagged with the component name
                // GenesysChatService. Transitions of every machine sharing this observer therefore
                // appear under that one component.
                monitoringClient.trackEvent(
                    event = MonitoringEvent.createForStateTransition(
                        componentName = "GenesysChatService",
                        stateName = stateMachine,
                        fromState = fromState,
                        toState = toState,
                        reason = reason,
                        cause = cause
                    )
                )
            }
        }
    }
}
