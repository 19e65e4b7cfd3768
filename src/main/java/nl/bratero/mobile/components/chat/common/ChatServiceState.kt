package nl.bratero.mobile.components.chat.common

/**
 * Sealed class for possible service states.
 *
 */
sealed class ChatServiceState {
    /**
     * Service state representing disabled/enabled state in configuration.
     */
    data object Disabled: ChatServiceState()

    /**
     * Service state representing started/stopped state in chat lifecycle
     */
    data object Started: ChatServiceState()

    /**
     * Service state representing stopped state in chat lifecycle.
     */
    data object Stopped: ChatServiceState()

    /**
     * Service state representing synchronized/synchronizing state in connection lifecycle.
     */
    data object Synchronizing: ChatServiceState()

    /**
     * Service state representing connected/disconnected state in connection lifecycle.
     */
    data object Disconnected: ChatServiceState()
}
