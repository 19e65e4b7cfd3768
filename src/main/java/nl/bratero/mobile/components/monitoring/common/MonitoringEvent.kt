package nl.bratero.mobile.components.monitoring.common

/**
 * The monitoring event should be sent to the 3rd party monitoring platform using [MonitoringClient.trackEvent].
 *
 * @property componentName The name of the (sub)component that initiates the monitoring event.
 * @property eventName The name of the monitoring event (e.g. StateTransition_Login, RegisterPush, SetupMfa)
 * @property properties Define this property when you need something different than the default implementation.
 */
data class MonitoringEvent(
    val componentName: String,
    val eventName: String,
    val properties: Map<String, String> = emptyMap()
) {
    /**
     * Creates a monitoring event for a state transition
     *
     * @param componentName The name of the (sub)component that initiates the monitoring event.
     * @param stateName The name of the state that can be triggered.
     * @param fromState The name of the from state.
     * @param toState The name of the to state.
     * @param reason The reason why the state is triggered. This can be the input parameter on which the action was triggered.
     * @param cause The (optional) underlying cause why the state is triggered.
     */
    companion object {
        fun createForStateTransition(
            componentName: String,
            stateName: String,
            fromState: String,
            toState: String,
            reason: String?,
            cause: Throwable?
        ): MonitoringEvent {
            // Prefixing keeps state events grouped, e.g. stateName "Login" becomes
            // "StateTransition_Login".
            val eventName = "StateTransition_$stateName"

            // fromState and toState are always present; optional keys are added only when they
            // have a value.
            val properties: Map<String, String> = buildMap {
                put("fromState", fromState)
                put("toState", toState)

                // A null reason leaves the "reason" key out rather than storing an empty value.
                reason?.let { put("reason", it) }
                // Only the throwable's message is recorded; a cause whose message is null adds no
                // "cause" key, and its stack trace is never included.
                cause?.message?.let { put("cause", it) }
            }

            return MonitoringEvent(componentName, eventName, properties)
        }
    }
}
