package io.gallero.sdk.core

/**
 * A rotation of an image in quarter turns.
 */
enum class ImageRotation(val degrees: Int) {
    NONE(0),
    CLOCKWISE_90(90),
    CLOCKWISE_180(180),
    COUNTERCLOCKWISE_90(270)
}
