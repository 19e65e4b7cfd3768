package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that forwards every value to [collector] except those equal to `state`.
 */
internal class WaitForTransitionCollector(
  private val collector: FlowCollector<AuthenticatedState?>,
  private val state: AuthenticatedState,
) : FlowCollector<AuthenticatedState?> {

  /**
   * Uses structural equality, so a data-class state equal to state is dropped even if it is a
   * different instance.
   */
  override suspend fun emit(value: AuthenticatedState?) {
    if (value != state) {
      collector.emit(value)
    }
  }
}
