/*
 * Suspends until the flow emits an Initial state; null values are skipped.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitRestarted(stateFlow: Flow<AuthenticatedState?>) {
  stateFlow.first { it is Initial }
}
