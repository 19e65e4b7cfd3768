package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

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
 * Whether the given [GenesysConnectionState] is an active one:
 *
 *  - [StartingCustomerSession], [Connected], [DeleteModeActive],
 *    [FailedRefreshingCustomerSession], [FailedStartingCustomerSession],
 *    [RefreshingCustomerSession]: yes.
 *  - [Authorizing], [Connecting], [FailedAuthorizing],
 *    [FailedConnecting], [FailedSyncingWithGenesys], [NoActiveChat],
 *    [SyncWithGenesys]: no.
 */
internal val isStoreActiveState: suspend (GenesysConnectionState) -> Boolean = {
    when (it) {
        is Authorizing,
        is Connecting,
        is FailedAuthorizing,
        is FailedConnecting,
        is FailedSyncingWithGenesys,
        is NoActiveChat,
        is SyncWithGenesys,
            -> false
        is StartingCustomerSession,
        is Connected,
        is DeleteModeActive,
        is FailedRefreshingCustomerSession,
        is FailedStartingCustomerSession,
        is RefreshingCustomerSession,
            -> true
    }
}
