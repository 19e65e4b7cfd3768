/*
 * Checks that a local feature toggle reads its default, then an override, then its default again
 * once the override is cleared. Also checks that a state-transition monitoring event carries the
 * expected name and properties. The toggle provider is called without an instance, so an override
 * outlives a single test and is cleared here before the test ends.
 */
package nl.bratero.mobile.components

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.monitoring.fake.FakeMonitoringClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocalFeatureTogglesAndMonitoringTest {

    @Test
    fun aLocalToggleIsOverriddenAndFallsBackToItsDefault() {
        assertFalse(LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES))
        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, true)
        assertTrue(LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES))
        // Setting null removes the override rather than storing false.
        LocalFeatureTogglesProvider.setLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES, null)
        assertFalse(LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES))
    }

    @Test
    fun aStateTransitionReachesTheMonitoringClient() {
        val event = MonitoringEvent.createForStateTransition("Chat", "Connection", "Stopped", "Started", "user opened chat", IllegalStateException("no network"))
        val out = ByteArrayOutputStream()
        val console = System.out
        // System.out is swapped for a buffer and restored in finally, so even a failing trackEvent
        // leaves the console in place.
        System.setOut(PrintStream(out, true))
        try {
            FakeMonitoringClient().trackEvent(event)
        } finally {
            System.setOut(console)
        }
        // The event name is StateTransition_ followed by the machine name, and the cause
        // contributes only its message.
        assertEquals(
            "[MONITORING] ComponentName: Chat, EventName: StateTransition_Connection, " +
                "Properties: {fromState=Stopped, toState=Started, reason=user opened chat, cause=no network}",
            out.toString().trim()
        )
    }

    @Test
    fun aTransitionWithoutReasonOrCauseMessageLeavesThoseKeysOut() {
        // With no reason and an exception that has no message, only fromState and toState remain.
        val event = MonitoringEvent.createForStateTransition("Chat", "Connection", "Started", "Stopped", null, RuntimeException())
        assertEquals(mapOf("fromState" to "Started", "toState" to "Stopped"), event.properties)
    }
}
