package nl.bratero.mag.core

/**
 * Receives a callback for each transition; reason and cause may be null.
 */
interface InternalStateObserver {
    fun stateTransition(
        stateMachine: String,
        fromState: String,
        toState: String,
        reason: String?,
        cause: Throwable?,
    )
}
