/*
 * Holds the settings for the document data extraction progress animation (whether it runs, its
 * color and its duration) and moves them between forms. The secondary constructors read a map or
 * JSONObject, and toJson writes the same three keys back. writeToParcel and CREATOR carry the
 * object across a Parcel in a fixed order, and clone gives a copy that does not share its color
 * instance.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONException
import org.json.JSONObject

data class DocumentDataExtractionProgressConfiguration(
    /**
     * Enables / Disables the extract document data animation.
     */
    var enabled: Boolean = true,

    /**
     * Color for extract document data animation.
     */
    var progressColor: GalleroColor = GalleroColor("#40A9FF", false),

    /**
     * Animation duration of the extract document data animation.
     * @type integer
     */
    var animationDuration: Int = 1000
) : Parcelable {
    /**
     * Each key is optional and falls back to the primary constructor's default, but a present
     * value of the wrong type makes its cast throw. The duration goes through Number so a JSON
     * Long or Double is accepted, e.g. 1500.9 becomes 1500.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        source: Map<String, Any>
    ) : this(
        enabled = if (source.containsKey("enabled")) source["enabled"] as Boolean else true,
        progressColor = if (source.containsKey("progressColor")) GalleroColor(source["progressColor"] as String, false) else GalleroColor("#40A9FF", false),
        animationDuration = if (source.containsKey("animationDuration")) (source["animationDuration"] as Number).toInt() else 1000
    )

    constructor(
        json : JSONObject
    ) : this(toMap(json))

    /**
     * Creates a JSON object from this object.
     *
     * @return JSONObject.
     */
    @JvmOverloads
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("enabled", enabled)
            put("progressColor", progressColor.toJson())
            put("animationDuration", animationDuration)
        }
    }

    companion object {
        @JvmStatic
        fun default() =
            DocumentDataExtractionProgressConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataExtractionProgressConfiguration> =
            object : Parcelable.Creator<DocumentDataExtractionProgressConfiguration> {
                // Reads in exactly the order writeToParcel writes: enabled as an int where any
                // nonzero value means true, then the color with its class header, then the
                // duration. A null color fails the non-null assertion.
                override fun createFromParcel(parcel: Parcel): DocumentDataExtractionProgressConfiguration {
                    return DocumentDataExtractionProgressConfiguration(
                        parcel.readInt() != 0,
                        parcel.readParcelable(DocumentDataExtractionProgressConfiguration::class.java.classLoader)!!,
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<DocumentDataExtractionProgressConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * copy alone would share the same GalleroColor object, so a new one is built from its value.
     */
    fun clone(): DocumentDataExtractionProgressConfiguration {
        return copy(
            progressColor = GalleroColor(progressColor.value)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeParcelable(progressColor, flags)
        parcel.writeInt(animationDuration)
    }
}
