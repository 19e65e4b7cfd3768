package nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.utilities.AppLifecycleState
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * Idle state: nothing runs here; it only waits until the chat should start or be disabled.
 */
@OpenForMocking
internal class Stopped(
    private val chatServiceDependencyContainer: ChatServiceDependencyContainer,
) : ChatState() {
    override val name = "Stopped"

    private val chatServiceActiveFlowCount by lazy {
        chatServiceDependencyContainer.chatServiceActiveFlowCount
    }
    private val appLifecycleObserver by lazy { chatServiceDependencyContainer.appLifecycleObserver }
    private val remoteFeatureTogglesProvider by lazy {
        chatServiceDependencyContainer.remoteFeatureTogglesProvider
    }

    /**
     * This suspends until the first non-null transition; combine emits only after all three
     * sources have emitted.
     */
    override suspend fun enter() =
        combine(
            // Number of active flows of the ChatService
            // (Source of truth for whether ChatService is active)
            chatServiceActiveFlowCount,
            // App Lifecycle to check we are advancing to StartedState only when app is in FOREGROUND
            appLifecycleObserver.appLifecycleState,
            // Observe change to the Feature Toggle that controls access to the Chat feature
            remoteFeatureTogglesProvider.observeFeatureToggle("AppChatGenesysCloud")
        ) { flowCount, appLifecycleState, toggleValue ->
            when {
                // The toggle is checked before the flow count, so a disabled feature never starts
                // the chat.
                toggleValue == ToggleValue.DISABLED -> Transition(
                    Disabled(chatServiceDependencyContainer),
                    "Toggle value for \"AppChatGenesysCloud\" is DISABLED"
                )

                // NOT_SET goes to Disabled as well, so an unknown toggle never starts the chat.
                toggleValue == ToggleValue.NOT_SET -> Transition(
                    Disabled(chatServiceDependencyContainer),
                    "Toggle value for \"AppChatGenesysCloud\" is NOT_SET"
                )

                // When we have more than 0 active flows and the app is in the foreground, advance to StartedState
                flowCount > 0 && appLifecycleState == AppLifecycleState.FOREGROUND ->
                    Transition(Started(chatServiceDependencyContainer))

                else -> null
            }
        }.filterNotNull().first()
}
