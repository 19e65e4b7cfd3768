/*
 * Test helper that activates a state with null and returns it.
 */
package io.github.ralroza.susstatemachine.test

import io.github.ralroza.susstatemachine.State

public fun <T: State<*>> T.prepareForTest(): T {
    this.becameActive(null)
    return this
}
