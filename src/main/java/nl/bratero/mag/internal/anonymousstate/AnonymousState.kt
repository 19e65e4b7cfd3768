/*
 * Common state type for the anonymous authorization state machine, typed over itself.
 */
package nl.bratero.mag.internal.anonymousstate

import io.github.ralroza.susstatemachine.SimpleState

internal interface AnonymousState : SimpleState<AnonymousState>
