/*
 * Holds the find-and-pick AR overlay settings (overall visibility, automatic selection, and nested
 * polygon and badge settings) and converts them to and from a string-keyed map, a JSONObject and
 * an Android Parcel. The JSON constructor first turns the object into a map, then the map
 * constructor takes each key or its default. Nested polygon and badge settings serialize
 * themselves, both into JSON and inline into the same parcel. The write order in writeToParcel
 * must match the read order in Creator.createFromParcel.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class ArOverlayFindAndPickConfiguration(
    /** Whether the ArOverlay as a whole is visible */
    public var visible: Boolean = false,
    /** Whether the overlay allows to automatically select the item. */
    public var automaticSelectionEnabled: Boolean = true,
    /** Polygon around scanned item */
    public var polygon: FindAndPickArOverlayPolygonConfiguration = FindAndPickArOverlayPolygonConfiguration(),
    /** Polygon badge */
    public var badge: FindAndPickBadgeConfiguration = FindAndPickBadgeConfiguration()
) : Parcelable {

    /**
     * Each key is read on its own, and a missing key gets the same default as the primary
     * constructor, so an empty map yields visible false and automaticSelectionEnabled true. A key
     * holding a value of the wrong type throws ClassCastException.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = visibleOf(source),
        automaticSelectionEnabled = automaticSelectionOf(source),
        polygon = polygonOf(source),
        badge = badgeOf(source)
    )

    constructor(json: JSONObject) : this(toMap(json))

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put(
                "visible",
                this@ArOverlayFindAndPickConfiguration.visible
            )
            put(
                "automaticSelectionEnabled",
                this@ArOverlayFindAndPickConfiguration.automaticSelectionEnabled
            )
            put("polygon", this@ArOverlayFindAndPickConfiguration.polygon.toJson(config))
            put("badge", this@ArOverlayFindAndPickConfiguration.badge.toJson(config))
        }
    }

    /**
     * Polygon and badge are cloned rather than shared, so changing a nested setting on the copy
     * leaves the original untouched.
     */
    fun clone(): ArOverlayFindAndPickConfiguration {
        return ArOverlayFindAndPickConfiguration(
            visible,
            automaticSelectionEnabled,
            polygon.clone(),
            badge.clone()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (visible) 1 else 0)
        out.writeInt(if (automaticSelectionEnabled) 1 else 0)
        // Nested settings are appended to the same parcel with no length prefix, so the reader
        // must take them in exactly this order, after the two ints.
        polygon.writeToParcel(out, flags)
        badge.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ArOverlayFindAndPickConfiguration> {
        override fun createFromParcel(parcel: Parcel): ArOverlayFindAndPickConfiguration {
            val visible = parcel.readInt() != 0
            val automaticSelectionEnabled = parcel.readInt() != 0

            return ArOverlayFindAndPickConfiguration(
                visible,
                automaticSelectionEnabled,
                FindAndPickArOverlayPolygonConfiguration.CREATOR.createFromParcel(parcel),
                FindAndPickBadgeConfiguration.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ArOverlayFindAndPickConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private fun visibleOf(source: Map<String, Any?>): Boolean =
            if (source.containsKey("visible")) {
                // A key that is present but mapped to null also throws here, because null cannot
                // be cast to a non-null Boolean.
                source["visible"] as Boolean
            } else { false }

        private fun automaticSelectionOf(source: Map<String, Any?>): Boolean =
            if (source.containsKey("automaticSelectionEnabled")) {
                source["automaticSelectionEnabled"] as Boolean
            } else { true }

        private fun polygonOf(source: Map<String, Any?>): FindAndPickArOverlayPolygonConfiguration =
            if (source.containsKey("polygon")) {
                FindAndPickArOverlayPolygonConfiguration(source["polygon"] as Map<String, Any?>)
            } else { FindAndPickArOverlayPolygonConfiguration() }

        private fun badgeOf(source: Map<String, Any?>): FindAndPickBadgeConfiguration =
            if (source.containsKey("badge")) {
                FindAndPickBadgeConfiguration(source["badge"] as Map<String, Any?>)
            } else { FindAndPickBadgeConfiguration() }

        @JvmStatic fun default(): ArOverlayFindAndPickConfiguration =
            ArOverlayFindAndPickConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<ArOverlayFindAndPickConfiguration> = Creator()
    }
}
