/*
 * Holds the settings of a document quality analyzer and converts them between three forms: a
 * mutable Kotlin object, a JSON object or string-keyed map, and an Android Parcel. The JSONObject
 * constructor turns its input into a map and hands it to the map constructor. The map constructor
 * reads each key that is present and otherwise uses the same defaults as the primary constructor.
 * toJson writes every field back under those same keys. writeToParcel and CREATOR.createFromParcel
 * form a second round trip, which only works while both sides use the same field order and
 * encodings.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every property is a var, so an instance shared with other code can be changed in place. Because
 * this is a data class, its equals, hashCode and copy cover all eleven properties.
 */
data class DocumentQualityAnalyzerConfiguration(
    /**
     * Associates quality thresholds with their weights.
     */
    var qualityThresholds: List<DocumentQualityThreshold> = listOf(
        DocumentQualityThreshold(0.5, 0.5),
        DocumentQualityThreshold(0.7, 0.3),
        DocumentQualityThreshold(0.85, 0.3),
        DocumentQualityThreshold(0.9, 0.1)
    ),

    /**
     * Qualities
     */
    var qualityIndices: List<DocumentQuality> = listOf(
        DocumentQuality.VERY_POOR,
        DocumentQuality.POOR,
        DocumentQuality.REASONABLE,
        DocumentQuality.GOOD,
        DocumentQuality.EXCELLENT
    ),

    /**
     * Whether the orientation of the input document is detected.
     * Default: false
     */
    var detectOrientation: Boolean = false,

    /**
     * Whether small text is inspected.
     * Default: false
     */
    var inspectSmallText: Boolean = false,

    /**
     * Size limit of an input image fed to the analyzer.
     * Default: 2000
     */
    var maxImageSize: Int = 2000,

    /**
     * Minimal estimated number of symbols in a document.
     * Default: 20
     */
    var minEstimatedNumberOfSymbolsForDocument: Int = 20,

    /**
     * Minimal share of the image area which the analyzer processes.
     * Default: 0
     */
    var minProcessedFraction: Double = 0.0,

    /**
     * Maximal share of the image area which the analyzer processes.
     * Default: 0.5
     */
    var maxProcessedFraction: Double = 0.5,

    /**
     * Number of found symbols after which processing stops early.
     * Default: 100
     */
    var earlyStopIfNSymbolsFound: Int = 100,

    /**
     * Size of a tile into which the input image is divided.
     * Default: 300
     */
    var tileSize: Int = 300,

    /**
     * Whether the quality heatmap should be returned.
     * Default: false
     */
    var returnQualityHeatmap: Boolean = false,
) : Parcelable {
    /**
     * Constructor is used to create DocumentQualityAnalyzerConfiguration instance from map
     * @param source dictionary that contains DocumentQualityAnalyzerConfiguration fields values
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        source: Map<String, Any>
    ) : this(
        if (source.containsKey("qualityThresholds")) (source["qualityThresholds"] as List<Any>).map {
            // Each list element must itself be a string-keyed map, which is read by the
            // threshold's own map constructor. Any other element type throws ClassCastException.
            // The numeric keys further down are cast to Number and then converted, so JSON values
            // that arrive as Integer or as Double both work: a maxImageSize of 2000.0 becomes
            // 2000, and 2000.9 is truncated to 2000.
            DocumentQualityThreshold(it as Map<String, Any>)
        } else listOf(
            DocumentQualityThreshold(0.5, 0.5),
            DocumentQualityThreshold(0.7, 0.3),
            DocumentQualityThreshold(0.85, 0.3),
            DocumentQualityThreshold(0.9, 0.1)
        ),
        if (source.containsKey("qualityIndices")) (source["qualityIndices"] as List<Any>).map {
            // Quality entries must be strings; a non-string element throws ClassCastException.
            val string = it as String
            // Uses the quality's JSON string form, which is the counterpart of the toJson call
            // below and not the enum name that the Parcel path stores.
            DocumentQuality.fromJson(string)
        } else listOf(
            DocumentQuality.VERY_POOR,
            DocumentQuality.POOR,
            DocumentQuality.REASONABLE,
            DocumentQuality.GOOD,
            DocumentQuality.EXCELLENT
        ),
        if (source.containsKey("detectOrientation")) (source["detectOrientation"] as Boolean) else false,
        if (source.containsKey("inspectSmallText")) (source["inspectSmallText"] as Boolean) else false,
        if (source.containsKey("maxImageSize")) (source["maxImageSize"] as Number).toInt() else 2000,
        if (source.containsKey("minEstimatedNumberOfSymbolsForDocument")) (source["minEstimatedNumberOfSymbolsForDocument"] as Number).toInt() else 20,
        if (source.containsKey("minProcessedFraction")) (source["minProcessedFraction"] as Number).toDouble() else 0.0,
        if (source.containsKey("maxProcessedFraction")) (source["maxProcessedFraction"] as Number).toDouble() else 0.5,
        if (source.containsKey("earlyStopIfNSymbolsFound")) (source["earlyStopIfNSymbolsFound"] as Number).toInt() else 100,
        if (source.containsKey("tileSize")) (source["tileSize"] as Number).toInt() else 300,
        if (source.containsKey("returnQualityHeatmap")) (source["returnQualityHeatmap"] as Boolean) else false,
    )

    /**
     * Constructor is used to create DocumentQualityAnalyzerConfiguration instance from instance of JSONObject class
     * @param json JSON object that contains DocumentQualityAnalyzerConfiguration fields values
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Contains useful constants.
     */
    companion object {
        /**
         * Returns a new instance with default values.
         */
        @JvmStatic
        fun default_() = DocumentQualityAnalyzerConfiguration()

        // @JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
        // looks it up on Parcelable classes.
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentQualityAnalyzerConfiguration> = object : Parcelable.Creator<DocumentQualityAnalyzerConfiguration> {
            // Reads values in exactly the order that writeToParcel writes them. Reordering, adding
            // or removing a field on only one side shifts every later read.
            override fun createFromParcel(parcel: Parcel): DocumentQualityAnalyzerConfiguration {
                val qualityThresholds = run {
                    // writeToParcel writes the element count first. The list is presized to that
                    // count, and a count of zero gives an empty list.
                    val size = parcel.readInt()
                    val list = ArrayList<DocumentQualityThreshold>(size)
                    for (i in 0 until size) {
                        // Each threshold reads its own bytes through its own CREATOR, so its
                        // layout must match what its writeToParcel produces.
                        list += DocumentQualityThreshold.CREATOR.createFromParcel(parcel)
                    }
                    list
                }
                val qualityIndices = run {
                    val size = parcel.readInt()
                    val list = ArrayList<DocumentQuality>(size)
                    for (i in 0 until size) {
                        // Entries are stored by enum name. valueOf throws IllegalArgumentException
                        // for a name that DocumentQuality no longer has, and !! throws if a null
                        // string is read.
                        list += DocumentQuality.valueOf(parcel.readString()!!)
                    }
                    list
                }
                // Booleans travel as ints, 1 for true and 0 for false, and any non-zero value
                // reads back as true.
                val detectOrientation = parcel.readInt() != 0
                val inspectSmallText = parcel.readInt() != 0
                val maxImageSize = parcel.readInt()
                val minEstimatedNumberOfSymbolsForDocument = parcel.readInt()
                // The two fractions are stored as doubles, so values such as 0.5 come back
                // unchanged.
                val minProcessedFraction = parcel.readDouble()
                val maxProcessedFraction = parcel.readDouble()
                val earlyStopIfNSymbolsFound = parcel.readInt()
                val tileSize = parcel.readInt()
                val returnQualityHeatmap = parcel.readInt() != 0
                // The arguments are passed by position, so their order must follow the primary
                // constructor's parameter order.
                return DocumentQualityAnalyzerConfiguration(
                    qualityThresholds, qualityIndices, detectOrientation, inspectSmallText, maxImageSize, minEstimatedNumberOfSymbolsForDocument, minProcessedFraction, maxProcessedFraction, earlyStopIfNSymbolsFound, tileSize, returnQualityHeatmap
                )
            }

            // Required by the Parcelable.Creator contract; the returned array holds only nulls.
            override fun newArray(size: Int) = arrayOfNulls<DocumentQualityAnalyzerConfiguration>(size)
        }
    }

    /**
     * Is used to clone class instance.
     */
    fun clone() = DocumentQualityAnalyzerConfiguration(
        qualityThresholds = this.qualityThresholds.map { it.clone() },
        qualityIndices = this.qualityIndices.map { it },
        detectOrientation = this.detectOrientation,
        inspectSmallText = this.inspectSmallText,
        maxImageSize = this.maxImageSize,
        minEstimatedNumberOfSymbolsForDocument = this.minEstimatedNumberOfSymbolsForDocument,
        minProcessedFraction = this.minProcessedFraction,
        maxProcessedFraction = this.maxProcessedFraction,
        earlyStopIfNSymbolsFound = this.earlyStopIfNSymbolsFound,
        tileSize = this.tileSize,
        returnQualityHeatmap = this.returnQualityHeatmap
    )

    /**
     * Is used to convert DocumentQualityAnalyzerConfiguration instance to JSONObject instance
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject {
        val result = JSONObject()
        // Each threshold serializes itself with the same config, giving one nested JSON object per
        // element, the shape the map constructor expects back.
        result.put("qualityThresholds", JSONArray().apply {
            for (i in this@DocumentQualityAnalyzerConfiguration.qualityThresholds) {
                put(i.toJson(config))
            }
        })
        result.put("qualityIndices", JSONArray().apply {
            for (i in this@DocumentQualityAnalyzerConfiguration.qualityIndices) {
                // Written through the quality's toJson, the counterpart of
                // DocumentQuality.fromJson in the map constructor.
                put(i.toJson())
            }
        })
        // The keys written here match the keys the map constructor checks. Renaming one on only
        // one side makes that field silently fall back to its default when read back.
        result.put("detectOrientation", this.detectOrientation)
        result.put("inspectSmallText", this.inspectSmallText)
        result.put("maxImageSize", this.maxImageSize)
        result.put("minEstimatedNumberOfSymbolsForDocument", this.minEstimatedNumberOfSymbolsForDocument)
        result.put("minProcessedFraction", this.minProcessedFraction)
        result.put("maxProcessedFraction", this.maxProcessedFraction)
        result.put("earlyStopIfNSymbolsFound", this.earlyStopIfNSymbolsFound)
        result.put("tileSize", this.tileSize)
        result.put("returnQualityHeatmap", this.returnQualityHeatmap)

        return result
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes before the elements so createFromParcel knows how many to read.
        out.writeInt(this.qualityThresholds.size)
        for (i in this.qualityThresholds) {
            i.writeToParcel(out, flags)
        }
        out.writeInt(this.qualityIndices.size)
        for (i in this.qualityIndices) {
            // The enum name, not its JSON form, is what CREATOR reads back with valueOf.
            out.writeString(i.name)
        }
        out.writeInt(if (this.detectOrientation) 1 else 0)
        out.writeInt(if (this.inspectSmallText) 1 else 0)
        out.writeInt(this.maxImageSize)
        out.writeInt(this.minEstimatedNumberOfSymbolsForDocument)
        out.writeDouble(this.minProcessedFraction)
        out.writeDouble(this.maxProcessedFraction)
        out.writeInt(this.earlyStopIfNSymbolsFound)
        out.writeInt(this.tileSize)
        // The last field written, and createFromParcel also reads it last. A new field must be
        // added at the same position in both methods.
        out.writeInt(if (this.returnQualityHeatmap) 1 else 0)
    }
}
