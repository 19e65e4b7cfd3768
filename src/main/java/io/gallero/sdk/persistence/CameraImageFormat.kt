/*
 * Each extension carries its leading dot, ready to append to a file's base name.
 */
package io.gallero.sdk.persistence

/**
 * The file format of the stored page images.
 */
enum class CameraImageFormat(val formatExtension: String) {
    JPG(".jpg"),
    PNG(".png")
}
