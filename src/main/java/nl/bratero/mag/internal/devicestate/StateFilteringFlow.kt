/*
 * A flow that emits upstream's device states without the given state. Each collect() call collects
 * upstream anew through a new StateFilteringCollector, so the flow itself holds no shared state.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateFilteringFlow(
    private val upstream: Flow<DeviceState>,
    private val state: DeviceState,
) : Flow<DeviceState> {
    override suspend fun collect(collector: FlowCollector<DeviceState>) {
        upstream.collect(StateFilteringCollector(collector, state))
    }
}
