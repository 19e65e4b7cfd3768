/*
 * Per-format barcode configurations that are built from maps, written to JSON and cloned. Each map
 * constructor reads regexFilter, minimumSizeScore and addAdditionalQuietZone through tolerant
 * helpers that fall back to defaults, and the list-based ones also read format names. toJson
 * writes the _type tag and the same keys, so its JSON, turned back by JSONObject.toMap, feeds the
 * map constructor again. formats() gives the BarcodeFormat values each configuration turns on, and
 * each subclass needs its own branch there.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

// The concrete format configurations of BarcodeFormatConfigurationBase. Each one turns on the
// formats it names (see formats()); the common ones carry an explicit list of formats.

/** Format groups that the common configurations enable by default. */
object BarcodeFormats {
    /**
     * Twelve linear formats; none of them appears in twod or postal.
     */
    @JvmField
    val oned = listOf(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED, BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)

    /**
     * Five matrix formats, MICRO_QR_CODE included, which the QR configuration also enables by
     * itself.
     */
    @JvmField
    val twod = listOf(BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE)

    /**
     * Five postal formats, the default of the four-state configuration; they are not part of
     * common.
     */
    @JvmField
    val postal = listOf(BarcodeFormat.AUSTRALIA_POST, BarcodeFormat.JAPAN_POST, BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST, BarcodeFormat.USPS_INTELLIGENT_MAIL)

    /**
     * List concatenation gives 12 + 5 = 17 formats, oned first and then twod. Formats such as
     * CODE_11, MAXICODE or PHARMA_CODE are in no group and need their own configuration.
     */
    @JvmField
    val common = oned + twod
}

/**
 * An absent key, a non-string value or JSONObject.NULL all give "", which is also the field
 * default.
 */
private fun Map<String, Any?>.regex() = this["regexFilter"] as? String ?: ""
/**
 * Any Number is accepted and widened, so an Int 1 from JSON becomes 1.0; any other value gives
 * 0.0.
 */
private fun Map<String, Any?>.score() = (this["minimumSizeScore"] as? Number)?.toDouble() ?: 0.0
/**
 * Only a real Boolean counts, so the string "true" gives false.
 */
private fun Map<String, Any?>.quietZone() = this["addAdditionalQuietZone"] as? Boolean ?: false
/**
 * A non-list or absent "formats" gives the default list, while an empty list stays empty. Each
 * element must be a String that names a constant: ["EAN_13"] gives listOf(EAN_13), 13 throws
 * ClassCastException, and "ean_13" throws IllegalArgumentException.
 */
private fun Map<String, Any?>.formats(default: List<BarcodeFormat>) =
        (this["formats"] as? List<*>)?.map { BarcodeFormat.fromJson(it as String) } ?: default

/**
 * Shared writer of the four common keys. formats is written as an array of names only when it is
 * passed, so single-format configurations emit no "formats" key.
 */
private fun BarcodeFormatConfigurationBase.json(formats: List<BarcodeFormat>? = null) = JSONObject().also { json ->
    json.put("_type", _type)
    json.put("regexFilter", regexFilter)
    // JSONObject.put with a double throws JSONException for NaN or infinity, so such a score stops
    // serialization.
    json.put("minimumSizeScore", minimumSizeScore)
    json.put("addAdditionalQuietZone", addAdditionalQuietZone)
    formats?.let { json.put("formats", JSONArray(it.map { f -> f.toJson() })) }
}

/**
 * The barcode formats that a configuration turns on.
 */
internal fun BarcodeFormatConfigurationBase.formats(): List<BarcodeFormat> = when (this) {
    is BarcodeFormatCommonConfiguration -> formats
    is BarcodeFormatCommonOneDConfiguration -> formats
    is BarcodeFormatCommonTwoDConfiguration -> formats
    is BarcodeFormatCommonFourStateConfiguration -> formats
    is BarcodeFormatUpcEanConfiguration -> formats
    is BarcodeFormatAustraliaPostConfiguration -> listOf(BarcodeFormat.AUSTRALIA_POST)
    is BarcodeFormatAztecConfiguration -> listOf(BarcodeFormat.AZTEC)
    is BarcodeFormatCodabarConfiguration -> listOf(BarcodeFormat.CODABAR)
    is BarcodeFormatCode11Configuration -> listOf(BarcodeFormat.CODE_11)
    is BarcodeFormatCode128Configuration -> listOf(BarcodeFormat.CODE_128)
    is BarcodeFormatCode2Of5Configuration -> listOf(BarcodeFormat.CODE_25)
    is BarcodeFormatCode39Configuration -> listOf(BarcodeFormat.CODE_39)
    is BarcodeFormatCode93Configuration -> listOf(BarcodeFormat.CODE_93)
    is BarcodeFormatDataBarConfiguration -> listOf(BarcodeFormat.DATABAR)
    is BarcodeFormatDataBarExpandedConfiguration -> listOf(BarcodeFormat.DATABAR_EXPANDED)
    is BarcodeFormatDataBarLimitedConfiguration -> listOf(BarcodeFormat.DATABAR_LIMITED)
    is BarcodeFormatDataMatrixConfiguration -> listOf(BarcodeFormat.DATA_MATRIX)
    is BarcodeFormatGs1CompositeConfiguration -> listOf(BarcodeFormat.GS1_COMPOSITE)
    is BarcodeFormatItfConfiguration -> listOf(BarcodeFormat.ITF)
    is BarcodeFormatJapanPostConfiguration -> listOf(BarcodeFormat.JAPAN_POST)
    is BarcodeFormatMaxiCodeConfiguration -> listOf(BarcodeFormat.MAXICODE)
    is BarcodeFormatMicroPdf417Configuration -> listOf(BarcodeFormat.MICRO_PDF_417)
    is BarcodeFormatMsiPlesseyConfiguration -> listOf(BarcodeFormat.MSI_PLESSEY)
    is BarcodeFormatPdf417Configuration -> listOf(BarcodeFormat.PDF_417)
    is BarcodeFormatPharmaCodeConfiguration -> listOf(BarcodeFormat.PHARMA_CODE)
    is BarcodeFormatPharmaCodeTwoTrackConfiguration -> listOf(BarcodeFormat.PHARMA_CODE_TWO_TRACK)
    is BarcodeFormatQrCodeConfiguration -> listOf(BarcodeFormat.QR_CODE, BarcodeFormat.MICRO_QR_CODE)
    is BarcodeFormatRoyalMailConfiguration -> listOf(BarcodeFormat.ROYAL_MAIL)
    is BarcodeFormatRoyalTntPostConfiguration -> listOf(BarcodeFormat.ROYAL_TNT_POST)
    is BarcodeFormatUspsIntelligentMailConfiguration -> listOf(BarcodeFormat.USPS_INTELLIGENT_MAIL)
}

/**
 * Turns on an explicit list of formats, by default all 17 of BarcodeFormats.common. Data class
 * equality covers the three filter fields and the list; Parcelize writes the same four constructor
 * properties.
 */
@Parcelize
data class BarcodeFormatCommonConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var formats: List<BarcodeFormat> = BarcodeFormats.common,
) : BarcodeFormatConfigurationBase() {
    /**
     * Absent keys fall back to the primary constructor's defaults, so an empty map gives a
     * configuration equal to BarcodeFormatCommonConfiguration().
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone(), source.formats(BarcodeFormats.common))

    /**
     * Written as "_type" by toJson. It is a getter, not a constructor property, so it takes no
     * part in parcelling, equality or copy.
     */
    override val _type: String get() = "BarcodeFormatCommonConfiguration"

    /**
     * toList gives the clone a separate list, so a mutable list held by this configuration is not
     * shared with its clone.
     */
    override fun clone() = copy(formats = formats.toList())

    /**
     * Writes the four keys plus "formats" as names, for example
     * "formats":["CODABAR","CODE_39",...]; config is not read.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = json(formats)
}

/**
 * Same shape as the common configuration, with BarcodeFormats.oned as default. formats() returns
 * whatever list it holds, so the list is not limited to linear formats.
 */
@Parcelize
data class BarcodeFormatCommonOneDConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var formats: List<BarcodeFormat> = BarcodeFormats.oned,
) : BarcodeFormatConfigurationBase() {
    /**
     * An absent "formats" key gives the 12 linear formats, while "formats": [] gives an empty
     * list, so formats() then enables none.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone(), source.formats(BarcodeFormats.oned))

    /**
     * The JSON keys match the common configuration's, so only this tag tells the two apart.
     */
    override val _type: String get() = "BarcodeFormatCommonOneDConfiguration"

    override fun clone() = copy(formats = formats.toList())

    /**
     * formats is always written, even when it equals the default.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = json(formats)
}

/**
 * Defaults to BarcodeFormats.twod, the five matrix formats.
 */
@Parcelize
data class BarcodeFormatCommonTwoDConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var formats: List<BarcodeFormat> = BarcodeFormats.twod,
) : BarcodeFormatConfigurationBase() {
    /**
     * A map with "formats": ["QR_CODE"] narrows the configuration to QR only and drops the other
     * four.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone(), source.formats(BarcodeFormats.twod))

    override val _type: String get() = "BarcodeFormatCommonTwoDConfiguration"

    /**
     * Copies the list the same way as the other list-based configurations.
     */
    override fun clone() = copy(formats = formats.toList())

    override fun toJson(config: ToJsonConfiguration): JSONObject = json(formats)
}

/**
 * Defaults to BarcodeFormats.postal. Since common leaves postal formats out, they are enabled only
 * by this configuration or by a single postal one.
 */
@Parcelize
data class BarcodeFormatCommonFourStateConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var formats: List<BarcodeFormat> = BarcodeFormats.postal,
) : BarcodeFormatConfigurationBase() {
    /**
     * Reads the same keys as the other list-based configurations; only the default list differs.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone(), source.formats(BarcodeFormats.postal))

    override val _type: String get() = "BarcodeFormatCommonFourStateConfiguration"

    override fun clone() = copy(formats = formats.toList())

    override fun toJson(config: ToJsonConfiguration): JSONObject = json(formats)
}

/**
 * The default of four formats (EAN_8, EAN_13, UPC_A, UPC_E) is written out here, not taken from
 * BarcodeFormats, and is repeated in the map constructor, so any change must be made in both
 * places.
 */
@Parcelize
data class BarcodeFormatUpcEanConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var formats: List<BarcodeFormat> = listOf(BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E),
) : BarcodeFormatConfigurationBase() {
    /**
     * Same four defaults as the primary constructor; a given list replaces them entirely.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone(), source.formats(listOf(BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)))

    override val _type: String get() = "BarcodeFormatUpcEanConfiguration"

    override fun clone() = copy(formats = formats.toList())

    override fun toJson(config: ToJsonConfiguration): JSONObject = json(formats)
}

/**
 * First of the single-format configurations: only the three shared fields, and formats() maps it
 * to AUSTRALIA_POST alone.
 */
@Parcelize
data class BarcodeFormatAustraliaPostConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    /**
     * Any "formats" key in the map is ignored.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatAustraliaPostConfiguration"

    /**
     * A plain copy() is enough because all three fields hold immutable values (String, Double,
     * Boolean).
     */
    override fun clone() = copy()

    /**
     * json() without formats writes only _type and the three shared keys.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * formats() maps this configuration to AZTEC alone.
 */
@Parcelize
data class BarcodeFormatAztecConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    /**
     * An empty map gives a configuration equal to BarcodeFormatAztecConfiguration(), since data
     * class equality compares the three fields.
     */
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatAztecConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables CODABAR only, one of the twelve formats that the one-dimensional common configuration
 * also covers.
 */
@Parcelize
data class BarcodeFormatCodabarConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatCodabarConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables CODE_11, which no format group contains, so this class is the only way to turn it on.
 */
@Parcelize
data class BarcodeFormatCode11Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatCode11Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables CODE_128 only.
 */
@Parcelize
data class BarcodeFormatCode128Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatCode128Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * The class says 2Of5, but formats() maps it to CODE_25.
 */
@Parcelize
data class BarcodeFormatCode2Of5Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag keeps "2Of5", so JSON written from this class carries that spelling, not CODE_25.
     */
    override val _type: String get() = "BarcodeFormatCode2Of5Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables CODE_39 only.
 */
@Parcelize
data class BarcodeFormatCode39Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatCode39Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables CODE_93 only.
 */
@Parcelize
data class BarcodeFormatCode93Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatCode93Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables DATABAR alone; DATABAR_EXPANDED and DATABAR_LIMITED each have their own configuration.
 */
@Parcelize
data class BarcodeFormatDataBarConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatDataBarConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables DATABAR_EXPANDED only.
 */
@Parcelize
data class BarcodeFormatDataBarExpandedConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatDataBarExpandedConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables DATABAR_LIMITED only.
 */
@Parcelize
data class BarcodeFormatDataBarLimitedConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatDataBarLimitedConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables DATA_MATRIX only.
 */
@Parcelize
data class BarcodeFormatDataMatrixConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatDataMatrixConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables GS1_COMPOSITE, which is in no format group.
 */
@Parcelize
data class BarcodeFormatGs1CompositeConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag spells GS1 in capitals, unlike the class name, so code that matches tags must use
     * this exact string.
     */
    override val _type: String get() = "BarcodeFormatGS1CompositeConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables ITF only.
 */
@Parcelize
data class BarcodeFormatItfConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag writes ITF in capitals, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatITFConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables JAPAN_POST, one of the five postal formats.
 */
@Parcelize
data class BarcodeFormatJapanPostConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatJapanPostConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables MAXICODE, which is in no format group.
 */
@Parcelize
data class BarcodeFormatMaxiCodeConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatMaxiCodeConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables MICRO_PDF_417, which is in no format group; the matrix group holds PDF_417 only.
 */
@Parcelize
data class BarcodeFormatMicroPdf417Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises PDF, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatMicroPDF417Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables MSI_PLESSEY, which is in no format group.
 */
@Parcelize
data class BarcodeFormatMsiPlesseyConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises MSI, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatMSIPlesseyConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables PDF_417 only.
 */
@Parcelize
data class BarcodeFormatPdf417Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises PDF, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatPDF417Configuration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables PHARMA_CODE, which is in no format group.
 */
@Parcelize
data class BarcodeFormatPharmaCodeConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatPharmaCodeConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables PHARMA_CODE_TWO_TRACK, a separate constant from PHARMA_CODE.
 */
@Parcelize
data class BarcodeFormatPharmaCodeTwoTrackConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatPharmaCodeTwoTrackConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Unlike the other single-format classes, formats() maps this one to two formats, QR_CODE and
 * MICRO_QR_CODE.
 */
@Parcelize
data class BarcodeFormatQrCodeConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises QR, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatQRCodeConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables ROYAL_MAIL only.
 */
@Parcelize
data class BarcodeFormatRoyalMailConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    override val _type: String get() = "BarcodeFormatRoyalMailConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables ROYAL_TNT_POST only.
 */
@Parcelize
data class BarcodeFormatRoyalTntPostConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises TNT, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatRoyalTNTPostConfiguration"

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}

/**
 * Enables USPS_INTELLIGENT_MAIL only.
 */
@Parcelize
data class BarcodeFormatUspsIntelligentMailConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
) : BarcodeFormatConfigurationBase() {
    constructor(source: Map<String, Any?>) : this(source.regex(), source.score(), source.quietZone())

    /**
     * The tag capitalises USPS, unlike the class name.
     */
    override val _type: String get() = "BarcodeFormatUSPSIntelligentMailConfiguration"

    override fun clone() = copy()

    /**
     * Like the other single-format classes, it writes no "formats" key, so reading it back relies
     * on the _type tag alone.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = json()
}
