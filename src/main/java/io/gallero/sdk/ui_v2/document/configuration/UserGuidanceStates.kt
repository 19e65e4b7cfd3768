/*
 * Holds twelve guidance strings for the camera's user-guidance states as mutable fields, each with
 * a fixed default. An instance can be built from a Map or a JSONObject, where absent keys fall
 * back to those defaults. It can be written back with toJson under the same key names. It also
 * travels through an Android Parcel, where writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class UserGuidanceStates(
    var noDocumentFound: String = "?cameraUserGuidanceNoDocumentFound",
    var badAspectRatio: String = "?cameraUserGuidanceBadAspectRatio",
    var badAngles: String = "?cameraUserGuidanceBadAngles",
    var orientationMismatch: String = "?cameraUserGuidanceOrientationMismatch",
    var textHintOffCenter: String = "?cameraUserGuidanceTextHintOffCenter",
    var tooSmall: String = "?cameraUserGuidanceTooSmall",
    var tooNoisy: String = "?cameraUserGuidanceTooNoisy",
    var tooDark: String = "?cameraUserGuidanceTooDark",
    var energySaveMode: String = "?cameraUserGuidanceEnergySaveMode",
    var readyToCapture: String = "?cameraUserGuidanceReadyToCapture",
    var capturing: String = "?cameraUserGuidanceReadyToCapture",
    var captureManual: String = "?cameraUserGuidanceReadyToCaptureManual",
) : Parcelable {

    /**
     * A key that is present must map to a non-null String, because a null or other value fails the
     * cast and throws. A key that is absent takes the same default as the primary constructor, so
     * an empty map gives an object equal to default().
     */
    constructor(source: Map<String, Any?>) : this(
        noDocumentFound = if (source.containsKey("noDocumentFound")) source["noDocumentFound"] as String else "?cameraUserGuidanceNoDocumentFound",
        badAspectRatio = if (source.containsKey("badAspectRatio")) source["badAspectRatio"] as String else "?cameraUserGuidanceBadAspectRatio",
        badAngles = if (source.containsKey("badAngles")) source["badAngles"] as String else "?cameraUserGuidanceBadAngles",
        orientationMismatch = if (source.containsKey("orientationMismatch")) source["orientationMismatch"] as String else "?cameraUserGuidanceOrientationMismatch",
        textHintOffCenter = if (source.containsKey("textHintOffCenter")) source["textHintOffCenter"] as String else "?cameraUserGuidanceTextHintOffCenter",
        tooSmall = if (source.containsKey("tooSmall")) source["tooSmall"] as String else "?cameraUserGuidanceTooSmall",
        tooNoisy = if (source.containsKey("tooNoisy")) source["tooNoisy"] as String else "?cameraUserGuidanceTooNoisy",
        tooDark = if (source.containsKey("tooDark")) source["tooDark"] as String else "?cameraUserGuidanceTooDark",
        energySaveMode = if (source.containsKey("energySaveMode")) source["energySaveMode"] as String else "?cameraUserGuidanceEnergySaveMode",
        readyToCapture = if (source.containsKey("readyToCapture")) source["readyToCapture"] as String else "?cameraUserGuidanceReadyToCapture",
        capturing = if (source.containsKey("capturing")) source["capturing"] as String else "?cameraUserGuidanceReadyToCapture",
        captureManual = if (source.containsKey("captureManual")) source["captureManual"] as String else "?cameraUserGuidanceReadyToCaptureManual",
    )

    /**
     * Delegates to the map constructor after converting with toMap, so key lookup, casting and
     * defaults all happen there.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Each field is written under the exact key that the map constructor reads, so the output
     * keeps every field's value under its own name.
     */
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        val o = JSONObject()
        o.put("noDocumentFound", noDocumentFound)
        o.put("badAspectRatio", badAspectRatio)
        o.put("badAngles", badAngles)
        o.put("orientationMismatch", orientationMismatch)
        o.put("textHintOffCenter", textHintOffCenter)
        o.put("tooSmall", tooSmall)
        o.put("tooNoisy", tooNoisy)
        o.put("tooDark", tooDark)
        o.put("energySaveMode", energySaveMode)
        o.put("readyToCapture", readyToCapture)
        o.put("capturing", capturing)
        o.put("captureManual", captureManual)
        return o
    }

    /**
     * copy() produces a new instance, so assigning to a var on the clone leaves the original
     * unchanged.
     */
    fun clone(): UserGuidanceStates = this.copy()

    override fun describeContents(): Int = 0

    /**
     * The write order is the contract with createFromParcel, which passes values positionally to
     * the primary constructor. Adding or reordering a field here without the same change there
     * would shift every value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(noDocumentFound)
        dest.writeString(badAspectRatio)
        dest.writeString(badAngles)
        dest.writeString(orientationMismatch)
        dest.writeString(textHintOffCenter)
        dest.writeString(tooSmall)
        dest.writeString(tooNoisy)
        dest.writeString(tooDark)
        dest.writeString(energySaveMode)
        dest.writeString(readyToCapture)
        dest.writeString(capturing)
        dest.writeString(captureManual)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserGuidanceStates> {

            // Each readString() is non-null-asserted. This holds for parcels from writeToParcel
            // because every field is a non-null String, but a parcel with fewer or null strings
            // throws.
            override fun createFromParcel(source: Parcel): UserGuidanceStates {
                return UserGuidanceStates(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // array unmarshalling.
            override fun newArray(size: Int): Array<UserGuidanceStates?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Equivalent to calling the no-argument constructor, giving every field its built-in
         * default.
         */
        @JvmStatic
        fun default(): UserGuidanceStates {
            return UserGuidanceStates()
        }
    }
}
