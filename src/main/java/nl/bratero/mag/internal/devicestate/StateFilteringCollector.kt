/*
 * A collector wrapper that forwards each emitted device state to the inner collector, except
 * values equal to the given state. Other values pass through in their original order.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.FlowCollector

internal class StateFilteringCollector(
    private val collector: FlowCollector<DeviceState>,
    private val state: DeviceState
) : FlowCollector<DeviceState> {
    override suspend fun emit(value: DeviceState) {
        // Equality here uses ==, so any override of equals in a DeviceState decides what gets
        // dropped.
        if (value == state) return

        collector.emit(value)
    }
}
