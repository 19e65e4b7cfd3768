package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Field which data seems to be suspicious. It can still be valid, but you should double check it.
 */
@Parcelize
data class FieldSuspiciousDataVerificationReport(
    /**
     * Full name of the field.
     * ( see [io.gallero.sdk.genericdocument.entity.FieldName] )
     */
    val fieldFullName: String,

    /**
     * States whether the field is "suspicious".
     * The value is true if there is an error in a field with the name [ fieldFullName ] in any document.
     */
    val isSuspicious: Boolean
) : Parcelable {

    /**
     * Both keys are required; getValue throws on a missing one, and isSuspicious must hold a
     * Boolean or the cast fails.
     */
    internal constructor(source: Map<String, Any?>) : this(
        source.getValue("fieldFullName") as String,
        source.getValue("isSuspicious") as Boolean
    )

    /**
     * Parses the object produced by toJson, going through toMap.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is not read; the key names must stay in step with the map constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("fieldFullName", fieldFullName)
        put("isSuspicious", isSuspicious)
    }

    /** Deep clone */
    fun clone() = FieldSuspiciousDataVerificationReport(fieldFullName, isSuspicious)
}
