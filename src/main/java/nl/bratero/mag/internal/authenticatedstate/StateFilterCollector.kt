package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper around a sequence of [AuthenticatedState]s to filter out the [Initial], [Removing] and [Removed] states.
 */
internal class StateFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The original value is emitted unchanged, keeping its type T; only the three lifecycle
        // states are dropped.
        when (value as AuthenticatedState) {
            is Initial,
            is Removing,
            is Removed -> null

            else -> value
        }?.also { collector.emit(it) }
    }
}
