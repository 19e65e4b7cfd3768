package nl.bratero.mobile.components.monitoring.common

/**
 * An interface for the client which sends monitoring events to the 3rd party monitoring platform.
 */
interface MonitoringClient {
    /**
     * The session identifier.
     *
     * When the user of a mobile app logs in, we have one active session (which may last for many days).
     * Thus, each activity, state transition in the mobile application will have the same session identifier.
     */
    val sessionIdentifier: String

    /**
     * Tracks [MonitoringEvent] objects.
     *
     * The monitoring client makes sure that every event is associated with the [sessionIdentifier].
     *
     * @param event The monitoring event which should be sent to the 3rd party monitoring platform.
     * @see sessionIdentifier
     */
    fun trackEvent(event: MonitoringEvent)
}
