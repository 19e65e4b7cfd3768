/*
 * Configuration elements each write a _type tag into their JSON, so a reader can tell them apart
 * in a mixed list. Each can be built from a string map in which every key except fieldTypeName is
 * optional, falling back to the primary constructor's defaults. clone gives an independent copy,
 * and @Parcelize generates the parcel form from the primary constructor's properties.
 */
package io.gallero.sdk.documentdata

import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Whether live extraction waits for the camera's focus: while the image is blurred the result is
 * [DocumentDataExtractionStatus.ERROR_STILL_FOCUSSING].
 */
@Parcelize
data class AutoFocusConfiguration(var enableAutoFocus: Boolean = true) : DocumentDataExtractorConfigurationElement() {
    override val _type: String get() = "AutoFocusConfiguration"

    /**
     * A missing or null key gives true, while a value that is present but not a Boolean throws
     * ClassCastException.
     */
    constructor(source: Map<String, Any?>) : this(source["enableAutoFocus"] as Boolean? ?: true)

    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("enableAutoFocus", enableAutoFocus)
    }
}

/**
 * The years between which the date field [fieldTypeName] (e.g. "BirthDate") is valid; a date
 * outside them makes the extraction INCOMPLETE_VALIDATION.
 */
@Parcelize
data class DateValidationConfiguration(
    var fieldTypeName: String,
    var minYear: Int = 0,
    var maxYear: Int = 2999
) : DocumentDataExtractorConfigurationElement() {
    override val _type: String get() = "DateValidationConfiguration"

    /**
     * fieldTypeName is required and throws when absent. The years accept any Number, so a Long or
     * Double from JSON works, and toInt truncates: 1950.7 gives 1950.
     */
    constructor(source: Map<String, Any?>) : this(
        source.getValue("fieldTypeName") as String,
        (source["minYear"] as Number?)?.toInt() ?: 0,
        (source["maxYear"] as Number?)?.toInt() ?: 2999
    )

    /**
     * Every property holds an immutable String or Int, so the copy shares nothing mutable with the
     * original.
     */
    override fun clone() = copy()

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("fieldTypeName", fieldTypeName)
        put("minYear", minYear)
        put("maxYear", maxYear)
    }
}

/**
 * The document types (e.g. "DeIdCardBack") whose address field is parsed into a "ParsedDeAddress"
 * child: street, house number, postal code and city.
 */
@Parcelize
data class DeAddressParserConfiguration(var documentTypes: List<String> = listOf()) : DocumentDataExtractorConfigurationElement() {
    override val _type: String get() = "DeAddressParserConfiguration"

    constructor(source: Map<String, Any?>) : this((source["documentTypes"] as List<*>?)?.map { it as String } ?: listOf())

    /**
     * The list is copied too, because a plain copy would share it with the original.
     */
    override fun clone() = copy(documentTypes = documentTypes.toList())

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("documentTypes", JSONArray(documentTypes))
    }
}
