/*
 * Defines the photo-quality preference and a one-to-one conversion to its JSON counterpart.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonCapturePhotoQualityPrioritization

/**
 * What the camera favours when it takes a photo: speed, a balance, or the best quality (slower).
 */
enum class CapturePhotoQualityPrioritization { SPEED, BALANCED, QUALITY }

/**
 * The when is an expression over an enum, so a new constant fails to compile until it is mapped
 * here.
 */
fun CapturePhotoQualityPrioritization.toJson(): JsonCapturePhotoQualityPrioritization = when (this) {
    CapturePhotoQualityPrioritization.SPEED -> JsonCapturePhotoQualityPrioritization.SPEED
    CapturePhotoQualityPrioritization.BALANCED -> JsonCapturePhotoQualityPrioritization.BALANCED
    CapturePhotoQualityPrioritization.QUALITY -> JsonCapturePhotoQualityPrioritization.QUALITY
}
