package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * State that waits until the pending message queue is not empty,
 * then continues with [OdsSynchronization].
 */
@OpenForMocking
internal class WaitingForPendingMessages(
    private val di: ChatStartedDependencyContainer,
) : ChatConnectorState() {

    override val name: String = "WaitingForPendingMessages"

    /**
     * Resolved on first use, in enter(), not when the state is constructed.
     */
    private val dataSource: DataSource by lazy { di.chatServiceDependencyContainer.dataSource }

    /**
     * Suspends until a non-empty list arrives; the messages are only observed, not taken. If
     * pendingMessages completes first, first() throws.
     */
    override suspend fun enter(): Transition<ChatConnectorState> {
        // Wait locally until pendingMessages is not empty.
        dataSource.pendingMessages.first { it.isNotEmpty() }
        // Continue with ODS synchronization.
        return Transition(OdsSynchronization(di))
    }
}
