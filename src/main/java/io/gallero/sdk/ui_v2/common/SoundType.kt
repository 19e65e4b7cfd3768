/*
 * Which success beep plays; the JSON form is the constant name, and fromJson throws on any other
 * string.
 */
package io.gallero.sdk.ui_v2.common

/**
 * The sound played on a successful scan.
 */
enum class SoundType {
    MODERN_BEEP,
    CLASSIC_BEEP,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): SoundType = SoundType.valueOf(json)
    }
}
