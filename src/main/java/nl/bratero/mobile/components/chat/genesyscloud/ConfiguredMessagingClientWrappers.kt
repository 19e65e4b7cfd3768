/*
 * Narrows connector states to Genesys connections and emits each connection's messaging client
 * wrapper only after that client has reported the Configured state, while other connector states
 * emit nothing.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import com.genesys.cloud.messenger.transport.core.MessagingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.ChatConnectorState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.GenesysConnection
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper

/**
 * Emits the [MessagingClientWrapper] of each Genesys connection once its [MessagingClient] has been configured.
 */
internal fun Flow<ChatConnectorState>.configuredMessagingClientWrappers() =
    mapNotNull { state ->
        if (state is GenesysConnection) {
            // first suspends until a Configured state arrives, so later connector states wait
            // behind it; the matched value is discarded because only the wait matters.
            state.messagingClientWrapper
                .states.first { messagingClientState -> messagingClientState is MessagingClient.State.Configured }
            state.messagingClientWrapper
        } else {
            // mapNotNull drops this null, so non-Genesys states produce no emission.
            null
        }
    }
