package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that only passes on the states of [upstream] that differ from [state], i.e. the states
 * reached after a transition away from it.
 *
 * @param state the state to transition away from; values equal to it are dropped.
 */
internal class WaitForTransitionFlow(
  private val upstream: Flow<AuthenticatedState?>,
  private val state: AuthenticatedState,
) : Flow<AuthenticatedState?> {

  /**
   * Each collection wraps the collector anew, so filtering restarts per collector; null passes
   * through because it never equals state.
   */
  override suspend fun collect(collector: FlowCollector<AuthenticatedState?>) {
    upstream.collect(WaitForTransitionCollector(collector, state))
  }
}
