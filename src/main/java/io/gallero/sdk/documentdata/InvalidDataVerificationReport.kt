/*
 * Carries an overall invalid-data flag plus one report per field, and moves that tree to and from
 * JSON, a Map, or a Parcel. JSON output and cloning recurse into each
 * FieldInvalidDataVerificationReport, so the nested type's toJson, clone and Parcel layout shape
 * this class's results. The JSONObject constructor converts to a map and delegates to the Map
 * constructor, which requires both keys.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class InvalidDataVerificationReport(
    val overallIsInvalid: Boolean,
    val fieldDetails: List<FieldInvalidDataVerificationReport>
) : Parcelable {

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject {
        val obj = JSONObject()
        obj.put("overallIsInvalid", overallIsInvalid)
        val fieldDetailsArray = JSONArray()
        fieldDetails.forEach {
            // Each field report serializes itself with the same config, and the array keeps the
            // list's order.
            fieldDetailsArray.put(it.toJson(config))
        }
        obj.put("fieldDetails", fieldDetailsArray)
        return obj
    }

    fun clone(): InvalidDataVerificationReport =
        InvalidDataVerificationReport(
            overallIsInvalid = overallIsInvalid,
            fieldDetails = fieldDetails.map { it.clone() }
        )

    constructor (source: Map<String, Any?>) : this(
        overallIsInvalid = source.getValue("overallIsInvalid") as Boolean,
        fieldDetails = (source.getValue("fieldDetails") as List<*>).map {
            // Every list element must be a map; any other element type fails the cast.
            FieldInvalidDataVerificationReport(
                source = it as Map<String, Any?>
            )
        }
    )

    constructor (json: JSONObject) : this(
        io.gallero.common.toMap(json)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (overallIsInvalid) 1 else 0)
        // The count precedes the entries so createFromParcel knows how many field reports to read.
        out.writeInt(fieldDetails.size)
        fieldDetails.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvalidDataVerificationReport> {
            override fun createFromParcel(parcel: Parcel): InvalidDataVerificationReport =
                InvalidDataVerificationReport(
                    overallIsInvalid = parcel.readInt() != 0,
                    fieldDetails = mutableListOf<FieldInvalidDataVerificationReport>().apply {
                        repeat(parcel.readInt()) {
                            // Entries are rebuilt through the field report's Parcelable creator,
                            // so its read layout must match what that type's writeToParcel emits.
                            this.add(kotlinx.parcelize.parcelableCreator<FieldInvalidDataVerificationReport>().createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int): Array<InvalidDataVerificationReport?> = arrayOfNulls(size)
        }
    }

}
