package io.gallero.sdk.documentdata

import android.os.Parcelable
import org.json.JSONObject

sealed class DocumentDataExtractorConfigurationElement : Parcelable {
    companion object {
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): DocumentDataExtractorConfigurationElement {
            // The "_type" value picks the concrete subclass. The keys are fixed wire names, so
            // "MRZFallbackConfiguration" maps to MrzFallbackConfiguration despite the different
            // casing. A missing or unrecognised "_type" throws IllegalArgumentException rather
            // than falling back to a default.
            return when (source["_type"]) {
                "GlareDetectionConfiguration" -> GlareDetectionConfiguration(source)
                "AutoFocusConfiguration" -> AutoFocusConfiguration(source)
                "EuropeanHealthInsuranceCardConfiguration" -> EuropeanHealthInsuranceCardConfiguration(source)
                "DateValidationConfiguration" -> DateValidationConfiguration(source)
                "MRZFallbackConfiguration" -> MrzFallbackConfiguration(source)
                "DeAddressParserConfiguration" -> DeAddressParserConfiguration(source)
                "DocumentDataExtractorCommonConfiguration" -> DocumentDataExtractorCommonConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @return DocumentDataExtractorCommonConfiguration
         */
        @JvmStatic
        fun documentDataExtractorCommonConfiguration() : DocumentDataExtractorCommonConfiguration {
            return DocumentDataExtractorCommonConfiguration()
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @return MrzFallbackConfiguration
         */
        @JvmStatic
        fun mrzFallbackConfiguration() : MrzFallbackConfiguration {
            return MrzFallbackConfiguration()
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @return AutoFocusConfiguration
         */
        @JvmStatic
        fun autoFocusConfiguration() : AutoFocusConfiguration {
            return AutoFocusConfiguration()
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @return EuropeanHealthInsuranceCardConfiguration
         */
        @JvmStatic
        fun europeanHealthInsuranceCardConfiguration() : EuropeanHealthInsuranceCardConfiguration {
            return EuropeanHealthInsuranceCardConfiguration()
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @return GlareDetectionConfiguration
         */
        @JvmStatic
        fun glareDetectionConfiguration() : GlareDetectionConfiguration {
            return GlareDetectionConfiguration()
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @param fieldTypeName: String
         * @return DateValidationConfiguration
         */
        @JvmStatic
        fun dateValidationConfiguration(fieldTypeName: String) : DateValidationConfiguration {
            // The field type name has no default, so it must always be supplied when creating this
            // configuration.
            return DateValidationConfiguration(fieldTypeName = fieldTypeName)
        }
        /**
         * Static factory method to create a new default instance of this class.
         * @param documentTypes: List<String>
         * @return DeAddressParserConfiguration
         */
        @JvmStatic
        fun deAddressParserConfiguration(documentTypes: List<String>) : DeAddressParserConfiguration {
            // The document type list has no default and is passed to the constructor as given.
            return DeAddressParserConfiguration(documentTypes)
        }
    }

    /**
     * Section `_type` of the configuration. Describes the type of the configuration. Used internal for type-safe parsing.
     */
    abstract val _type : String

    /**
     * Clone this object to a new one.
     */
    abstract fun clone() : DocumentDataExtractorConfigurationElement

    /**
     * Serialize this configuration to JSON.
     * @param config: ToJsonConfiguration
     * @return JSONObject
     */
    abstract fun toJson(config: io.gallero.sdk.common.ToJsonConfiguration = io.gallero.sdk.common.ToJsonConfiguration.default()) : JSONObject
}
