/*
 * Parses and resolves the configuration's colour strings. toColor turns literals into compose
 * colours and looks palette keys up in a Palette, while colorOrPalette picks either a resource
 * colour or the current theme's palette inside composition. The Color constructor rotates ARGB to
 * RGBA, so opaque red becomes "#FF0000FF". The parcel form is the value string followed by an int
 * flag for isResource.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme

/**
 * A color of the configuration: a literal "#RRGGBB" or "#RRGGBBAA" (alpha after the RGB part), a
 * palette key such as "?sbColorPrimary", or, with [isResource], the name of a color resource.
 */
data class GalleroColor(
    val value: String,
    val isResource: Boolean = false,
) : Parcelable {

    /** Wraps a compose color as a literal "#RRGGBBAA". */
    constructor(color: Color) : this(
        String.format("#%08X", color.toArgb().let { (it shl 8) or (it ushr 24) })
    )

    /** Serializes as its value. */
    fun toJson(): String = value

    /** The color, with palette keys resolved against [palette]; an unknown key gives transparent. */
    fun toColor(palette: Palette): Color {
        // A palette key is looked up without its "?". Only one level is followed, so a palette
        // entry that is itself a key gives transparent rather than being resolved further.
        if (value.startsWith("?")) {
            val named = palette.namedMap[value.substring(1)] ?: return Color.Transparent
            return if (named.value.startsWith("?")) Color.Transparent else named.toColor(palette)
        }
        // For literal hex, "#00FF00" has six digits and gets opaque alpha, giving 0xFF00FF00.
        // "#FF000080" has eight, and its last byte moves to the top, giving ARGB 0x80FF0000. Other
        // lengths throw, and non-hex digits make toLong throw NumberFormatException.
        val hex = value.removePrefix("#")
        val rgba = hex.toLong(16)
        return when (hex.length) {
            6 -> Color(0xFF000000 or rgba)
            8 -> Color(((rgba and 0xFF) shl 24) or (rgba ushr 8))
            else -> throw IllegalArgumentException("Unknown color $value")
        }
    }

    /** The color as the screen's theme resolves it. */
    @Composable
    fun colorOrPalette(): Color {
        // Resource colours are found by name among the app's "color" resources and read with
        // Context.getColor.
        if (isResource) {
            val context = LocalContext.current
            val id = context.resources.getIdentifier(value, "color", context.packageName)
            return Color(context.getColor(id))
        }
        return toColor(LocalGalleroTheme.current.palette)
    }

    /** True for a literal color whose alpha is zero. */
    fun isTransparent(): Boolean =
        !isResource && !value.startsWith("?") && value.length == 9 && value.endsWith("00")

    override fun describeContents(): Int = 0

    /**
     * Matches createFromParcel: the string comes first, then isResource as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeInt(if (isResource) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleroColor> {
            override fun createFromParcel(source: Parcel): GalleroColor =
                GalleroColor(source.readString()!!, source.readInt() != 0)

            override fun newArray(size: Int): Array<GalleroColor?> = arrayOfNulls(size)
        }
    }
}
