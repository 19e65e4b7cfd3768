package io.gallero.sdk.vin

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration object for [VinScannerFrameHandler].
 */

data class VinScannerConfiguration(

    /**
     * Enables the extraction of the vehicle identification number from a barcode, which is contained in the image data.
     */
    var extractVINFromBarcode: Boolean = false,

    /**
     * Optimizes the quality of the recognition of data fields.
     */
    var ocrResolutionLimit: Int = 0,

    /**
     * Determines the maximum number of frames which should be processed to find a match within the document object (ID).
     */
    var maximumNumberOfAccumulatedFrames: Int = 3,

    /**
     * Minimum number of required processed frames with a successful OCR result in order to perform an 'accept'
     * action. It is important that accepted frames should be same based on all other filters.
     */
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VinScannerConfiguration> = Creator()

        @JvmStatic
        fun default() = VinScannerConfiguration()
    }

    /**
     * All fields are primitives, so the shallow data-class copy is already independent of the
     * original.
     */
    fun clone(): VinScannerConfiguration {
        return copy()
    }

    /**
     * The config argument is unused here because every field is a primitive; it is kept for a
     * uniform signature.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("extractVINFromBarcode", extractVINFromBarcode)
            put("ocrResolutionLimit", ocrResolutionLimit)
            put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
            put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
        }
    }

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * A missing key falls back to the same default as the primary constructor. A present key with
     * a null or mistyped value throws instead. Numbers go through Number so a Long or Double
     * parsed from JSON is accepted; a Double like 2.7 truncates to 2.
     */
    constructor(source: Map<String, Any?>) : this(
        extractVINFromBarcode = if (source.containsKey("extractVINFromBarcode")) source["extractVINFromBarcode"] as Boolean else false,
        ocrResolutionLimit = if (source.containsKey("ocrResolutionLimit")) (source["ocrResolutionLimit"] as Number).toInt() else 0,
        maximumNumberOfAccumulatedFrames = if (source.containsKey("maximumNumberOfAccumulatedFrames")) (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,
        minimumNumberOfRequiredFramesWithEqualScanningResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult")) (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2
    )

    override fun describeContents() = 0

    /**
     * Field order here must match the read order in createFromParcel exactly. The Boolean is
     * written as an Int, 1 or 0, because it is read back with readInt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (extractVINFromBarcode) 1 else 0)
        out.writeInt(ocrResolutionLimit)
        out.writeInt(maximumNumberOfAccumulatedFrames)
        out.writeInt(minimumNumberOfRequiredFramesWithEqualScanningResult)
    }

    class Creator : Parcelable.Creator<VinScannerConfiguration> {
        override fun createFromParcel(parcel: Parcel): VinScannerConfiguration {
            // Arguments are evaluated left to right, so the reads follow the write order in
            // writeToParcel.
            return VinScannerConfiguration(parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VinScannerConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
