// Stand-in for the hosted messaging SDK's entry (com.genesys.cloud.messenger.transport, 2.8.x shape): makes clients of
// the local messaging service (localchat.LocalChatServer) that runs under the configured domain.
package com.genesys.cloud.messenger.transport.core

import com.genesys.cloud.messenger.transport.util.Vault

class MessengerTransportSDK(val configuration: Configuration, val vault: Vault) {
    fun createMessagingClient(): MessagingClient = LocalMessagingClient(configuration, vault)
}
