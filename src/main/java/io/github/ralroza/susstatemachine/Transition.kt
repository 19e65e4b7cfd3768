package io.github.ralroza.susstatemachine

/**
 * Reason and cause default to null and are passed on to the observer.
 */
public class Transition<T: State<T>>(public val toState: T, public val reason: String? = null, public val cause: Throwable? = null)
