/*
 * Suspends until the non-null state flow emits an Initial state, then stops collecting.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitRestartedAfterRemove(stateFlow: Flow<AuthenticatedState>) {
  stateFlow.first { it is Initial }
}
