/*
 * Holds one recognized patient info entry (its category, its text and a confidence number) and
 * converts it between object, Parcel, map and JSON form. The map constructor reads the keys
 * "type", "value" and "recognitionConfidence", and toJson writes the same keys with the type as
 * its constant name. The JSONObject constructor goes through that map constructor. writeToParcel
 * and createFromParcel must keep the same field order: type name, then value, then confidence.
 */
package io.gallero.sdk.mc

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class MedicalCertificatePatientInfoField(
    val type:MedicalCertificatePatientInfoFieldType,
    val value:String,
    val recognitionConfidence:Double,

):Parcelable{

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<MedicalCertificatePatientInfoField> {
            override fun createFromParcel(parcel: Parcel): MedicalCertificatePatientInfoField {
                return MedicalCertificatePatientInfoField(
                    // type
                    MedicalCertificatePatientInfoFieldType.valueOf(parcel.readString()!!),
                    // value
                    parcel.readString()!!,
                    // recognitionConfidence
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<MedicalCertificatePatientInfoField?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Map<String, Any?>) : this(
        // type
        type           = MedicalCertificatePatientInfoFieldType.fromJson(source.getValue("type") as String),
        // value
        value          = source.getValue("value") as String,
        // recognitionConfidence
        recognitionConfidence = (source.getValue("recognitionConfidence") as Number).toDouble()
    )

    /**
     * Builds a new instance with the same three values, which compares equal to this one.
     */
    fun duplicate() = MedicalCertificatePatientInfoField(type, value, recognitionConfidence)

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {val json = JSONObject()

        // type
        json.put("type", type.toJson())
        // value
        json.put("value", value)
        // recognitionConfidence
        json.put("recognitionConfidence", recognitionConfidence)

        return json
    }

    constructor(json: JSONObject) : this(json.toMap())


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {

            // type
            writeString(type.name)

            // value
            writeString(value)

            // recognitionConfidence
            writeDouble(recognitionConfidence)

        }
    }

}
