/*
 * Implements monitoring by printing each event to standard output, with a fixed session
 * identifier.
 */
package nl.bratero.mobile.components.monitoring.fake

import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent

/**
 * The fake (console) monitoring client implementation.
 */
class FakeMonitoringClient: MonitoringClient {

    override val sessionIdentifier: String = "fake-monitoring-session-identifier"

    override fun trackEvent(event: MonitoringEvent) {
        // The session identifier is not included in the printed line.
        println("[MONITORING] ComponentName: ${event.componentName}, EventName: ${event.eventName}, Properties: ${event.properties}")
    }
}
