package io.gallero.sdk.textpattern

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for the text pattern scanner.
 */
data class TextPatternScannerConfiguration(

    /**
     * Limits the OCR processing resolution to the given value.
     * The smaller the value, the faster the scanning will be. However the recognition accuracy will be reduced.
     *
     * Default value is 0.
     */
    var ocrResolutionLimit: Int = 0,

    /**
     * Multiple frames / result handling: Maximum number of frames to accumulate.
     * A higher value will accumulate more results to calculate a most likely result.
     * However, it will also consume more memory.
     * Default value is 3.
     */
    var maximumNumberOfAccumulatedFrames: Int = 3,

    /**
     * Multiple frames / result handling: Minimum number of frames with equal scanning result.
     * Default value is 2.
     */
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2,

    /**
     * The content validator. Default is [DefaultContentValidator].
     */
    var validator: ContentValidator = DefaultContentValidator()

) : Parcelable {

    // returns a new instance with a cloned validator
    fun clone() = TextPatternScannerConfiguration(
            ocrResolutionLimit,
            maximumNumberOfAccumulatedFrames,
            minimumNumberOfRequiredFramesWithEqualScanningResult,
            validator.clone()
    )

    // creates the config from a map of values:
    constructor(source: Map<String, Any?>) : this(
            ocrResolutionLimit = if (source.containsKey("ocrResolutionLimit")) (source["ocrResolutionLimit"] as Number).toInt() else 0,
            maximumNumberOfAccumulatedFrames = if (source.containsKey("maximumNumberOfAccumulatedFrames")) (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,
            minimumNumberOfRequiredFramesWithEqualScanningResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult")) (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2,
            validator = if (source.containsKey("validator")) ContentValidator(source["validator"] as Map<String, Any?>) else DefaultContentValidator()
    )

    // creates the TextPatternScannerConfiguration from the JSONObject
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Keys match the names read by the map constructor, so a map of this JSON rebuilds an equal
     * configuration apart from the validator.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("ocrResolutionLimit", ocrResolutionLimit)
            put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
            put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
            // The validator is nested as its own JSON object, which the map constructor expects
            // back as a map under the same key.
            put("validator", validator.toJson(config))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and read back in the same order by Creator; changing
     * one side without the other mixes up the three integers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ocrResolutionLimit)
        parcel.writeInt(maximumNumberOfAccumulatedFrames)
        parcel.writeInt(minimumNumberOfRequiredFramesWithEqualScanningResult)
        // The validator must be non-null when read back, because createFromParcel asserts the
        // result of readParcelable with !!.
        parcel.writeParcelable(validator, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerConfiguration> = Creator()

        // default constructor for creating a config for Java users:
        @JvmStatic
        @JvmName("default")
        fun default(): TextPatternScannerConfiguration {
            return TextPatternScannerConfiguration()
        }

    }
    /**
     * Reads the three integers positionally, then the validator with this class's class loader so
     * its concrete subtype can be resolved.
     */
    class Creator : Parcelable.Creator<TextPatternScannerConfiguration> {
        override fun createFromParcel(parcel: Parcel): TextPatternScannerConfiguration {
            return TextPatternScannerConfiguration(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable<ContentValidator>(TextPatternScannerConfiguration::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<TextPatternScannerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
