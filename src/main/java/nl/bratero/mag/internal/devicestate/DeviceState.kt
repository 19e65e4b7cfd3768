/*
 * Common base type for every device state, typed over itself as a state of the state machine
 * library.
 */
package nl.bratero.mag.internal.devicestate

import io.github.ralroza.susstatemachine.SimpleState

internal interface DeviceState : SimpleState<DeviceState> {
}
