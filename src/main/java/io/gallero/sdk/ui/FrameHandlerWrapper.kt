/*
 * Gives access to a frame handler that another object holds.
 */
package io.gallero.sdk.ui

import io.gallero.sdk.camera.FrameHandler

/**
 * Holds a frame handler, for callers that attach it to a camera view themselves.
 */
interface FrameHandlerWrapper {
    val frameHandler: FrameHandler
}
