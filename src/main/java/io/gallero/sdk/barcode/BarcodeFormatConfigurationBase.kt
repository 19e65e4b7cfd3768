package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Base class for barcode format configurations.
 *
 * This class provides a base for specific barcode format configurations, allowing for customization
 * of how the barcode data is recognized.
 *
 */
sealed class BarcodeFormatConfigurationBase : Parcelable {


    /**
     * Abstract so each format supplies its own default; the base class places no range check on
     * this value, so any validation has to happen in the subclass or downstream.
     */
    abstract var minimumSizeScore: Double

    /**
     * Every format carries a regex filter as a plain String; the base class neither compiles nor
     * validates it, so a malformed pattern is not rejected here.
     */
    abstract var regexFilter: String

    /**
     * Declared on the base type so code holding any configuration can toggle it without knowing
     * the concrete format.
     */
    abstract var addAdditionalQuietZone: Boolean

    /**
     * The type name of the barcode format configuration.
     */
    abstract val _type: String

    /**
     * Returns the sealed base type, so callers that need the concrete subclass must cast;
     * overrides may narrow the return type to their own class.
     */
    abstract fun clone(): BarcodeFormatConfigurationBase

    /**
     * Subclasses may throw JSONException while building the object, so callers serializing a list
     * of configurations should expect one failing entry to abort the whole call.
     */
    @Throws(JSONException::class)
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {

        /**
         * Creates a BarcodeFormatConfigurationBase instance from a Map.
         *
         * @param source The map representation of the barcode format configuration.
         * @return A BarcodeFormatConfigurationBase instance.
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): BarcodeFormatConfigurationBase {
            // The "_type" value is matched exactly and case-sensitively against these names; a
            // missing key, a null or any unlisted string (including a non-String value) falls to
            // the else branch and throws IllegalArgumentException rather than returning a default
            // configuration.
            return when (source["_type"]) {
                "BarcodeFormatCodabarConfiguration" -> BarcodeFormatCodabarConfiguration(source)
                "BarcodeFormatCode11Configuration" -> BarcodeFormatCode11Configuration(source)
                "BarcodeFormatCode39Configuration" -> BarcodeFormatCode39Configuration(source)
                "BarcodeFormatCode93Configuration" -> BarcodeFormatCode93Configuration(source)
                "BarcodeFormatCode128Configuration" -> BarcodeFormatCode128Configuration(source)
                "BarcodeFormatCode2Of5Configuration" -> BarcodeFormatCode2Of5Configuration(source)
                "BarcodeFormatDataBarConfiguration" -> BarcodeFormatDataBarConfiguration(source)
                "BarcodeFormatDataBarExpandedConfiguration" -> BarcodeFormatDataBarExpandedConfiguration(source)
                "BarcodeFormatDataBarLimitedConfiguration" -> BarcodeFormatDataBarLimitedConfiguration(source)
                "BarcodeFormatITFConfiguration" -> BarcodeFormatItfConfiguration(source)
                "BarcodeFormatMSIPlesseyConfiguration" -> BarcodeFormatMsiPlesseyConfiguration(source)
                "BarcodeFormatUpcEanConfiguration" -> BarcodeFormatUpcEanConfiguration(source)
                "BarcodeFormatPharmaCodeConfiguration" -> BarcodeFormatPharmaCodeConfiguration(source)
                "BarcodeFormatAztecConfiguration" -> BarcodeFormatAztecConfiguration(source)
                "BarcodeFormatQRCodeConfiguration" -> BarcodeFormatQrCodeConfiguration(source)
                "BarcodeFormatPDF417Configuration" -> BarcodeFormatPdf417Configuration(source)
                "BarcodeFormatMicroPDF417Configuration" -> BarcodeFormatMicroPdf417Configuration(source)
                "BarcodeFormatDataMatrixConfiguration" -> BarcodeFormatDataMatrixConfiguration(source)
                "BarcodeFormatMaxiCodeConfiguration" -> BarcodeFormatMaxiCodeConfiguration(source)
                "BarcodeFormatAustraliaPostConfiguration" -> BarcodeFormatAustraliaPostConfiguration(source)
                "BarcodeFormatJapanPostConfiguration" -> BarcodeFormatJapanPostConfiguration(source)
                "BarcodeFormatRoyalMailConfiguration" -> BarcodeFormatRoyalMailConfiguration(source)
                "BarcodeFormatRoyalTNTPostConfiguration" -> BarcodeFormatRoyalTntPostConfiguration(source)
                "BarcodeFormatUSPSIntelligentMailConfiguration" -> BarcodeFormatUspsIntelligentMailConfiguration(source)
                "BarcodeFormatPharmaCodeTwoTrackConfiguration" -> BarcodeFormatPharmaCodeTwoTrackConfiguration(source)
                "BarcodeFormatGS1CompositeConfiguration" -> BarcodeFormatGs1CompositeConfiguration(source)
                "BarcodeFormatCommonOneDConfiguration" -> BarcodeFormatCommonOneDConfiguration(source)
                "BarcodeFormatCommonTwoDConfiguration" -> BarcodeFormatCommonTwoDConfiguration(source)
                "BarcodeFormatCommonFourStateConfiguration" -> BarcodeFormatCommonFourStateConfiguration(source)
                "BarcodeFormatCommonConfiguration" -> BarcodeFormatCommonConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * Creates a new BarcodeFormatAustraliaPostConfiguration instance.
         *
         * @return A new BarcodeFormatAustraliaPostConfiguration.
         */
        @JvmStatic
        fun barcodeFormatAustraliaPostConfiguration(): BarcodeFormatAustraliaPostConfiguration {
            // Each call creates a new instance with that class's defaults; nothing is cached, so
            // changes to one returned object never affect another.
            return BarcodeFormatAustraliaPostConfiguration()
        }

        /**
         * Creates a new BarcodeFormatAztecConfiguration instance.
         *
         * @return A new BarcodeFormatAztecConfiguration.
         */
        @JvmStatic
        fun barcodeFormatAztecConfiguration(): BarcodeFormatAztecConfiguration {
            return BarcodeFormatAztecConfiguration()
        }

        /**
         * Creates a new BarcodeFormatCodabarConfiguration instance.
         *
         * @return A new BarcodeFormatCodabarConfiguration.
         */
        @JvmStatic
        fun barcodeFormatCodabarConfiguration(): BarcodeFormatCodabarConfiguration {
            return BarcodeFormatCodabarConfiguration()
        }

        /**
         * Creates a new BarcodeFormatCode11Configuration instance.
         *
         * @return A new BarcodeFormatCode11Configuration.
         */
        @JvmStatic
        fun barcodeFormatCode11Configuration(): BarcodeFormatCode11Configuration {
            return BarcodeFormatCode11Configuration()
        }

        /**
         * Creates a new BarcodeFormatCode128Configuration instance.
         *
         * @return A new BarcodeFormatCode128Configuration.
         */
        @JvmStatic
        fun barcodeFormatCode128Configuration(): BarcodeFormatCode128Configuration {
            return BarcodeFormatCode128Configuration()
        }

        /**
         * Creates a new BarcodeFormatCode2Of5Configuration instance.
         *
         * @return A new BarcodeFormatCode2Of5Configuration.
         */
        @JvmStatic
        fun barcodeFormatCode2Of5Configuration(): BarcodeFormatCode2Of5Configuration {
            return BarcodeFormatCode2Of5Configuration()
        }

        /**
         * Creates a new BarcodeFormatCode39Configuration instance.
         *
         * @return A new BarcodeFormatCode39Configuration.
         */
        @JvmStatic
        fun barcodeFormatCode39Configuration(): BarcodeFormatCode39Configuration {
            return BarcodeFormatCode39Configuration()
        }

        /**
         * Creates a new BarcodeFormatCode93Configuration instance.
         *
         * @return A new BarcodeFormatCode93Configuration.
         */
        @JvmStatic
        fun barcodeFormatCode93Configuration(): BarcodeFormatCode93Configuration {
            return BarcodeFormatCode93Configuration()
        }

        /**
         * Creates a new BarcodeFormatCommonConfiguration instance.
         *
         * @return A new BarcodeFormatCommonConfiguration.
         */
        @JvmStatic
        fun barcodeFormatCommonConfiguration(): BarcodeFormatCommonConfiguration {
            return BarcodeFormatCommonConfiguration()
        }

        /**
         * Creates a new BarcodeFormatCommonFourStateConfiguration instance.
         *
         * @return A new BarcodeFormatCommonFourStateConfiguration.
         */
        @JvmStatic
        fun barcodeFormatCommonFourStateConfiguration(): BarcodeFormatCommonFourStateConfiguration {
            return BarcodeFormatCommonFourStateConfiguration()
        }

        /**
         * Creates a new BarcodeFormatCommonOneDConfiguration instance.
         *
         * @return A new BarcodeFormatCommonOneDConfiguration.
         */
        @JvmStatic
        fun barcodeFormatCommonOneDConfiguration(): BarcodeFormatCommonOneDConfiguration {
            return BarcodeFormatCommonOneDConfiguration()
        }

        /**
         * Creates a new BarcodeFormatCommonTwoDConfiguration instance.
         *
         * @return A new BarcodeFormatCommonTwoDConfiguration.
         */
        @JvmStatic
        fun barcodeFormatCommonTwoDConfiguration(): BarcodeFormatCommonTwoDConfiguration {
            return BarcodeFormatCommonTwoDConfiguration()
        }

        /**
         * Creates a new BarcodeFormatDataBarConfiguration instance.
         *
         * @return A new BarcodeFormatDataBarConfiguration.
         */
        @JvmStatic
        fun barcodeFormatDataBarConfiguration(): BarcodeFormatDataBarConfiguration {
            return BarcodeFormatDataBarConfiguration()
        }

        /**
         * Creates a new BarcodeFormatDataBarExpandedConfiguration instance.
         *
         * @return A new BarcodeFormatDataBarExpandedConfiguration.
         */
        @JvmStatic
        fun barcodeFormatDataBarExpandedConfiguration(): BarcodeFormatDataBarExpandedConfiguration {
            return BarcodeFormatDataBarExpandedConfiguration()
        }

        /**
         * Creates a new BarcodeFormatDataBarLimitedConfiguration instance.
         *
         * @return A new BarcodeFormatDataBarLimitedConfiguration.
         */
        @JvmStatic
        fun barcodeFormatDataBarLimitedConfiguration(): BarcodeFormatDataBarLimitedConfiguration {
            return BarcodeFormatDataBarLimitedConfiguration()
        }

        /**
         * Creates a new BarcodeFormatDataMatrixConfiguration instance.
         *
         * @return A new BarcodeFormatDataMatrixConfiguration.
         */
        @JvmStatic
        fun barcodeFormatDataMatrixConfiguration(): BarcodeFormatDataMatrixConfiguration {
            return BarcodeFormatDataMatrixConfiguration()
        }

        /**
         * Creates a new BarcodeFormatGs1CompositeConfiguration instance.
         *
         * @return A new BarcodeFormatGs1CompositeConfiguration.
         */
        @JvmStatic
        fun barcodeFormatGs1CompositeConfiguration(): BarcodeFormatGs1CompositeConfiguration {
            return BarcodeFormatGs1CompositeConfiguration()
        }

        /**
         * Creates a new BarcodeFormatItfConfiguration instance.
         *
         * @return A new BarcodeFormatItfConfiguration.
         */
        @JvmStatic
        fun barcodeFormatItfConfiguration(): BarcodeFormatItfConfiguration {
            return BarcodeFormatItfConfiguration()
        }

        /**
         * Creates a new BarcodeFormatJapanPostConfiguration instance.
         *
         * @return A new BarcodeFormatJapanPostConfiguration.
         */
        @JvmStatic
        fun barcodeFormatJapanPostConfiguration(): BarcodeFormatJapanPostConfiguration {
            return BarcodeFormatJapanPostConfiguration()
        }

        /**
         * Creates a new BarcodeFormatMaxiCodeConfiguration instance.
         *
         * @return A new BarcodeFormatMaxiCodeConfiguration.
         */
        @JvmStatic
        fun barcodeFormatMaxiCodeConfiguration(): BarcodeFormatMaxiCodeConfiguration {
            return BarcodeFormatMaxiCodeConfiguration()
        }

        /**
         * Creates a new BarcodeFormatMicroPdf417Configuration instance.
         *
         * @return A new BarcodeFormatMicroPdf417Configuration.
         */
        @JvmStatic
        fun barcodeFormatMicroPdf417Configuration(): BarcodeFormatMicroPdf417Configuration {
            return BarcodeFormatMicroPdf417Configuration()
        }

        /**
         * Creates a new BarcodeFormatMsiPlesseyConfiguration instance.
         *
         * @return A new BarcodeFormatMsiPlesseyConfiguration.
         */
        @JvmStatic
        fun barcodeFormatMsiPlesseyConfiguration(): BarcodeFormatMsiPlesseyConfiguration {
            return BarcodeFormatMsiPlesseyConfiguration()
        }

        /**
         * Creates a new BarcodeFormatPdf417Configuration instance.
         *
         * @return A new BarcodeFormatPdf417Configuration.
         */
        @JvmStatic
        fun barcodeFormatPdf417Configuration(): BarcodeFormatPdf417Configuration {
            return BarcodeFormatPdf417Configuration()
        }

        /**
         * Creates a new BarcodeFormatPharmaCodeConfiguration instance.
         *
         * @return A new BarcodeFormatPharmaCodeConfiguration.
         */
        @JvmStatic
        fun barcodeFormatPharmaCodeConfiguration(): BarcodeFormatPharmaCodeConfiguration {
            return BarcodeFormatPharmaCodeConfiguration()
        }

        /**
         * Creates a new BarcodeFormatPharmaCodeTwoTrackConfiguration instance.
         *
         * @return A new BarcodeFormatPharmaCodeTwoTrackConfiguration.
         */
        @JvmStatic
        fun barcodeFormatPharmaCodeTwoTrackConfiguration(): BarcodeFormatPharmaCodeTwoTrackConfiguration {
            return BarcodeFormatPharmaCodeTwoTrackConfiguration()
        }

        /**
         * Creates a new BarcodeFormatQrCodeConfiguration instance.
         *
         * @return A new BarcodeFormatQrCodeConfiguration.
         */
        @JvmStatic
        fun barcodeFormatQrCodeConfiguration(): BarcodeFormatQrCodeConfiguration {
            return BarcodeFormatQrCodeConfiguration()
        }

        /**
         * Creates a new BarcodeFormatRoyalMailConfiguration instance.
         *
         * @return A new BarcodeFormatRoyalMailConfiguration.
         */
        @JvmStatic
        fun barcodeFormatRoyalMailConfiguration(): BarcodeFormatRoyalMailConfiguration {
            return BarcodeFormatRoyalMailConfiguration()
        }

        /**
         * Creates a new BarcodeFormatRoyalTntPostConfiguration instance.
         *
         * @return A new BarcodeFormatRoyalTntPostConfiguration.
         */
        @JvmStatic
        fun barcodeFormatRoyalTntPostConfiguration(): BarcodeFormatRoyalTntPostConfiguration {
            return BarcodeFormatRoyalTntPostConfiguration()
        }

        /**
         * Creates a new BarcodeFormatUpcEanConfiguration instance.
         *
         * @return A new BarcodeFormatUpcEanConfiguration.
         */
        @JvmStatic
        fun barcodeFormatUpcEanConfiguration(): BarcodeFormatUpcEanConfiguration {
            return BarcodeFormatUpcEanConfiguration()
        }

        /**
         * Creates a new BarcodeFormatUspsIntelligentMailConfiguration instance.
         *
         * @return A new BarcodeFormatUspsIntelligentMailConfiguration.
         */
        @JvmStatic
        fun barcodeFormatUspsIntelligentMailConfiguration(): BarcodeFormatUspsIntelligentMailConfiguration {
            return BarcodeFormatUspsIntelligentMailConfiguration()
        }
    }
}
