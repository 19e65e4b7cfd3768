/*
 * Lists what the camera favours when taking a picture. JSON holds the constant name, and fromJson
 * throws on any unknown name.
 */
package io.gallero.sdk.ui_v2.common.camera

/**
 * What the camera favours when it takes a picture.
 */
enum class CapturePhotoQualityPrioritization {
    SPEED,
    BALANCED,
    QUALITY,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CapturePhotoQualityPrioritization = CapturePhotoQualityPrioritization.valueOf(json)
    }
}
