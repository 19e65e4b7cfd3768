/*
 * Builds the registration error state, which waits for retry() and then returns to Registering.
 * enter() and retry() share one private Job. retry() completes the Job and releases the suspended
 * enter(), whichever of the two runs first.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorRegistering(di: DependencyContainer, errorCause: ErrorCause): ErrorRegistering =
    object : ErrorRegistering {
        override val name: String = ErrorRegistering.NAME
        override val errorCause: ErrorCause = errorCause

        // Completed only by retry(). Once it is complete, further retry() calls have no effect.
        private val deviceRegistrationRequired = Job()

        override suspend fun enter(): Transition<DeviceState> {
            deviceRegistrationRequired.join()
            return Registering(di).toTransition()
        }

        override fun retry() {
            deviceRegistrationRequired.complete()
        }
    }
