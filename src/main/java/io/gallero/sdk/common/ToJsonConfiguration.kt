package io.gallero.sdk.common

/**
 * How an image is written when an object with images is serialized to JSON.
 */
enum class ImageSerializationMode {
    /** Only a reference (the image's unique id) is written. */
    REFERENCE,

    /** The encoded image buffer is written in Base64. */
    BUFFER
}

/**
 * Options for the `toJson(config)` methods of the SDK's configuration and result classes.
 *
 * @param serializeImages whether images are written at all
 * @param imageSerializationMode how a written image is serialized
 */
class ToJsonConfiguration(
    val serializeImages: Boolean = true,
    val imageSerializationMode: ImageSerializationMode = ImageSerializationMode.REFERENCE
) {
    companion object {
        /** The configuration used when a caller gives none. */
        @JvmStatic
        fun default() = ToJsonConfiguration()

        /** Same as [default], under the name some callers use. */
        @JvmStatic
        fun default_() = default()
    }
}
