package io.gallero.sdk.ui.configuration.json

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A colour as the JSON configurations write it: "#RRGGBB" or "#AARRGGBB".
 */
@Parcelize
data class JsonColor(val value: String) : Parcelable {
    /** The colour as an Android colour int. */
    fun toSdk(): Int = Color.parseColor(value)
}

/** The colour int as a JSON colour ("#AARRGGBB"). */
fun Int.toJsonColor(): JsonColor = JsonColor(String.format("#%08X", this))
