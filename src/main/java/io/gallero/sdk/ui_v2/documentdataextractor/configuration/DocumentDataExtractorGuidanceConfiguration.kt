/*
 * Holds the user guidance settings of the document data extractor screen (visibility, a styled
 * title, a background style and the per-state titles) and converts them to and from a map or
 * JSONObject, JSON and a Parcel. Nested objects parse, serialize and clone themselves, and toJson
 * hands its ToJsonConfiguration down to each of them. The parcel write and the CREATOR read must
 * keep the same field order and encoding.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

data class DocumentDataExtractorGuidanceConfiguration(
    /**
     * Sets the visibility of an User Guidance.
     */
    var visibility: Boolean = true,

    /**
     * The title of the User Guidance.
     */
    var title: StyledText = StyledText(text = "?documentUserGuidanceNoDocumentFound", color = GalleroColor("?sbColorOnPrimary", false)),

    /**
     * Configuration for the stroke, background & corner radius for User Guidance.
     */
    var background: BackgroundStyle = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("?sbColorSurfaceLow", false)),

    /**
     * Titles shown for the individual guidance states.
     */
    var statesTitles: DocumentDataExtractorGuidanceStates = DocumentDataExtractorGuidanceStates()
) : Parcelable {
    /**
     * Keys missing from the map take the primary constructor's defaults. Present title, background
     * and statesTitles values must be nested maps or the cast throws, and each is then parsed by
     * its own type's map constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        source: Map<String, Any>
    ) : this(
        visibility = if (source.containsKey("visibility")) source["visibility"] as Boolean else true,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(text = "?documentUserGuidanceNoDocumentFound", color = GalleroColor("?sbColorOnPrimary", false)),
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("?sbColorSurfaceLow", false)),
        statesTitles = if (source.containsKey("statesTitles")) DocumentDataExtractorGuidanceStates(source["statesTitles"] as Map<String, Any>) else DocumentDataExtractorGuidanceStates()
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
            put("visibility", visibility)
            put("title", title.toJson(config))
            put("background", background.toJson(config))
            put("statesTitles", statesTitles.toJson(config))
        }
    }

    companion object {
        @JvmStatic
        fun default() =
            DocumentDataExtractorGuidanceConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataExtractorGuidanceConfiguration> =
            object : Parcelable.Creator<DocumentDataExtractorGuidanceConfiguration> {
                // The first three fields mirror writeToParcel. statesTitles was written without a
                // class header, so it is read directly through its Parcelable creator instead of
                // readParcelable, which would expect that header. A null title or background fails
                // the non-null assertion.
                override fun createFromParcel(parcel: Parcel): DocumentDataExtractorGuidanceConfiguration {
                    return DocumentDataExtractorGuidanceConfiguration(
                        parcel.readInt() != 0,
                        parcel.readParcelable(DocumentDataExtractorGuidanceConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(DocumentDataExtractorGuidanceConfiguration::class.java.classLoader)!!,
                        kotlinx.parcelize.parcelableCreator<DocumentDataExtractorGuidanceStates>().createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<DocumentDataExtractorGuidanceConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Each nested object is replaced by the result of its own clone() rather than being shared
     * between the two instances, as copy alone would leave it.
     */
    fun clone(): DocumentDataExtractorGuidanceConfiguration {
        return copy(
            title = title.clone(),
            background = background.clone(),
            statesTitles = statesTitles.clone()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeParcelable prefixes title and background with their class names, while statesTitles
     * writes only its own fields. createFromParcel depends on this exact layout, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (visibility) 1 else 0)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(background, flags)
        statesTitles.writeToParcel(parcel, flags)
    }
}
