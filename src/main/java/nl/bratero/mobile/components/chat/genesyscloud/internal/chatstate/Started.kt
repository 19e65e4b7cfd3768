/*
 * Runs the chat state machine's Started state. On entry it launches the chat connector and the
 * history fetcher as child coroutines. It then watches three sources together: the ChatService
 * active flow count, the app lifecycle and the "AppChatGenesysCloud" toggle. The first non-null
 * decision becomes the returned transition, and both jobs are cancelled at that point.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealChatStartedDependencyContainer
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.utilities.AppLifecycleState
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class Started(
    chatStartedDependencyContainer: ChatStartedDependencyContainer,
) : ChatState(),
    ChatStartedDependencyContainer by chatStartedDependencyContainer {

    /**
     * Lets callers such as Stopped build this state straight from the service container, which is
     * wrapped here in the real Started container.
     */
    constructor(chatServiceDependencyContainer: ChatServiceDependencyContainer) :
        this(RealChatStartedDependencyContainer(chatServiceDependencyContainer))

    override val name = "Started"

    /**
     * Resolved lazily through the delegated container, on first use inside enter().
     */
    private val chatServiceActiveFlowCount by lazy {
        chatServiceDependencyContainer.chatServiceActiveFlowCount
    }
    private val appLifecycleObserver by lazy {
        chatServiceDependencyContainer.appLifecycleObserver
    }
    private val remoteFeatureTogglesProvider by lazy {
        chatServiceDependencyContainer.remoteFeatureTogglesProvider
    }

    /**
     * coroutineScope waits for its children, so enter() can only return after both launched jobs
     * finish or are cancelled.
     */
    override suspend fun enter(): Transition<ChatState> = coroutineScope {
        val chatConnectorJob = launch { chatConnector.run() }
        val historyFetcherJob = launch { historyFetcher.run() }

        return@coroutineScope combine(
            // Source of truth for whether ChatService is active (has active flows)
            chatServiceActiveFlowCount,
            // App Lifecycle to advance to StoppedState once the app is no longer in the FOREGROUND
            appLifecycleObserver.appLifecycleState,
            // Source of truth for whether the Chat feature is enabled
            remoteFeatureTogglesProvider.observeFeatureToggle("AppChatGenesysCloud")
        ) { flowCount, appLifecycleState, toggleValue ->

            when {
                // Toggle checks come first, so a DISABLED or NOT_SET toggle leads to Disabled even
                // while flows are active in the foreground.
                toggleValue == ToggleValue.DISABLED -> Transition(
                    Disabled(chatServiceDependencyContainer),
                    "Toggle value for \"AppChatGenesysCloud\" is DISABLED"
                )

                toggleValue == ToggleValue.NOT_SET -> {
                    Transition(
                        Disabled(chatServiceDependencyContainer),
                        "Toggle value for \"AppChatGenesysCloud\" is NOT_SET"
                    )
                }

                // Null keeps the state. For example, a count of 2 in FOREGROUND gives null, which
                // filterNotNull drops. A count of 0, or any non-foreground state, falls to
                // Stopped.
                flowCount != 0 && appLifecycleState == AppLifecycleState.FOREGROUND -> null

                else -> Transition(Stopped(chatServiceDependencyContainer))
            }
        }.filterNotNull().first().also {
            // Without these cancels, the enclosing coroutineScope would keep waiting on the run()
            // calls, and the transition would not be returned.
            chatConnectorJob.cancel()
            historyFetcherJob.cancel()
        }
    }
}
