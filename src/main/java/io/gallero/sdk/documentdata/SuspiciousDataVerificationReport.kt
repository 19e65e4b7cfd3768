/*
 * Holds whether suspicious data was found overall, together with one report per checked field. It
 * converts from a map or JSONObject, back to JSON, deep-copies, and passes through an Android
 * Parcel. In the Parcel, the field list is written after a count so that the reader knows how many
 * entries follow.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class SuspiciousDataVerificationReport(
        val overallSuspiciousData: Boolean,
        val fieldDetails: List<FieldSuspiciousDataVerificationReport>) : Parcelable {

    /**
     * Both keys must be present, because getValue throws otherwise. Each list element must be a
     * map, which is cast and passed to the field report constructor.
     */
    constructor(source: Map<String, Any?>) : this(
            source.getValue("overallSuspiciousData") as Boolean,
            (source.getValue("fieldDetails") as List<Any?>).map {
                FieldSuspiciousDataVerificationReport(it as Map<String, Any?>)
            }.toList()
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds a new list of cloned field reports, so the copy does not share its list object with
     * the original.
     */
    fun deepCopy() = SuspiciousDataVerificationReport(
            overallSuspiciousData = this.overallSuspiciousData,
            fieldDetails = this.fieldDetails.map { it.clone() }
    )

    fun toJson (config : ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        val json = JSONObject()
        json.put("overallSuspiciousData", overallSuspiciousData)
        // An empty field list yields an empty JSON array rather than a missing key.
        val fieldDetailsArray = JSONArray()
        for (item in fieldDetails) {
            fieldDetailsArray.put(item.toJson(config))
        }
        json.put("fieldDetails", fieldDetailsArray)
        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (overallSuspiciousData) 1 else 0)
        // The layout is the flag int, then the count, then each report. For example, two field
        // reports give 1 or 0, then 2, then report A and report B.
        parcel.writeInt(fieldDetails.size)
        for (report in fieldDetails) { report.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SuspiciousDataVerificationReport> {
        override fun createFromParcel(parcel: Parcel): SuspiciousDataVerificationReport {
            val overallSuspiciousData = parcel.readInt() != 0
            val size = parcel.readInt()
            val fieldDetails = ArrayList<FieldSuspiciousDataVerificationReport>(size)

            for (i in 0 until size) {
                // Each entry is read through the creator that kotlinx.parcelize provides for the
                // field report type. It must consume exactly what that report's writeToParcel
                // wrote, or every later read is misaligned.
                val report = kotlinx.parcelize.parcelableCreator<FieldSuspiciousDataVerificationReport>().createFromParcel(parcel)
                fieldDetails.add(report)
            }

            return SuspiciousDataVerificationReport(overallSuspiciousData, fieldDetails)
        }

        override fun newArray(size: Int): Array<SuspiciousDataVerificationReport?> {
            return arrayOfNulls(size)
        }
    }
}
