/*
 * Chooses whether the camera preview fills or fits its view; the JSON form is the constant name,
 * read back with valueOf.
 */
package io.gallero.sdk.ui_v2.common

/**
 * How the camera preview fills its view.
 */
enum class CameraPreviewMode {
    FILL_IN,
    FIT_IN,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CameraPreviewMode = CameraPreviewMode.valueOf(json)
    }
}
