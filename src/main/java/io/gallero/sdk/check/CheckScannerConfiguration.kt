package io.gallero.sdk.check

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * A set of parameters which defines the exact settings for a Check Scanner.
 */
data class CheckScannerConfiguration(
    /**
     * Specifies whether detection of checks in an image is enabled and sets a [CheckDocumentDetectionMode] for detecting checks from an image.
     * Can be used only with scanFromBitmap.
     * Default value is [CheckDocumentDetectionMode.DISABLED].
     */
    var documentDetectionMode: CheckDocumentDetectionMode = CheckDocumentDetectionMode.DISABLED,

    /**
     * Defines an expected country of origin. Recognition will be performed for the given country only.
     */
    var acceptedCheckStandards: List<CheckStandard> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match createFromParcel: the mode name, the list size, then one
     * name per standard.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentDetectionMode.name)
        out.writeInt(acceptedCheckStandards.size)
        acceptedCheckStandards.forEach { out.writeString(it.name) }
    }

    /**
     * Copies the list so that editing the clone's standards leaves this instance unchanged.
     */
    fun clone(): CheckScannerConfiguration =
        CheckScannerConfiguration(
            documentDetectionMode = documentDetectionMode,
            acceptedCheckStandards = acceptedCheckStandards.map { it }
        )

    /**
     * A missing key falls back to the constructor default. A present key holding a value of the
     * wrong type throws ClassCastException.
     */
    constructor(source: Map<String, Any?>) : this(
        documentDetectionMode = parseDocumentDetectionMode(source),
        acceptedCheckStandards = parseAcceptedCheckStandards(source)
    )

    constructor(json: JSONObject) : this(source = json.toMap())

    /**
     * Converts a [CheckScannerConfiguration] instance into a JSON representation.
     * Note: The created JSON does not contain null values and missing fields.
     *
     * @param config defines option what to do with null values and empty maps.
     * @return JSON representation of the [CheckScannerConfiguration] instance.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("documentDetectionMode", documentDetectionMode.toJson())
            // Each standard is written as its toJson string, so parseAcceptedCheckStandards can
            // read the array back. For example, two standards give a JSON array of two name
            // strings.
            put("acceptedCheckStandards", acceptedCheckStandards.fold(JSONArray()) { acc, it ->
                acc.put(it.toJson())
                acc
            })
        }

    companion object {
        // return default configuration for check scanner
        @JvmStatic
        fun default(): CheckScannerConfiguration {
            return CheckScannerConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CheckScannerConfiguration> = Creator()

        private fun parseDocumentDetectionMode(source: Map<String, Any?>): CheckDocumentDetectionMode =
            if (source.containsKey("documentDetectionMode"))
                /**
                 * A key present with a null value throws here rather than falling back to
                 * DISABLED.
                 */
                CheckDocumentDetectionMode.fromJson(source["documentDetectionMode"] as String)
            else CheckDocumentDetectionMode.DISABLED

        /**
         * Every element must be a String; a null or non-string entry throws ClassCastException.
         */
        private fun parseAcceptedCheckStandards(source: Map<String, Any?>): List<CheckStandard> =
            if (source.containsKey("acceptedCheckStandards"))
                (source["acceptedCheckStandards"] as List<Any?>)
                    .map { CheckStandard.fromJson(it as String) }
                    .toList()
            else listOf()
    }

    class Creator : Parcelable.Creator<CheckScannerConfiguration> {
        override fun createFromParcel(parcel: Parcel): CheckScannerConfiguration {
            // Uses valueOf on each name, so a name unknown to this build throws while
            // unparcelling.
            return CheckScannerConfiguration(
                documentDetectionMode = CheckDocumentDetectionMode.valueOf(parcel.readString()!!),
                acceptedCheckStandards = List(parcel.readInt()) { CheckStandard.valueOf(parcel.readString()!!) },
            )
        }

        override fun newArray(size: Int): Array<CheckScannerConfiguration?> = arrayOfNulls(size)
    }
}
