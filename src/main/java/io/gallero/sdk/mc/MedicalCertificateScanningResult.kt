/*
 * Holds the outcome of a medical certificate scan (patient info box, check boxes, dates, form
 * type, rotation count, optional cropped image, scale factors and an optional document detection
 * result) and converts it to and from a key map, a JSONObject and an Android Parcel. The map
 * constructor reads the same keys that toJson writes, and fills in defaults for the optional ones.
 * writeToParcel and createFromParcel must handle the fields in the same order. The cropped image
 * is the only resource that close releases, and clone shares it, so closing either copy releases
 * the image that both hold.
 */
package io.gallero.sdk.mc

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class MedicalCertificateScanningResult (
    val scanningSuccessful: Boolean = false,
    val patientInfoBox: MedicalCertificatePatientInfoBox,
    val checkBoxes: List<MedicalCertificateCheckBox>,
    val dates: List<MedicalCertificateDateRecord>,
    val formType: MedicalCertificateFormType = MedicalCertificateFormType.UNKNOWN,
    val clockwiseRotations: Int = 0,
    val croppedImage: ImageRef? = null,
    val scaleX: Double = 1.0,
    val scaleY: Double = 1.0,
    val documentDetectionResult: DocumentDetectionResult?

) : AutoCloseable, Parcelable {
    /**
     * The keys patientInfoBox, checkBoxes, dates and documentDetectionResult are read with
     * getValue, so a missing key throws NoSuchElementException. Missing optional keys fall back to
     * false, UNKNOWN, 0 and 1.0. Numeric values are cast through Number, so a scaleX stored as the
     * integer 2 becomes 2.0. A value of JSONObject.NULL marks an explicit null for croppedImage
     * and documentDetectionResult.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("scanningSuccessful"))
            source["scanningSuccessful"] as Boolean
        else
            false,
        MedicalCertificatePatientInfoBox(source.getValue("patientInfoBox") as Map<String, Any?>),
        (source.getValue("checkBoxes") as List<Map<String, Any?>>).map { MedicalCertificateCheckBox(it) },
        (source.getValue("dates") as List<Map<String, Any?>>).map { MedicalCertificateDateRecord(it) },
        if (source.containsKey("formType"))
            MedicalCertificateFormType.fromJson(source["formType"] as String)
        else
            MedicalCertificateFormType.UNKNOWN,
        if (source.containsKey("clockwiseRotations"))
            (source["clockwiseRotations"] as Number).toInt()
        else
            0,
        if (source.containsKey("croppedImage") && source["croppedImage"] != JSONObject.NULL)
            ImageRef.fromJson(source["croppedImage"] as Map<String, Any?>)
        else
            null,
        if (source.containsKey("scaleX"))
            (source["scaleX"] as Number).toDouble()
        else
            1.0,
        if (source.containsKey("scaleY"))
            (source["scaleY"] as Number).toDouble()
        else
            1.0,
            if (source.getValue("documentDetectionResult") != JSONObject.NULL)
            DocumentDetectionResult(source.getValue("documentDetectionResult") as Map<String, Any?>)
        else
            null
    )

    /**
     * Converts the object with toMap and passes it to the map constructor, so both input paths use
     * the same required keys and defaults.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())


    /**
     * internal flag, used by close()
     */
    private var _closed: Boolean = false

    /**
     * Clones this MedicalCertificateScanningResult. Note that the cropped image is shared, not copied.
     */
    fun clone(): MedicalCertificateScanningResult =
        MedicalCertificateScanningResult(
            scanningSuccessful = scanningSuccessful,
            patientInfoBox = patientInfoBox.clone(),
            checkBoxes = checkBoxes.map{it.clone()},
            dates = dates.map{it.clone()},
            formType = formType,
            clockwiseRotations = clockwiseRotations,
            croppedImage = croppedImage,
            scaleX = scaleX,
            scaleY = scaleY,
            documentDetectionResult = documentDetectionResult?.clone()
        )

    /**
     * frees/closes internal resources and buffer(s) (of image) immediately to avoid excessive memory consumption.
     * Note: should be done as soon as not needed anymore
     */
    override fun close() {
        // Makes repeated calls harmless, so croppedImage.close runs at most once for each result.
        if (_closed) {
            return
        }
        croppedImage?.close()

        _closed = true
    }

    /**
     * Serialize to JSON
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("scanningSuccessful", scanningSuccessful)
        json.put("patientInfoBox", patientInfoBox.toJson(config))
        json.put("checkBoxes", JSONArray().apply { checkBoxes.forEach { put(it.toJson(config)) } })
        json.put("dates", JSONArray().apply { dates.forEach { put(it.toJson(config)) } })
        // The form type is written through toJson and read back with fromJson, while the parcel
        // path uses name and valueOf instead.
        json.put("formType", formType.toJson())
        json.put("clockwiseRotations", clockwiseRotations)
        // When images are not serialized, the croppedImage key is left out, and the map
        // constructor then treats it as null. When images are serialized but there is no image,
        // JSONObject.NULL is written, which also reads back as null.
        if (config.serializeImages) {
            json.put(
                "croppedImage",
                croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL
            )
        }
        json.put("scaleX", scaleX)
        json.put("scaleY", scaleY)
        // This key is always written, as NULL when absent, because the map constructor reads it
        // with getValue and fails if the key is missing.
        json.put("documentDetectionResult", documentDetectionResult?.toJson(config) ?: JSONObject.NULL)
        return json
    }

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the wire format that createFromParcel reads back. Each list is
     * written after its size, so the reader knows how many entries follow. For example, two check
     * boxes are written as 2 followed by two check box records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (scanningSuccessful) 1 else 0)
        patientInfoBox.writeToParcel(parcel, flags)
        parcel.writeInt(checkBoxes.size)
        checkBoxes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(dates.size)
        dates.forEach { it.writeToParcel(parcel, flags) }
        // The enum is stored by its constant name, which valueOf restores on the reading side.
        parcel.writeString(formType.name)
        parcel.writeInt(clockwiseRotations)
        parcel.writeParcelable(croppedImage, flags)
        parcel.writeDouble(scaleX)
        parcel. writeDouble(scaleY)
        parcel.writeParcelable(documentDetectionResult, flags)
    }

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR: Parcelable.Creator<MedicalCertificateScanningResult> {
        override fun createFromParcel(parcel: Parcel): MedicalCertificateScanningResult {
            // Any nonzero value counts as true, which matches the 1 written for true.
            val scanningSuccessful = parcel.readInt() != 0
            val patientInfoBox = MedicalCertificatePatientInfoBox.CREATOR.createFromParcel(parcel)
            val checkBoxesSize = parcel.readInt()
            val checkBoxes = mutableListOf<MedicalCertificateCheckBox>()
            // Reads exactly as many entries as the stored size, so a size of 0 gives an empty
            // list.
            for (i in 0 until checkBoxesSize) {
                checkBoxes += MedicalCertificateCheckBox.CREATOR.createFromParcel(parcel)
            }
            val datesSize = parcel.readInt()
            val dates = mutableListOf<MedicalCertificateDateRecord>()
            for (i in 0 until datesSize) {
                dates += MedicalCertificateDateRecord.CREATOR.createFromParcel(parcel)
            }
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // fails at the non-null assertion.
            val formType = MedicalCertificateFormType.valueOf(parcel.readString()!!)
            val clockwiseRotations = parcel.readInt()
            // This class's class loader is used to resolve the ImageRef type, and a null written
            // by writeParcelable reads back as null.
            val croppedImage = parcel.readParcelable<ImageRef>(MedicalCertificateScanningResult::class.java.classLoader)
            val scaleX = parcel.readDouble()
            val scaleY = parcel.readDouble()
            val documentDetectionResult = parcel.readParcelable<DocumentDetectionResult>(MedicalCertificateScanningResult::class.java.classLoader)

            return MedicalCertificateScanningResult(
                scanningSuccessful,
                patientInfoBox,
                checkBoxes,
                dates,
                formType,
                clockwiseRotations,
                croppedImage,
                scaleX,
                scaleY,
                documentDetectionResult
            )
        }

        /**
         * Creates the empty, null-filled array that the Parcelable.Creator contract requires.
         */
        override fun newArray(size: Int): Array<MedicalCertificateScanningResult?> = arrayOfNulls(size)
    }
}
