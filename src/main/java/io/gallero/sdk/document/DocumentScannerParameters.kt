/*
 * Holds the acceptance thresholds for edge detection and converts them between constructor
 * arguments, a key/value map or JSON object, a Parcel, and JSON output. The map constructor uses
 * the same defaults as the primary constructor for any missing key. writeToParcel and
 * createFromParcel must use the same field order, because the Parcel stores values by position and
 * not by name.
 */
package io.gallero.sdk.document

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Threshold and other parameters used during edge detection.
 */

data class DocumentScannerParameters(
        var acceptedAngleScore: Int = 75,
        var acceptedSizeScore: Int = 80,
        var acceptedBrightnessThreshold: Int = 0,
        var acceptedAspectRatioScore: Int = 85,
        var aspectRatios: List<AspectRatio> = listOf(),
        var ignoreOrientationMismatch: Boolean = false
) : Parcelable {
    /**
     * default() spells out the same values as the primary constructor's defaults, so default() and
     * DocumentScannerParameters() produce equal instances.
     */
    companion object {
        @JvmStatic
        fun default() =
            DocumentScannerParameters(
                acceptedAngleScore = 75,
                acceptedSizeScore = 80,
                acceptedBrightnessThreshold = 0,
                acceptedAspectRatioScore = 85,
                aspectRatios = listOf(),
                ignoreOrientationMismatch = false
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentScannerParameters> {
            override fun createFromParcel(source: Parcel): DocumentScannerParameters {
                // Fields are read in the order writeToParcel writes them: four ints, then the
                // aspect-ratio count and that many AspectRatio parcelables, then an int flag where
                // any nonzero value means true.
                return DocumentScannerParameters(
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        run<List<AspectRatio>> {
                            val count = source.readInt()
                            (0 until count).map {
                                // The !! throws if the Parcel yields a null AspectRatio.
                                source.readParcelable<AspectRatio>(DocumentScannerParameters::class.java.classLoader)!!
                            }
                        },
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DocumentScannerParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing key takes the default. A key that is present but holds null or a value of another
     * type fails its cast and throws. Numbers are truncated by toInt, so 75.9 becomes 75.
     * aspectRatios must be a list of maps, and each map is passed to the AspectRatio map
     * constructor.
     */
    constructor(map: Map<String, Any?>) : this(
            if (map.containsKey("acceptedAngleScore")) (map["acceptedAngleScore"] as Number).toInt() else 75,
            if (map.containsKey("acceptedSizeScore")) (map["acceptedSizeScore"] as Number).toInt() else 80,
            if (map.containsKey("acceptedBrightnessThreshold")) (map["acceptedBrightnessThreshold"] as Number).toInt() else 0,
            if (map.containsKey("acceptedAspectRatioScore")) (map["acceptedAspectRatioScore"] as Number).toInt() else 85,
            if (map.containsKey("aspectRatios")) (map["aspectRatios"] as List<Map<String, Any?>>).map { AspectRatio(it) }.toList() else listOf(),
            if (map.containsKey("ignoreOrientationMismatch")) map["ignoreOrientationMismatch"] as Boolean else false
    )

    /**
     * The JSON object is first turned into a map, so its keys and defaults are handled exactly as
     * in the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(acceptedAngleScore)
            writeInt(acceptedSizeScore)
            writeInt(acceptedBrightnessThreshold)
            writeInt(acceptedAspectRatioScore)
            // The size is written before the elements so that the reader knows how many to read
            // back; an empty list writes only 0.
            writeInt(aspectRatios.size)
            aspectRatios.forEach { writeParcelable(it, flags) }
            // The Boolean is stored as 1 or 0 because it is read back as an int compared with
            // zero.
            writeInt(if (ignoreOrientationMismatch) {
                1
            } else {
                0
            })
        }
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("acceptedAngleScore", acceptedAngleScore)
            put("acceptedSizeScore", acceptedSizeScore)
            put("acceptedBrightnessThreshold", acceptedBrightnessThreshold)
            put("acceptedAspectRatioScore", acceptedAspectRatioScore)
            // Each aspect ratio is serialised with the same config; an empty list gives an empty
            // JSON array.
            put("aspectRatios", JSONArray().apply {
                aspectRatios.forEach { put(it.toJson(config)) }
            })
            put("ignoreOrientationMismatch", ignoreOrientationMismatch)
        }
    }

    /**
     * Each aspect ratio is cloned into a new list, whereas the data-class copy() would share the
     * same list instance with the original.
     */
    fun clone() = DocumentScannerParameters(
        acceptedAngleScore,
        acceptedSizeScore,
        acceptedBrightnessThreshold,
        acceptedAspectRatioScore,
        aspectRatios.map { it.clone() },
        ignoreOrientationMismatch
    )
}
