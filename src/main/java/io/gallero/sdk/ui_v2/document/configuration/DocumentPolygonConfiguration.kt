/*
 * Holds the three polygon styles for the camera screen's document outline and auto-snap progress,
 * and converts them between maps, JSON and parcels. Every path handles the fields in the order
 * documentOk, documentNotOk, autoSnapProgress, and each style's own conversion is left to
 * PolygonStyle. Among the defaults, autoSnapProgress differs from the other two only in its third
 * argument, 4.0 instead of 2.0.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.PolygonStyle
import org.json.JSONObject

/**
 * The outline that the camera screen draws over a detected document.
 *
 * @property documentOk Its style while the document is good to snap.
 * @property documentNotOk Its style while it is not.
 * @property autoSnapProgress The style of the progress drawn before an automatic snap.
 */
data class DocumentPolygonConfiguration(
    var documentOk: PolygonStyle = PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("#00000000"), 2.0, 0.0),
    var documentNotOk: PolygonStyle = PolygonStyle(GalleroColor("?sbColorOnPrimary"), GalleroColor("#00000000"), 2.0, 0.0),
    var autoSnapProgress: PolygonStyle = PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("#00000000"), 4.0, 0.0),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // A present key must hold a nested map, and a null or any other value throws at the cast.
        // An absent key leaves that field at its default.
        if (source.containsKey("documentOk")) documentOk = PolygonStyle(source["documentOk"] as Map<String, Any?>)
        if (source.containsKey("documentNotOk")) documentNotOk = PolygonStyle(source["documentNotOk"] as Map<String, Any?>)
        if (source.containsKey("autoSnapProgress")) autoSnapProgress = PolygonStyle(source["autoSnapProgress"] as Map<String, Any?>)
    }

    /**
     * JSON goes through toMap into the map constructor, so the same per-key rules apply.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * All three styles are always written, defaults included, under the keys the map constructor
     * reads.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("documentOk", documentOk.toJson(config))
        put("documentNotOk", documentNotOk.toJson(config))
        put("autoSnapProgress", autoSnapProgress.toJson(config))
    }

    /**
     * Each style is cloned, so editing a style of the copy leaves this object's styles untouched.
     */
    fun clone(): DocumentPolygonConfiguration =
        DocumentPolygonConfiguration(documentOk.clone(), documentNotOk.clone(), autoSnapProgress.clone())

    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel, because the three values
     * are read back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(documentOk, flags)
        dest.writeParcelable(documentNotOk, flags)
        dest.writeParcelable(autoSnapProgress, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPolygonConfiguration> {
            override fun createFromParcel(source: Parcel): DocumentPolygonConfiguration {
                // One class loader serves all three reads, since they are all PolygonStyle. A null
                // read throws at the !!.
                val loader = PolygonStyle::class.java.classLoader
                return DocumentPolygonConfiguration(
                    source.readParcelable(loader)!!,
                    source.readParcelable(loader)!!,
                    source.readParcelable(loader)!!,
                )
            }

            override fun newArray(size: Int): Array<DocumentPolygonConfiguration?> = arrayOfNulls(size)
        }
    }
}
