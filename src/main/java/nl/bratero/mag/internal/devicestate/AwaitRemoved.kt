/*
 * Suspends until the state flow emits Removed, then stops collecting.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitRemoved(stateFlow: Flow<DeviceState>) {
    stateFlow.first { it is Removed }
}
