package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * Additional user guidance related options.
 */
// @sampleJSON:
// {
//  "visibility": "ENABLED",
//  "title": {
//   "text": "?cameraUserGuidanceStart",
//   "color": {
//    "colorValue": "?sbColorOnPrimary"
//   }
//  },
//  "background": {
//   "fillColor": {
//    "colorValue": "#00000000"
//   },
//   "strokeColor": {
//    "colorValue": "?sbColorSurfaceHigh"
//   }
//  }
// }
data class DocumentScannerUserGuidance(

    /**
     * Visibility of the user guidance.
     * Default: [UserGuidanceVisibility.ENABLED].
     */

// @sampleJSON: "visibility": "ENABLED"
    var visibility: UserGuidanceVisibility = UserGuidanceVisibility.ENABLED,

    /**
     * Initial user guidance title.
     */

// @sampleJSON:
// {
//  "text": "?cameraUserGuidanceStart",
//  "color": {
//   "colorValue": "?sbColorOnPrimary"
//  }
// }
    var title: StyledText = StyledText(
        text = "?cameraUserGuidanceStart",
        color = GalleroColor("?sbColorOnPrimary"),
    ),

    /**
     * User guidance background.
     */

// @sampleJSON:
// {
//  "fillColor": {
//   "colorValue": "#00000000"
//  },
//  "strokeColor": {
//   "colorValue": "?sbColorSurfaceHigh"
//  }
// }
    var background: BackgroundStyle = BackgroundStyle(
        fillColor = GalleroColor("#00000000"),
        strokeColor = GalleroColor("?sbColorSurfaceHigh"),
    ),

    /**
     * Invalid state user guidance titles options.
     */
    var statesTitles: UserGuidanceStates = UserGuidanceStates(),

) : Parcelable {

    // region Deserialization

    /**
     * Deserializes a [DocumentScannerUserGuidance].
     *
     * @param source map with the deserialized JSON document
     */
    internal constructor(source: Map<String, Any?>) : this(
        visibility = if (source.containsKey("visibility")) {
            // A present "visibility" key must hold a String naming a known value; a null or other
            // type fails the cast rather than falling back to the default.
            UserGuidanceVisibility.fromJson(source["visibility"] as String)
        } else {
            // Each absent key falls back to the same default as the primary constructor, so an
            // empty map yields the same object as default().
            UserGuidanceVisibility.ENABLED
        }, title = if (source.containsKey("title")) {
            // A present key is trusted to hold a nested map; a null value throws here instead of
            // using the default.
            StyledText(source["title"] as Map<String, Any?>)
        } else {
            StyledText(
                text = "?cameraUserGuidanceStart",
                color = GalleroColor("?sbColorOnPrimary"),
            )
        }, background = if (source.containsKey("background")) {
            BackgroundStyle(source["background"] as Map<String, Any?>)
        } else {
            BackgroundStyle(
                fillColor = GalleroColor("#00000000"),
                strokeColor = GalleroColor("?sbColorSurfaceHigh"),
            )
        }, statesTitles = if (source.containsKey("statesTitles")) {
            UserGuidanceStates(source["statesTitles"] as Map<String, Any?>)
        } else {
            UserGuidanceStates()
        }
    )

    /**
     * Deserializes a [DocumentScannerUserGuidance].
     *
     * @param json [JSONObject] with the deserialized JSON document
     */
    internal constructor(json: JSONObject) : this(json.toMap())

    // endregion
    // region Serialization

    /**
     * Serializes this [DocumentScannerUserGuidance] to a JSON object.
     *
     * @param config optional configuration for the serialization
     * @return JSON object
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Every field is always written, defaults included, so the output round-trips through the
        // map constructor without relying on its fallbacks.
        val json = JSONObject()
        json.put("visibility", visibility.toJson())
        json.put("title", title.toJson(config))
        json.put("background", background.toJson(config))
        json.put("statesTitles", statesTitles.toJson(config))
        return json
    }

    // endregion
    // region Cloning

    fun clone(): DocumentScannerUserGuidance = DocumentScannerUserGuidance(
        visibility = visibility,
        title = title.clone(),
        background = background.clone(),
        statesTitles = statesTitles.clone(),
    )

    // endregion
    // region Parcelable

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly, since a Parcel is read positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.visibility.name)
        out.writeParcelable(this.title, flags)
        out.writeParcelable(this.background, flags)
        // statesTitles is written inline rather than via writeParcelable, so it carries no
        // class-name header and must be read back with its CREATOR directly, not readParcelable.
        this.statesTitles.writeToParcel(out, flags)
    }

    companion object {

        /**
         * Creates a [DocumentScannerUserGuidance] with default options.
         */
        @JvmStatic
        fun default(): DocumentScannerUserGuidance = DocumentScannerUserGuidance()

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentScannerUserGuidance> =
            object : Parcelable.Creator<DocumentScannerUserGuidance> {
                override fun createFromParcel(parcel: Parcel): DocumentScannerUserGuidance {
                    // Reads in write order: enum name, title, background, then the inline
                    // statesTitles; the non-null assertions fail if the parcel was not written by
                    // writeToParcel.
                    return DocumentScannerUserGuidance(
                        visibility = UserGuidanceVisibility.valueOf(parcel.readString()!!),
                        title = parcel.readParcelable(DocumentScannerUserGuidance::class.java.classLoader)!!,
                        background = parcel.readParcelable(DocumentScannerUserGuidance::class.java.classLoader)!!,
                        statesTitles = UserGuidanceStates.CREATOR.createFromParcel(parcel),
                    )
                }

                // Required by Parcelable.Creator for typed array creation; slots start null.
                override fun newArray(size: Int): Array<DocumentScannerUserGuidance?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // endregion
}
