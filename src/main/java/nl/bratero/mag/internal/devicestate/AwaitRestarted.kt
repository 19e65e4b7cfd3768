/*
 * Suspends until the state flow emits Initial, either through the top-level function or through a
 * class holding a fixed flow.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitRestarted(stateFlow: Flow<DeviceState>) {
    stateFlow.first { it is Initial }
}

internal class AwaitRestarted(private val stateFlow: Flow<DeviceState>) {
    suspend fun awaitRestarted() {
        stateFlow.first { it is Initial }
    }
}
