package io.github.ralroza.susstatemachine

/**
 * Reason and cause default to null and are passed on to the observer.
 */
public class Transition<T: SimpleState<T>>(public val toState: T, public val reason: String? = null, public val cause: Throwable? = null)

/**
 * The transition into this state, with the optional message and exception for the observer.
 */
public fun <T: SimpleState<T>> T.toTransition(message: String? = null, exception: Throwable? = null): Transition<T> =
    Transition(this, message, exception)
