/*
 * Suspends until the flow emits a Removed state, then stops collecting it.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitRemoved(stateFlow: Flow<AuthenticatedState?>) {
  stateFlow.first { it is Removed }
}
