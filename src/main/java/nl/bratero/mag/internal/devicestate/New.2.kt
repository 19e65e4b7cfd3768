package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.statemachine.Transition
import nl.bratero.mag.internal.statemachine.toTransition

internal fun New(
    di: DependencyContainer,
) = object: New {

    override val name = "New"

    // The job is never run as work; it only acts as a one-shot latch, and completing it again
    // leaves it completed, so repeated register calls are harmless.
    private val deviceRegistrationRequired = Job()

    // Waits until a registration is requested, then moves on to registering
    override suspend fun enter(): Transition<DeviceState> {
        deviceRegistrationRequired.join()
        return Registering(di).toTransition()
    }

    override fun register() {
        deviceRegistrationRequired.complete()
    }
}
