/*
 * Lists the resampling choices, stored in JSON by name; fromJson throws on unknown names.
 */
package io.gallero.pdf.model

enum class ResamplingMethod {
    NONE,
    NEAREST,
    LINEAR,
    CUBIC,
    LANCZOS4,
    AREA;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String) = ResamplingMethod.valueOf(json)
    }
}
