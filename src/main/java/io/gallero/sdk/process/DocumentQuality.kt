/*
 * Orders grades from worst to best; the JSON form is the constant's name, and fromJson throws on
 * any other text.
 */
package io.gallero.sdk.process

/**
 * Grade of a document image, from [VERY_POOR] to [EXCELLENT].
 */
enum class DocumentQuality {
    VERY_POOR,
    POOR,
    REASONABLE,
    GOOD,
    EXCELLENT;

    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentQuality = valueOf(json)
    }
}
