/*
 * Defines the state for a device that has not registered yet. The state waits until register() is
 * called and then moves to Registering. Both methods share a private Job: register() completes it
 * and enter() joins it.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal interface New : DeviceState {
    companion object {
        const val NAME = "New"
    }

    fun register()
}

internal fun New(
    di: DependencyContainer,
): New = object : New {

    override val name = "New"

    // If register() is called before enter(), the join returns immediately. Calling register()
    // again does nothing.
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
