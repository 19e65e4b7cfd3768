package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

/**
 * Run Genesys Connection State Machine
 */
private suspend fun GenesysConnection.runGenesysConnectionStateMachine() {
    // Runs the genesys connection state machine.
    genesysConnectionStateMachine.run()
}
