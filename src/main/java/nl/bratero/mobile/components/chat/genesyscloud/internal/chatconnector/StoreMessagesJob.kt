package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

/**
 * Stores new Genesys messages.
 */
private suspend fun GenesysConnection.storeMessagesJob() {
    // Suspends while new Genesys messages are stored.
    storeNewGenesysMessages()
}
