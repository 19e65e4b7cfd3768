/*
 * Holds the document scanner's settings, which are a detection engine mode and a parameters
 * object, and moves them between Kotlin objects, string-keyed maps, JSON and Android parcels. A
 * map or JSON object goes through the secondary constructors, and `toJson` writes the same two
 * keys back out. Parcelling writes the engine mode's name first and the parameters after it.
 * `CREATOR` must read them back in that same order from the same parcel.
 */
package io.gallero.sdk.document

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class DocumentScannerConfiguration(var engineMode: DocumentScannerEngineMode = DocumentScannerEngineMode.ML,
                                        var parameters: DocumentScannerParameters = DocumentScannerParameters()) : Parcelable {

    companion object {
        @JvmStatic
        fun default() = DocumentScannerConfiguration()

        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DocumentScannerConfiguration> = object : Parcelable.Creator<DocumentScannerConfiguration> {
            override fun createFromParcel(source: Parcel): DocumentScannerConfiguration? {
                // Reads the fields in the order `writeToParcel` wrote them. `!!` throws if the
                // name string is null, and `valueOf` throws if the name matches no enum constant.
                return DocumentScannerConfiguration(
                        DocumentScannerEngineMode.valueOf(source.readString()!!),
                        DocumentScannerParameters.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<out DocumentScannerConfiguration?> = arrayOfNulls(size)
        }
    }

    /**
     * Creates a deep clone of current configuration.
     */
    fun clone() = DocumentScannerConfiguration(
            engineMode = engineMode,
            parameters = parameters.clone())

    /**
     * A missing key falls back to `ML` or to default parameters. A key that is present but holds a
     * value of the wrong type fails the cast with a `ClassCastException`. An unknown mode name
     * fails in `valueOf`.
     */
    constructor(source: Map<String, Any>) : this(
            engineMode = if (source.containsKey("engineMode"))
                DocumentScannerEngineMode.fromJson(source["engineMode"] as String) else DocumentScannerEngineMode.ML,
            parameters =
                    if (source.containsKey("parameters"))
                        (source["parameters"] as Map<String, Any?>)
                                .let { DocumentScannerParameters(it) }
                    else DocumentScannerParameters()
    )

    /**
     * Turns the JSON into a map first, so the key defaults and failures of the map constructor
     * apply here too.
     */
    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents() = 0

    /**
     * Stores the enum by name rather than by ordinal, so reading it back depends only on the
     * constant names staying the same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(engineMode.name)
        parameters.writeToParcel(dest, flags)
    }

    /**
     * The engine mode is written as its name string. The parameters become a nested object, built
     * with the same `config`.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("engineMode", engineMode.toJson())
        put("parameters", parameters.toJson(config))
    }
}
