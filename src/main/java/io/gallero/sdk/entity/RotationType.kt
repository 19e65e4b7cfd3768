/*
 * Names the four right-angle rotations, each carrying its angle in degrees.
 */
package io.gallero.sdk.entity

/**
 * A clockwise rotation of a page image by a multiple of 90 degrees.
 */
enum class RotationType(val degrees: Int) {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270)
}
