package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Field which data seems to be invalid, for example corrupted.
 */
@Parcelize
data class FieldInvalidDataVerificationReport(
    /**
     * Full name of the field.
     * ( see [io.gallero.sdk.genericdocument.entity.FieldName] )
     */
    val fieldFullName: String,

    /**
     * States whether the field is "invalid".
     * The value is true if there is an error in a field with the name [ fieldFullName ] in any document.
     */
    val isInvalid: Boolean
) : Parcelable {

    /**
     * Both keys are required; a missing key throws and a non-Boolean isInvalid fails the cast.
     */
    internal constructor(source: Map<String, Any?>) : this(
        source.getValue("fieldFullName") as String,
        source.getValue("isInvalid") as Boolean
    )

    /**
     * Accepts the object produced by toJson, reading through toMap.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is not read; the two keys written here are the ones the map constructor expects.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("fieldFullName", fieldFullName)
        put("isInvalid", isInvalid)
    }

    /** Deep clone */
    fun clone() = FieldInvalidDataVerificationReport(fieldFullName, isInvalid)
}
