package io.gallero.sdk.mc

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class MedicalCertificateScanningParameters(
    /**
     * Flag to turn on/off document cropping.
     * Default is `true` (document cropping is turned on).
     */
    var shouldCropDocument:Boolean = true,

    /**
    * Set false to turn off Patient Info Box recognition.
    * Default is true (Patient Info Box recognition is turned on).
    */
    var recognizePatientInfoBox:Boolean = true,

    /**
     * Set false to turn off barcode recognition.
     * Default is true (barcode recognition is turned on).
     */
    var recognizeBarcode:Boolean = true,

    /**
     * Set to true if you want to return the cropped medicalCertificate image.
     * Default is false.
     */
    var extractCroppedImage:Boolean = false,

    /**
     * Use this flag to apply image preprocessing during the scanning process.
     * Turned OFF by default.
     */
    var preprocessInput:Boolean = false
):Parcelable {

    companion object {

        @JvmStatic fun default() = MedicalCertificateScanningParameters()

        /**
         * Each flag travels as an int, 1 for true and 0 for false; any nonzero int reads back as
         * true.
         */
        @JvmField val CREATOR = object : android.os.Parcelable.Creator<MedicalCertificateScanningParameters> {
            override fun createFromParcel(parcel: android.os.Parcel): MedicalCertificateScanningParameters {
                return MedicalCertificateScanningParameters(
                    shouldCropDocument = parcel.readInt() != 0,
                    recognizePatientInfoBox = parcel.readInt() != 0,
                    recognizeBarcode = parcel.readInt() != 0,
                    extractCroppedImage = parcel.readInt() != 0,
                    preprocessInput = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MedicalCertificateScanningParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing key falls back to the same default as the primary constructor: the three
     * recognition and cropping flags default to true, extractCroppedImage and preprocessInput to
     * false. A present key must hold a Boolean, otherwise the cast throws ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        shouldCropDocument= if (source.containsKey("shouldCropDocument")) source.getValue("shouldCropDocument") as Boolean else true,
        recognizePatientInfoBox = if (source.containsKey("recognizePatientInfoBox")) source.getValue("recognizePatientInfoBox") as Boolean  else true,
        recognizeBarcode = if (source.containsKey("recognizeBarcode")) source.getValue("recognizeBarcode") as Boolean  else true,
        extractCroppedImage = if (source.containsKey("extractCroppedImage")) source.getValue("extractCroppedImage") as Boolean else false,
        preprocessInput = if (source.containsKey("preprocessInput")) source.getValue("preprocessInput") as Boolean else false,
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The properties are mutable vars, so this copy lets a caller change flags without affecting
     * the original.
     */
    fun clone() = MedicalCertificateScanningParameters(shouldCropDocument, recognizePatientInfoBox, recognizeBarcode, extractCroppedImage, preprocessInput)

    /**
     * The config argument is not read; all five flags are always written, so the result
     * round-trips through the JSONObject constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        val json = JSONObject()
        json.put("shouldCropDocument",shouldCropDocument)
        json.put("recognizePatientInfoBox",recognizePatientInfoBox)
        json.put("recognizeBarcode",recognizeBarcode)
        json.put("extractCroppedImage",extractCroppedImage)
        json.put("preprocessInput",preprocessInput)

        return json
    }


    override fun describeContents() = 0

    /**
     * Write order must match the read order in CREATOR; adding a flag means updating both in the
     * same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (shouldCropDocument) 1 else 0)
            writeInt(if (recognizePatientInfoBox) 1 else 0)
            writeInt(if (recognizeBarcode) 1 else 0)
            writeInt(if (extractCroppedImage) 1 else 0)
            writeInt(if (preprocessInput) 1 else 0)
        }
    }

}
