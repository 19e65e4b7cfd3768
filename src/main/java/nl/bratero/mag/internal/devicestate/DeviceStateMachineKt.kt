package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.StateMachine

internal const val DEVICE_STATE_MACHINE = "DeviceStateMachine"

/**
 * Initializes the top-level device state machine.
 * Entering the state machine will transition into the next valid state.
 */
internal fun DeviceStateMachine(di: DependencyContainer): StateMachine<DeviceState> {
    // Always starts in Initial; DEVICE_STATE_MACHINE is the name given to the machine.
    return StateMachine(Initial(di), DEVICE_STATE_MACHINE, di.internalStateObserver)
}
