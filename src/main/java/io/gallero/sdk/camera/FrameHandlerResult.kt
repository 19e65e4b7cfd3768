/*
 * Success and Failure use Nothing for the type they do not carry, so with covariant T and E either
 * one is a FrameHandlerResult<T, E> for any handler's types.
 */
package io.gallero.sdk.camera

/**
 * Result of a frame handler: the value found in a frame, or an error (e.g. the licence error).
 */
sealed class FrameHandlerResult<out T, out E> {

    /**
     * @param value what the handler found
     * @param frame the frame it was found in (without its image bytes)
     */
    class Success<out T>(
        val value: T,
        val frame: FrameHandler.Frame = FrameHandler.Frame(ByteArray(0), 0, 0, 0, null, null, 0, 0)
    ) : FrameHandlerResult<T, Nothing>()

    class Failure<out E>(val error: E) : FrameHandlerResult<Nothing, E>()
}
