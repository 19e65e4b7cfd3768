/*
 * Chooses what a binarization filter writes and round-trips through JSON by its constant name.
 */
package io.gallero.sdk.imagefilters

/**
 * What a binarization filter writes.
 */
enum class OutputMode {
    /** Black and white only. */
    BINARY,

    /** Black and white with grey at the edges of the strokes. */
    ANTIALIASED;

    fun toJson() = name

    /**
     * fromJson throws IllegalArgumentException for a name that is not a constant, for example
     * "binary" in lower case.
     */
    companion object {
        @JvmStatic
        fun fromJson(json: String): OutputMode = valueOf(json)
    }
}
