package io.gallero.sdk.ui.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A size in pixels in a JSON configuration.
 */
@Parcelize
data class JsonSize(val width: Int, val height: Int) : Parcelable
