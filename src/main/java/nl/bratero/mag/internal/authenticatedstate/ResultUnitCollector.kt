package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mag.internal.util.toException

/**
 * Wrapper around a sequence of [AuthenticatedState]s to collect values wrapped in a [Result]:
 *
 * - Individual [Authorized] states will cause a [Result.success] value with a [Unit].
 * - Individual [StoringAuthorization] states will not be emitted by the flow.
 * - All other states will cause a [Result.failure] value.
 */
internal class ResultUnitCollector<T>(
    private val collector: FlowCollector<Result<Unit>>
) : FlowCollector<T> {
    /**
     * A null from the when expression means nothing is emitted downstream for that state.
     */
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if a value is not an AuthenticatedState,
        // despite the generic parameter.
        when (val state = value as AuthenticatedState) {
            is Authorized -> Result.success(Unit)

            is StoringAuthorization -> null

            is ErrorStoringAuthorization -> Result.failure(state.errorCause.toException())

            else -> Result.failure(IllegalStateException("AuthenticatedState should never be ${state.name} in this context"))
        }?.let { collector.emit(it) }
    }
}
