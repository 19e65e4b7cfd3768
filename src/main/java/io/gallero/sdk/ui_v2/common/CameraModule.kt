/*
 * Picks a screen's camera; the JSON form is the constant name, and fromJson throws
 * IllegalArgumentException on any other string.
 */
package io.gallero.sdk.ui_v2.common

/**
 * The camera that a screen opens.
 */
enum class CameraModule {
    FRONT,
    BACK,
    BACK_WIDEST,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CameraModule = CameraModule.valueOf(json)
    }
}
