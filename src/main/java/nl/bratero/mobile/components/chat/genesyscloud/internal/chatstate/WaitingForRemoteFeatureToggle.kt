/*
 * Chat state that suspends on entry until the remote toggle flow yields a definitive value, then
 * returns a transition to the next state built with the same dependency container. LOADING and
 * ERROR emissions are mapped to null and filtered out, so the state machine stays here until
 * ENABLED, DISABLED or NOT_SET arrives.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * State while waiting for the remote feature toggle "AppChatGenesysCloud" to have a definitive value.
 *
 * When the value becomes [ENABLED][RemoteFeatureTogglesProvider.ToggleValue.ENABLED] we transition to [Stopped].
 * When the value becomes [DISABLED][RemoteFeatureTogglesProvider.ToggleValue.DISABLED] or
 * [NOT_SET][RemoteFeatureTogglesProvider.ToggleValue.NOT_SET] we transition to [Disabled].
 */
@OpenForMocking
internal class WaitingForRemoteFeatureToggle(internal val chatServiceDependencyContainer: ChatServiceDependencyContainer) :
    ChatState() {
    override val name: String
        get() = "WaitingForRemoteFeatureToggle"

    /**
     * Resolved on first use, which is the first call to enter, so constructing this state does not
     * read the provider from the container.
     */
    private val remoteFeatureTogglesProvider by lazy {
        chatServiceDependencyContainer.remoteFeatureTogglesProvider
    }

    /**
     * Returns only once a definitive value has been seen. first() stops collecting after that
     * value, so later toggle changes do not affect this state. If the flow completes without ever
     * emitting a definitive value, first() throws NoSuchElementException.
     */
    override suspend fun enter(): Transition<ChatState> {
        return remoteFeatureTogglesProvider.observeFeatureToggle("AppChatGenesysCloud")
            .map {
                when (it) {
                    // Each branch builds a fresh target state that shares this container, plus
                    // descriptive text naming the toggle value that caused the move.
                    RemoteFeatureTogglesProvider.ToggleValue.ENABLED -> Transition(
                        Stopped(
                            chatServiceDependencyContainer
                        ), "Toggle value for \"AppChatGenesysCloud\" is ENABLED"
                    )

                    RemoteFeatureTogglesProvider.ToggleValue.DISABLED -> Transition(
                        Disabled(
                            chatServiceDependencyContainer
                        ), "Toggle value for \"AppChatGenesysCloud\" is DISABLED"
                    )

                    RemoteFeatureTogglesProvider.ToggleValue.NOT_SET -> Transition(
                        Disabled(
                            chatServiceDependencyContainer
                        ), "Toggle value for \"AppChatGenesysCloud\" is NOT_SET"
                    )

                    RemoteFeatureTogglesProvider.ToggleValue.LOADING, RemoteFeatureTogglesProvider.ToggleValue.ERROR -> null // Do nothing, wait for a definitive state.
                }
            }
            .filterNotNull().first()
    }
}
