package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Field Value Semantics verification report.
 *
 * Indicates whether a semantic error has been detected in a field value.
 */
@Parcelize
data class FieldValueSemantics(
    /**
     * Full name of the field.
     * ( see [io.gallero.sdk.genericdocument.entity.FieldName] )
     */
    val fieldFullName: String,

    /** Whether a semantic error was detected in the field value. */
    val invalidSemantics: Boolean
) : Parcelable {

    /**
     * Both keys are required; a missing key throws and a non-Boolean invalidSemantics fails the
     * cast.
     */
    internal constructor(source: Map<String, Any?>) : this(
        source.getValue("fieldFullName") as String,
        source.getValue("invalidSemantics") as Boolean
    )

    /**
     * Reads the object written by toJson, through toMap.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is not read; the keys written must match those read by the map constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("fieldFullName", fieldFullName)
        put("invalidSemantics", invalidSemantics)
    }

    /** Deep clone */
    fun clone() = FieldValueSemantics(fieldFullName, invalidSemantics)
}
