package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class AwaitRestarted(private val stateFlow: Flow<DeviceState>) {
    suspend fun awaitRestarted() {
        // Suspends until the first state matching restartedPredicate arrives, then stops
        // collecting; never returns if no such state comes.
        stateFlow.first(restartedPredicate())
    }
}
