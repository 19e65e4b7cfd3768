/*
 * Collapses the detailed Genesys connection states into the two-value ChatServiceState used by the
 * common chat layer. Connection setup steps and their failures, including failed authorizing or
 * connecting, map to Synchronizing, so such a failure is reported as still synchronizing rather
 * than as its own state. States reached once a session exists, including a session refresh or a
 * failed refresh, map to Started.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Authorizing
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connected
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connecting
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.DeleteModeActive
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedAuthorizing
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedConnecting
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedRefreshingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedStartingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedSyncingWithGenesys
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.GenesysConnectionState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.NoActiveChat
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.RefreshingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.StartingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.SyncWithGenesys

/**
 * The when has no else branch, so every subtype of the sealed GenesysConnectionState must be
 * listed and a new subtype will not compile until it is put in one group. Repeats are not
 * filtered: a flow emitting Connecting, FailedConnecting, Connected yields Synchronizing,
 * Synchronizing, Started.
 */
internal fun Flow<GenesysConnectionState>.mapGenesysConnectionToChatServiceState() =
    map { state ->
        when (state) {
            is Authorizing,
            is Connecting,
            is SyncWithGenesys,
            is FailedSyncingWithGenesys,
            is StartingCustomerSession,
            is FailedStartingCustomerSession,
            is FailedAuthorizing,
            is FailedConnecting,
            -> ChatServiceState.Synchronizing

            is NoActiveChat,
            is Connected,
            is DeleteModeActive,
            is FailedRefreshingCustomerSession,
            is RefreshingCustomerSession,
            -> ChatServiceState.Started
        }
    }
