package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.statemachine.State

/**
 * Binds State to DeviceState, so transitions only target other device states.
 */
internal interface DeviceState : State<DeviceState> {
}
