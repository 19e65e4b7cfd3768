/*
 * Suspends the caller while the connection's messaging client wrapper initializes and runs.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

/**
 * Runs the messaging client.
 */
private suspend fun GenesysConnection.runMessagingClient() {
    messagingClientWrapper.initializeAndSuspend()
}
