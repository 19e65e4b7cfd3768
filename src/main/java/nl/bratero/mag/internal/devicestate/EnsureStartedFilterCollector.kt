/*
 * Drops Initial, Removing and Removed device states and forwards every other state unchanged to
 * the wrapped collector.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.FlowCollector

internal class EnsureStartedFilterCollector(private val collector: FlowCollector<DeviceState>) :
    FlowCollector<DeviceState> {

    override suspend fun emit(value: DeviceState) {
        when (value) {
            is Initial -> { }
            is Removing -> { }
            is Removed -> { }
            else -> collector.emit(value)
        }
    }
}
