/*
 * Maps io, background and main to Dispatchers.IO, Default and Main, fixed once per instance when
 * it is built.
 */
package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The platform dispatchers.
 */
class DispatchersProvider : IDispatchersProvider {
    override val io: CoroutineContext = Dispatchers.IO
    override val background: CoroutineContext = Dispatchers.Default
    override val main: CoroutineContext = Dispatchers.Main
}
