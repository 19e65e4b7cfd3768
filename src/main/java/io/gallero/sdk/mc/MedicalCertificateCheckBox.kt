/*
 * Holds one recognized check box: its kind, whether it is checked, a confidence value and the
 * corner points of its outline. It converts to and from a Parcel, a key/value map and JSON. The
 * Parcel writer and the Creator must use the same field order. The map constructor reads the same
 * keys that toJson writes, so the JSON output can be parsed back with the JSONObject constructor.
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

data class MedicalCertificateCheckBox(
        val type: MedicalCertificateCheckBoxType = MedicalCertificateCheckBoxType.UNKNOWN,
        val checked: Boolean = false,
        val checkedConfidence: Double = 0.0,
        val quad: List<PointF>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly: the type name, then checked as 1
     * or 0, then the confidence, then the point count, then each point.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeInt(if (checked) 1 else 0)
        out.writeDouble(checkedConfidence)
        out.writeInt(quad.size)
        // The point count is written first so the reader knows how many Parcelables follow. An
        // empty quad writes 0 and no points.
        quad.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateCheckBox> = Creator()
    }

    class Creator: Parcelable.Creator<MedicalCertificateCheckBox> {
        override fun createFromParcel(parcel: Parcel): MedicalCertificateCheckBox {
            // valueOf throws IllegalArgumentException if the written name is not a constant of the
            // enum. The !! throws if the string read back is null.
            return MedicalCertificateCheckBox(
                    type = MedicalCertificateCheckBoxType.valueOf(parcel.readString()!!),
                    checked = parcel.readInt() != 0,
                    checkedConfidence = parcel.readDouble(),
                    quad = mutableListOf<PointF>().apply {
                        val listSize = parcel.readInt()
                        (0 until listSize).forEach { _ ->
                            add(parcel.readParcelable(MedicalCertificateCheckBox::class.java.classLoader)!!)
                        }
                    }
            )
        }
        override fun newArray(size: Int): Array<MedicalCertificateCheckBox?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only "quad" is required, because getValue throws NoSuchElementException when that key is
     * missing. The other keys fall back to the constructor defaults. Numbers are read through
     * Number, so a confidence stored as the Int 1 becomes 1.0.
     */
    public constructor(source: Map<String, Any?>): this(
            type = if(source.containsKey("type")) MedicalCertificateCheckBoxType.fromJson(source["type"] as String) else MedicalCertificateCheckBoxType.UNKNOWN,
            checked = if(source.containsKey("checked")) source["checked"] as Boolean else false,
            checkedConfidence = if(source.containsKey("checkedConfidence")) (source["checkedConfidence"] as Number).toDouble() else 0.0,
            quad = (source.getValue("quad") as List<Map<String, Any?>>).map { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) }.toList()
    )



    /**
     * Goes through toMap, so the same required-key and default rules apply as for the map
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Creates new PointF objects, so changing a point in the clone does not change this instance's
     * points.
     */
    fun clone(): MedicalCertificateCheckBox = MedicalCertificateCheckBox(
            type,
            checked,
            checkedConfidence,
            quad.map { PointF(it.x, it.y) }
    )

    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // The type is stored as its constant name, which fromJson turns back into the enum.
        this.put("type", type.toJson())
        this.put("checked", checked)
        this.put("checkedConfidence", checkedConfidence)
        this.put("quad", JSONArray().apply { quad.forEach { this.put(JSONObject().put("x", it.x).put("y", it.y)) } })
    }
}
