package io.gallero.sdk.exceptions.imageprocessing

/**
 * Thrown when an image cannot be decoded or processed into a bitmap.
 */
class BitmapAccessException(message: String) : RuntimeException(message)
