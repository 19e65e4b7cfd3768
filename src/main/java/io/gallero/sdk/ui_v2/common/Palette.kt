/*
 * Holds sixteen named UI colors and moves them between Kotlin objects, maps, JSON objects and
 * Android parcels. Every entry point ends in the primary constructor. The map constructor fills
 * each slot from its key or from a built-in hex default, and the JSON constructor converts to a
 * map first. The parcel creator reads colors back in the fixed order that writeToParcel writes
 * them. clone gives a copy with fresh color objects, while namedMap offers lookup by property name
 * but is a snapshot taken at construction.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * As a data class, its equals, hashCode, copy and toString cover only the sixteen constructor
 * properties, so namedMap, declared in the body, is left out. copy also shares the same
 * GalleroColor objects, unlike clone.
 */
data class Palette(
    var sbColorPrimary: GalleroColor = GalleroColor("#C8193C", false),
    var sbColorPrimaryDisabled: GalleroColor = GalleroColor("#F5F5F5", false),
    var sbColorNegative: GalleroColor = GalleroColor("#FF3737", false),
    var sbColorPositive: GalleroColor = GalleroColor("#4EFFB4", false),
    var sbColorWarning: GalleroColor = GalleroColor("#FFCE5C", false),
    var sbColorSecondary: GalleroColor = GalleroColor("#FFEDEE", false),
    var sbColorSecondaryDisabled: GalleroColor = GalleroColor("#F5F5F5", false),

    var sbColorOnPrimary: GalleroColor = GalleroColor("#FFFFFF", false),
    var sbColorOnSecondary: GalleroColor = GalleroColor("#C8193C", false),

    var sbColorSurface: GalleroColor = GalleroColor("#FFFFFF", false),
    var sbColorOutline: GalleroColor = GalleroColor("#EFEFEF", false),

    var sbColorOnSurfaceVariant: GalleroColor = GalleroColor("#707070", false),
    var sbColorOnSurface: GalleroColor = GalleroColor("#000000", false),

    var sbColorSurfaceLow: GalleroColor = GalleroColor("#00000026", false),
    var sbColorSurfaceHigh: GalleroColor = GalleroColor("#0000007A", false),
    var sbColorModalOverlay: GalleroColor = GalleroColor("#000000A3", false),
) : Parcelable {

    /**
     * Built once at construction from the current property values. Because the properties are var,
     * assigning a new color later leaves this map pointing at the old GalleroColor instance.
     */
    val namedMap: Map<String, GalleroColor> = mapOf(
        "sbColorPrimary" to sbColorPrimary,
        "sbColorPrimaryDisabled" to sbColorPrimaryDisabled,
        "sbColorNegative" to sbColorNegative,
        "sbColorPositive" to sbColorPositive,
        "sbColorWarning" to sbColorWarning,
        "sbColorSecondary" to sbColorSecondary,
        "sbColorSecondaryDisabled" to sbColorSecondaryDisabled,
        "sbColorOnPrimary" to sbColorOnPrimary,
        "sbColorOnSecondary" to sbColorOnSecondary,
        "sbColorSurface" to sbColorSurface,
        "sbColorOutline" to sbColorOutline,
        "sbColorOnSurfaceVariant" to sbColorOnSurfaceVariant,
        "sbColorOnSurface" to sbColorOnSurface,
        "sbColorSurfaceLow" to sbColorSurfaceLow,
        "sbColorSurfaceHigh" to sbColorSurfaceHigh,
        "sbColorModalOverlay" to sbColorModalOverlay,
    )

    /**
     * Each default here repeats the primary constructor's default for the same slot, so a default
     * changed in one place must be changed in the other, or a palette built from an empty map will
     * differ from Palette(). Keys are matched exactly by property name, and unknown keys are
     * ignored. Example: a map holding only "sbColorWarning" to "#112233" yields that warning color
     * and the other fifteen defaults.
     */
    constructor(source: Map<String, Any?>) : this(
        colorOf(source, "sbColorPrimary", "#C8193C"),
        colorOf(source, "sbColorPrimaryDisabled", "#F5F5F5"),
        colorOf(source, "sbColorNegative", "#FF3737"),
        colorOf(source, "sbColorPositive", "#4EFFB4"),
        colorOf(source, "sbColorWarning", "#FFCE5C"),
        colorOf(source, "sbColorSecondary", "#FFEDEE"),
        colorOf(source, "sbColorSecondaryDisabled", "#F5F5F5"),
        colorOf(source, "sbColorOnPrimary", "#FFFFFF"),
        colorOf(source, "sbColorOnSecondary", "#C8193C"),
        colorOf(source, "sbColorSurface", "#FFFFFF"),
        colorOf(source, "sbColorOutline", "#EFEFEF"),
        colorOf(source, "sbColorOnSurfaceVariant", "#707070"),
        colorOf(source, "sbColorOnSurface", "#000000"),
        colorOf(source, "sbColorSurfaceLow", "#00000026"),
        colorOf(source, "sbColorSurfaceHigh", "#0000007A"),
        colorOf(source, "sbColorModalOverlay", "#000000A3"),
    )

    /**
     * Turns the JSON into a map with toMap and then takes the map path, so absent keys fall back
     * to the same defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes one entry per color under the same names that the map constructor reads and namedMap
     * uses. Each value is whatever GalleroColor.toJson returns for that color.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("sbColorPrimary", sbColorPrimary.toJson())
        put("sbColorPrimaryDisabled", sbColorPrimaryDisabled.toJson())
        put("sbColorNegative", sbColorNegative.toJson())
        put("sbColorPositive", sbColorPositive.toJson())
        put("sbColorWarning", sbColorWarning.toJson())
        put("sbColorSecondary", sbColorSecondary.toJson())
        put("sbColorSecondaryDisabled", sbColorSecondaryDisabled.toJson())
        put("sbColorOnPrimary", sbColorOnPrimary.toJson())
        put("sbColorOnSecondary", sbColorOnSecondary.toJson())
        put("sbColorSurface", sbColorSurface.toJson())
        put("sbColorOutline", sbColorOutline.toJson())
        put("sbColorOnSurfaceVariant", sbColorOnSurfaceVariant.toJson())
        put("sbColorOnSurface", sbColorOnSurface.toJson())
        put("sbColorSurfaceLow", sbColorSurfaceLow.toJson())
        put("sbColorSurfaceHigh", sbColorSurfaceHigh.toJson())
        put("sbColorModalOverlay", sbColorModalOverlay.toJson())
    }

    /**
     * Gives each color a fresh GalleroColor built from its value, so changing a color object in
     * the copy does not touch this palette. The copy is built with the one-argument GalleroColor
     * constructor, not the two-argument form used by the defaults.
     */
    internal fun clone(): Palette {
        // Named arguments put every value in its own slot whatever the parameter order is.
        return Palette(
            sbColorPrimary = GalleroColor(sbColorPrimary.value),
            sbColorPrimaryDisabled = GalleroColor(sbColorPrimaryDisabled.value),
            sbColorNegative = GalleroColor(sbColorNegative.value),
            sbColorPositive = GalleroColor(sbColorPositive.value),
            sbColorWarning = GalleroColor(sbColorWarning.value),
            sbColorSecondary = GalleroColor(sbColorSecondary.value),
            sbColorSecondaryDisabled = GalleroColor(sbColorSecondaryDisabled.value),
            sbColorOnPrimary = GalleroColor(sbColorOnPrimary.value),
            sbColorOnSecondary = GalleroColor(sbColorOnSecondary.value),
            sbColorSurface = GalleroColor(sbColorSurface.value),
            sbColorOutline = GalleroColor(sbColorOutline.value),
            sbColorOnSurfaceVariant = GalleroColor(sbColorOnSurfaceVariant.value),
            sbColorOnSurface = GalleroColor(sbColorOnSurface.value),
            sbColorSurfaceLow = GalleroColor(sbColorSurfaceLow.value),
            sbColorSurfaceHigh = GalleroColor(sbColorSurfaceHigh.value),
            sbColorModalOverlay = GalleroColor(sbColorModalOverlay.value),
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write Palette.default(). Each call builds a new instance, so
         * changing one result never affects another.
         */
        @JvmStatic
        fun default(): Palette = Palette()

        // Reads the color for a key, falling back to the default when the key is absent
        private fun colorOf(source: Map<String, Any?>, key: String, default: String): GalleroColor {
            // The test is containsKey rather than a null check, so a key that is present with a
            // null or non-String value reaches the cast and throws instead of falling back to the
            // default.
            return if (source.containsKey(key)) {
                GalleroColor(source[key] as String, false)
            } else {
                GalleroColor(default, false)
            }
        }

        /**
         * Android looks for a static field named CREATOR to rebuild parcelables, and JvmField
         * exposes this property as that field rather than through a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Palette> = Creator()
    }

    class Creator : Parcelable.Creator<Palette> {
        /**
         * Reads sixteen colors by position, and Kotlin evaluates arguments left to right, so the
         * first one read becomes sbColorPrimary and so on. This order must stay identical to
         * writeToParcel, or colors land in the wrong slots. namedMap is rebuilt by the constructor
         * rather than read from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): Palette = Palette(
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
            GalleroColor.CREATOR.createFromParcel(parcel),
        )
        /**
         * Returns an array of nulls of the requested length, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<Palette?> = arrayOfNulls(size)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each color writes itself in constructor-parameter order, the same order createFromParcel
     * reads. Adding, removing or reordering a color needs the same change in both places. The
     * flags are passed through to each color unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        sbColorPrimary.writeToParcel(this, flags)
        sbColorPrimaryDisabled.writeToParcel(this, flags)
        sbColorNegative.writeToParcel(this, flags)
        sbColorPositive.writeToParcel(this, flags)
        sbColorWarning.writeToParcel(this, flags)
        sbColorSecondary.writeToParcel(this, flags)
        sbColorSecondaryDisabled.writeToParcel(this, flags)
        sbColorOnPrimary.writeToParcel(this, flags)
        sbColorOnSecondary.writeToParcel(this, flags)
        sbColorSurface.writeToParcel(this, flags)
        sbColorOutline.writeToParcel(this, flags)
        sbColorOnSurfaceVariant.writeToParcel(this, flags)
        sbColorOnSurface.writeToParcel(this, flags)
        sbColorSurfaceLow.writeToParcel(this, flags)
        sbColorSurfaceHigh.writeToParcel(this, flags)
        sbColorModalOverlay.writeToParcel(this, flags)
    }
}
