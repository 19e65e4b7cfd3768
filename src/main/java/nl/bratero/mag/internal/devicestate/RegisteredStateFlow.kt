/*
 * Presents device states as a Result<Registered> flow, wrapping the given collector in a new
 * RegisteredStateCollector on each collect call.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegisteredStateFlow(
    private val upstream: Flow<DeviceState>,
) : Flow<Result<Registered>> {
    override suspend fun collect(collector: FlowCollector<Result<Registered>>) {
        upstream.collect(RegisteredStateCollector(collector))
    }
}
