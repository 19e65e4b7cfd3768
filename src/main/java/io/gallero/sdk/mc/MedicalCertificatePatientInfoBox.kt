package io.gallero.sdk.mc

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 *  Defines a box for the patient's information field of the medical certificate.
 */
data class MedicalCertificatePatientInfoBox(
    /**
     * Corners of the box.
     */
    val quad: List<PointF>,

    /**
     * List of patient's information fields of the Medical Certificate.
     */
    val fields: List<MedicalCertificatePatientInfoField>,

    /**
     * True if the box has any contents.
     */
    val hasContents: Boolean = false
) : Parcelable {

    /**
     * Parses the object from a map of deserialized data.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        source.getValue("quad").let { quadFromMap(it as List<Map<String, Any?>>) },
        source.getValue("fields").let { fieldsFromMap(it as List<Map<String, Any?>>) },
        if (source.containsKey("hasContents")) source["hasContents"] as Boolean else false
    )

    /**
     * Parses the object from serialized JSON data.
     */
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Clones this object to a new instance.
     *
     * @return a cloned object of type [MedicalCertificatePatientInfoBox].
     */
    fun clone(): MedicalCertificatePatientInfoBox = MedicalCertificatePatientInfoBox(quad.map { PointF(it.x, it.y) }, fields.map { it.copy() }, hasContents)

    /**
     * Serializes this object.
     * @return JSONObject with the data of this box.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            // Points are written as objects with x and y, the shape quadFromMap reads back.
            put("quad", JSONArray().apply { quad.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) } })
            put("fields", JSONArray().apply { fields.forEach { put(it.toJson(config)) } })
            // hasContents is always written, although the map constructor treats it as optional
            // and defaults to false.
            put("hasContents", hasContents)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is quad count, points, field count, fields, then the flag; createFromParcel must read
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quad.size)
        quad.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, flags) }
        // The Boolean is stored as an int; any nonzero value reads back as true.
        parcel.writeInt(if (hasContents) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedicalCertificatePatientInfoBox> {
            override fun createFromParcel(parcel: Parcel): MedicalCertificatePatientInfoBox {
                val quadSize = parcel.readInt()
                val quad = mutableListOf<PointF>().apply {
                    // A missing point throws here because of the non-null assertion.
                    repeat(quadSize) { add(parcel.readParcelable(MedicalCertificatePatientInfoBox::class.java.classLoader)!!) }
                }
                val fieldsSize = parcel.readInt()
                val fields = mutableListOf<MedicalCertificatePatientInfoField>().apply {
                    // Fields are read through their own CREATOR, matching writeToParcel calling
                    // the field's writeToParcel directly without a class marker.
                    repeat(fieldsSize) { add(MedicalCertificatePatientInfoField.CREATOR.createFromParcel(parcel)) }
                }
                val hasContents = parcel.readInt() != 0

                return MedicalCertificatePatientInfoBox(quad, fields, hasContents)
            }

            override fun newArray(size: Int): Array<MedicalCertificatePatientInfoBox?> {
                return arrayOfNulls(size)
            }
        }

        private fun quadFromMap(list: List<Map<String, Any?>>): List<PointF> {
            // Coordinates go through Number so both integer and floating JSON values are accepted.
            return list.map { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) }
        }

        private fun fieldsFromMap(list: List<Map<String, Any?>>): List<MedicalCertificatePatientInfoField> {
            return list.map { MedicalCertificatePatientInfoField(it) }
        }
    }
}
