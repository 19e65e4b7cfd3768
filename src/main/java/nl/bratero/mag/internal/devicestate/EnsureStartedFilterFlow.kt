/*
 * Each collection of this flow sends the upstream DeviceState values through a fresh
 * EnsureStartedFilterCollector.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnsureStartedFilterFlow(private val flow: Flow<DeviceState>) :
    Flow<DeviceState> {

    override suspend fun collect(collector: FlowCollector<DeviceState>) {
        flow.collect(EnsureStartedFilterCollector(collector))
    }
}
