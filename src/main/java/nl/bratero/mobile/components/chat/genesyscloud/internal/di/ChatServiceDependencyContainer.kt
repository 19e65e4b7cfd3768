/*
 * Declares the shared services of the chat component: configuration, an authenticated HTTP client,
 * JSON settings, storage, monitoring, feature toggles, the chat state machine, and the network and
 * helper objects built on them. The started-chat and Genesys-connection containers each keep a
 * reference that leads back to this one. Everything in those narrower scopes reaches these
 * services through that chain. The implementation decides when each value is created.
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
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.SessionStorage
import nl.bratero.mobile.components.chat.genesyscloud.internal.functions.CorrectCustomerSessionExpiration
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.CreateCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.DeleteChatMessages
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.GetAuthCode
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.GetChatHistory
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.UpdateCustomerSession
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.AppLifecycleObserver

internal interface ChatServiceDependencyContainer {

    val genesysChatConfiguration: GenesysChatConfiguration

    val authenticatedHttpClient: HttpClient

    val json: Json

    val chatDataStorage: ChatDataStorage

    val monitoringClient: MonitoringClient

    val remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider

    /**
     * Shared mutable counter exposed as a state flow. Collectors see each new value, and every
     * reader and writer goes through this single instance.
     */
    val chatServiceActiveFlowCount: MutableStateFlow<Int>

    val chatStateMachine: StateMachine<ChatState>

    val clock: Clock

    val appLifecycleObserver: AppLifecycleObserver

    val dataSource: DataSource

    val getChatHistory: GetChatHistory

    val getAuthCode: GetAuthCode

    val createCustomerSession: CreateCustomerSession

    val updateCustomerSession: UpdateCustomerSession

    val deleteChatMessages: DeleteChatMessages

    val sessionStorage: SessionStorage

    /**
     * The state machines are handed this observer, so their transitions are reported in one place.
     */
    val stateObserver: StateObserver

    /**
     * Nullable because the analytics hook may be absent, so each consumer has to handle null.
     */
    val temporaryCustomChatBotAnalytics: TemporaryCustomChatBotAnalytics?

    val correctCustomerSessionExpiration: CorrectCustomerSessionExpiration
}
