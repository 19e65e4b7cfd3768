/*
 * Holds one recognized date field: its outline points, a value, the raw text, the kind of date and
 * a recognition confidence. It converts to and from a Parcel, a key/value map and JSON. Like the
 * check box record, the Parcel writer and the Creator must keep one field order. The map
 * constructor reads the keys that toJson writes.
 */
package io.gallero.sdk.mc

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class MedicalCertificateDateRecord(
        val quad: List<PointF>,
        val value: String = "",
        val rawString: String = "",
        val type: MedicalCertificateDateRecordType = MedicalCertificateDateRecordType.UNDEFINED,
        val recognitionConfidence: Double = 0.0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: point count, points, value, rawString, type name,
     * confidence. Reordering either side makes the reader take fields from the wrong positions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(quad.size)
        quad.forEach { out.writeParcelable(it, flags) }
        out.writeString(value)
        out.writeString(rawString)
        out.writeString(type.name)
        out.writeDouble(recognitionConfidence)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateDateRecord> = Creator()
    }

    class Creator: Parcelable.Creator<MedicalCertificateDateRecord> {
        /**
         * The string fields use !! because writeToParcel always writes non-null strings for them.
         * A Parcel from any other writer with a null there throws here.
         */
        override fun createFromParcel(parcel: Parcel): MedicalCertificateDateRecord {
            return MedicalCertificateDateRecord(
                    quad = mutableListOf<PointF>().apply {
                        val listSize = parcel.readInt()
                        (0 until listSize).forEach { _ ->
                            add(parcel.readParcelable(MedicalCertificateDateRecord::class.java.classLoader)!!)
                        }
                    },
                    value = parcel.readString()!!,
                    rawString = parcel.readString()!!,
                    type = MedicalCertificateDateRecordType.valueOf(parcel.readString()!!),
                    recognitionConfidence = parcel.readDouble()
            )
        }
        override fun newArray(size: Int): Array<MedicalCertificateDateRecord?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Only "quad" is required, because getValue throws when that key is absent. For example,
     * {"quad":[{"x":1,"y":2}]} gives one point (1.0, 2.0), an empty value and rawString, type
     * UNDEFINED and confidence 0.0. A key that is present but holds null fails its cast.
     */
    public constructor(source: Map<String, Any?>): this(
            quad = (source.getValue("quad") as List<Map<String, Any?>>).map { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) }.toList(),
            value = if(source.containsKey("value")) source["value"] as String else "",
            rawString = if(source.containsKey("rawString")) source["rawString"] as String else "",
            type = if(source.containsKey("type")) MedicalCertificateDateRecordType.fromJson(source["type"] as String) else MedicalCertificateDateRecordType.UNDEFINED,
            recognitionConfidence = if(source.containsKey("recognitionConfidence")) (source["recognitionConfidence"] as Number).toDouble() else 0.0
    )


    /**
     * Converts the JSON object to a map and applies the map constructor's rules.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Copies each PointF, so the clone's points can be changed without affecting this record.
     */
    fun clone(): MedicalCertificateDateRecord = MedicalCertificateDateRecord(
            quad.map { PointF(it.x, it.y) },
            value,
            rawString,
            type,
            recognitionConfidence
    )

    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Writes each point as an object with x and y keys, the shape the map constructor expects
        // for "quad".
        this.put("quad", JSONArray().apply { quad.forEach { this.put(JSONObject().put("x", it.x).put("y", it.y)) } })
        this.put("value", value)
        this.put("rawString", rawString)
        this.put("type", type.toJson())
        this.put("recognitionConfidence", recognitionConfidence)
    }
}
