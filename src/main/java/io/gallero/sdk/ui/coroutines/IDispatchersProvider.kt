/*
 * Exposes three coroutine contexts, for IO, background and main-thread work, to whatever is given
 * an implementation.
 */
package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine dispatchers that the view models run on.
 */
interface IDispatchersProvider {
    val io: CoroutineContext
    val background: CoroutineContext
    val main: CoroutineContext
}
