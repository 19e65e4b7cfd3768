/*
 * Holds the chat state machine until a remote feature toggle turns on. Entering observes the
 * toggle's flow and returns a Transition to a new Stopped state that shares the same dependency
 * container.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class Disabled(private val chatServiceDependencyContainer: ChatServiceDependencyContainer) : ChatState() {
    /**
     * Lazy, so the provider is read from the container on the first enter() call, not at
     * construction.
     */
    private val remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider by lazy {
        chatServiceDependencyContainer.remoteFeatureTogglesProvider
    }

    override val name: String = "Disabled"

    // Waits until the chat feature toggle is enabled, then moves to Stopped
    override suspend fun enter(): Transition<ChatState> {
        // @formatter:off
        return remoteFeatureTogglesProvider
            .observeFeatureToggle("AppChatGenesysCloud")
            .map {
                // Any value other than ENABLED maps to null and is filtered out, so first()
                // suspends until ENABLED arrives. If the flow ends first, first() throws
                // NoSuchElementException.
                if (it == RemoteFeatureTogglesProvider.ToggleValue.ENABLED) Transition(Stopped(chatServiceDependencyContainer),"Toggle value for \"AppChatGenesysCloud\" is ENABLED")
                else null
            }.filterNotNull()
            .first()
        // @formatter:on
    }
}
