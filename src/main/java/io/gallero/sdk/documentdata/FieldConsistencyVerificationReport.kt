package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.CommonFieldType
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Field Consistency verification report.
 *
 * Contains the information about consistency of the individual field.
 */
@Parcelize
data class FieldConsistencyVerificationReport(
    /** Common Field Type of the consistent field. */
    val fieldType: CommonFieldType,

    /** Field Consistency in different documents. */
    val consistency: ValueConsistency,

    /** Full names of the fields. See [io.gallero.sdk.genericdocument.entity.FieldName] */
    val fieldFullNames: List<String>
) : Parcelable {

    /**
     * Keys must be present: getValue throws NoSuchElementException on a missing key, and a wrong
     * type fails the cast with ClassCastException. Every list element must be a String.
     */
    internal constructor(source: Map<String, Any?>) : this(
        CommonFieldType.fromJson(source.getValue("fieldType") as String),
        ValueConsistency.fromJson(source.getValue("consistency") as String),
        (source.getValue("fieldFullNames") as List<Any?>).map { it as String }.toList()
    )

    /**
     * Reading goes through toMap, so keys must match those written by toJson.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is not read; output is always the same three keys. Enums are written as their toJson
     * strings so fromJson can read them back.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("fieldType", fieldType.toJson())
        put("consistency", consistency.toJson())
        // List order is kept, so a round trip gives an equal report.
        put("fieldFullNames", JSONArray().apply { fieldFullNames.forEach { put(it) } })
    }

    /** Deep clone */
    fun clone() = FieldConsistencyVerificationReport(
        fieldType,
        consistency,
        fieldFullNames.map { it }
    )
}
