package io.gallero.sdk.ui.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An aspect ratio (width to height) in a JSON configuration.
 */
@Parcelize
data class JsonAspectRatio(val width: Double, val height: Double) : Parcelable
