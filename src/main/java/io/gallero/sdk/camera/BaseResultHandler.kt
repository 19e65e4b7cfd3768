package io.gallero.sdk.camera

/**
 * Handler of the results of a frame handler.
 */
fun interface BaseResultHandler<T, E> {
    /**
     * @return true if the result was handled
     */
    fun handle(result: FrameHandlerResult<T, E>): Boolean
}
