/*
 * Carries two verification sub-reports between a string map, JSON and an Android Parcel. Each
 * class can be built from a map whose values are already plain lists and maps, as toMap gives from
 * a JSONObject. Each can also be deep-cloned, written to JSON, and written to and read back from a
 * Parcel. The parcel layout is the overall value first, then the number of details, then each
 * detail's own parcel form. createFromParcel reads in exactly that order, so the writer and the
 * reader must change together.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONArray
import org.json.JSONObject

/**
 * Whether the fields that several parts of a document hold (e.g. the name on the front and in the
 * MRZ on the back) agree.
 *
 * @param overallConsistency INCONSISTENT when any field disagrees
 * @param fieldDetails one report for each field found in two or more parts
 */
data class ConsistencyVerificationReport(
    val overallConsistency: ValueConsistency,
    val fieldDetails: List<FieldConsistencyVerificationReport>
) : Parcelable {

    /**
     * getValue throws when a key is missing, and the casts throw on a wrong type, so a malformed
     * map fails here and never yields a partial report. Each list element must itself be a string
     * map.
     */
    constructor(source: Map<String, Any?>) : this(
        ValueConsistency.fromJson(source.getValue("overallConsistency") as String),
        (source.getValue("fieldDetails") as List<*>).map { FieldConsistencyVerificationReport(it as Map<String, Any?>) }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Details are cloned one by one, so changing a clone's details never touches the original's.
     */
    fun clone() = ConsistencyVerificationReport(overallConsistency, fieldDetails.map { it.clone() })

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("overallConsistency", overallConsistency.toJson())
        // Details keep their list order in the JSON array.
        put("fieldDetails", JSONArray().apply { fieldDetails.forEach { put(it.toJson(config)) } })
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum travels as its name, which valueOf turns back in createFromParcel, so a parcel
        // holding a name that is no longer a constant fails to read.
        parcel.writeString(overallConsistency.name)
        parcel.writeInt(fieldDetails.size)
        fieldDetails.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ConsistencyVerificationReport> {
        /**
         * The count read first fixes how many details List reads. Each detail then takes its own
         * fields from the same parcel in turn.
         */
        override fun createFromParcel(parcel: Parcel) = ConsistencyVerificationReport(
            ValueConsistency.valueOf(parcel.readString()!!),
            List(parcel.readInt()) { parcelableCreator<FieldConsistencyVerificationReport>().createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<ConsistencyVerificationReport?> = arrayOfNulls(size)
    }
}

/**
 * Whether the values of one kind of date (e.g. the expiry dates of all parts) make sense.
 *
 * @param overallInvalidSemantics true when any of the fields is invalid
 * @param fieldDetails one report for each field of that kind
 */
data class CompositeFieldValueSemantics(
    val overallInvalidSemantics: Boolean,
    val fieldDetails: List<FieldValueSemantics>
) : Parcelable {

    /**
     * Same shape as the consistency report's map constructor, with a Boolean in place of the enum
     * name; a missing key or a non-Boolean throws.
     */
    constructor(source: Map<String, Any?>) : this(
        source.getValue("overallInvalidSemantics") as Boolean,
        (source.getValue("fieldDetails") as List<*>).map { FieldValueSemantics(it as Map<String, Any?>) }
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone() = CompositeFieldValueSemantics(overallInvalidSemantics, fieldDetails.map { it.clone() })

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("overallInvalidSemantics", overallInvalidSemantics)
        put("fieldDetails", JSONArray().apply { fieldDetails.forEach { put(it.toJson(config)) } })
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and on reading any non-zero int counts as true.
        parcel.writeInt(if (overallInvalidSemantics) 1 else 0)
        parcel.writeInt(fieldDetails.size)
        fieldDetails.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CompositeFieldValueSemantics> {
        override fun createFromParcel(parcel: Parcel) = CompositeFieldValueSemantics(
            parcel.readInt() != 0,
            List(parcel.readInt()) { parcelableCreator<FieldValueSemantics>().createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<CompositeFieldValueSemantics?> = arrayOfNulls(size)
    }
}
