/*
 * Holds the result of scanning a European health insurance card: a list of recognized fields, each
 * with a type, its text, a confidence and a validation status, plus one overall recognition
 * status. Each object can be built from a map or a JSONObject, written back to JSON, deep-copied
 * with clone, and sent through an Android Parcel. The map constructors read the same keys and enum
 * names that toJson writes, so JSON output can be read back in. The Parcel writers and the CREATOR
 * readers must use the same order of values. If an optional key is absent, the status falls back
 * to FAILED_DETECTION and the validation status to NOT_VALIDATED.
 */
package io.gallero.sdk.ehicscanner

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class EuropeanHealthInsuranceCardRecognitionResult(
    val fields: List<Field>,
    val status: RecognitionStatus = RecognitionStatus.FAILED_DETECTION
) : Parcelable {
    /**
     * Constant names are the serialized form in both JSON and Parcel. fromJson and valueOf throw
     * IllegalArgumentException for a name that is not a constant, so renaming a constant stops the
     * old name from being read.
     */
    enum class RecognitionStatus {
        SUCCESS,
        FAILED_DETECTION,
        INCOMPLETE_VALIDATION;

        fun toJson(): String = name
        companion object {
            @JvmStatic
            fun fromJson(json: String): RecognitionStatus = valueOf(json)
        }
    }

    /**
     * "fields" is required, and getValue throws NoSuchElementException if it is missing. The cast
     * does not check element types at runtime, so a malformed element only fails inside Field's
     * map constructor. Status is parsed only when its key is present.
     */
    constructor(
        source: Map<String, Any?>
        ) : this(
                fields = ((source.getValue("fields") as kotlin.collections.List<kotlin.collections.Map<String, Any?>>).map { io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field(it) }.toList()),
                status = if (source.containsKey("status"))  (io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.fromJson(source["status"] as kotlin.String))  else  (io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.FAILED_DETECTION)
        )

    /**
     * toMap must turn the nested "fields" array into a List of Maps, or the cast in the map
     * constructor fails.
     */
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Maps each Field to a copy, so the new result does not share its list with the original.
     */
    fun clone(): EuropeanHealthInsuranceCardRecognitionResult = EuropeanHealthInsuranceCardRecognitionResult(
                fields = fields.map { it.clone() },
                status = status
            )

    /**
     * The same config is passed to every Field's toJson.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val result = JSONObject()
        result.put(
            "fields", JSONArray().apply {
                this@EuropeanHealthInsuranceCardRecognitionResult.fields.forEach {
                            put(it.toJson(config))
                        }
            }
        )
        result.put("status", status.toJson())
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EuropeanHealthInsuranceCardRecognitionResult> =
            object : Parcelable.Creator<EuropeanHealthInsuranceCardRecognitionResult> {
                // Reads in the same order writeToParcel writes: a count, then that many Field
                // records, then the status name. For example, two fields arrive as int 2, two
                // Field records, then a string such as "SUCCESS".
                override fun createFromParcel(source: Parcel): EuropeanHealthInsuranceCardRecognitionResult {
                    return EuropeanHealthInsuranceCardRecognitionResult(
                        fields = let {
                                val destList = ArrayList<Field>()
                                val size = source.readInt()
                                for (i in 0 until size) {
                                destList.add(Field.CREATOR.createFromParcel(source))
                            }
                            destList
                        },
                        status = RecognitionStatus.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<EuropeanHealthInsuranceCardRecognitionResult?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Any change to this order must also be made in createFromParcel, or reading will pick up the
     * wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(fields.size)
                fields.forEach { it.writeToParcel(dest, flags) }
                dest.writeString(status.name)
    }

    data class Field(
        val type: FieldType,
        val value: String,
        val confidence: Double,
        val validationStatus: ValidationStatus = ValidationStatus.NOT_VALIDATED
    ) : Parcelable {
        enum class ValidationStatus {
            NOT_VALIDATED,
            FAILURE,
            SUCCESS,
            CONFIRMED;

            fun toJson(): String = name
            companion object {
                @JvmStatic
                fun fromJson(json: String): ValidationStatus = valueOf(json)
            }
        }

        enum class FieldType {
            SURNAME,
            GIVEN_NAME,
            DATE_OF_BIRTH,
            PERSONAL_IDENTIFICATION_NUMBER,
            INSTITUTION_NUMBER,
            INSTITUTION_NAME,
            CARD_NUMBER,
            CARD_EXPIRATION_DATE,
            COUNTRY;

            fun toJson(): String = name
            companion object {
                @JvmStatic
                fun fromJson(json: String): FieldType = valueOf(json)
            }
        }

        /**
         * type, value and confidence are required. confidence accepts any Number, so an Integer 1
         * from parsed JSON becomes 1.0.
         */
        constructor(
            source: Map<String, Any?>
            ) : this(
                    type = (io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.FieldType.fromJson(source.getValue("type") as kotlin.String)),
                    value = (source.getValue("value") as kotlin.String),
                    confidence = (source.getValue("confidence") as Number).toDouble(),
                    validationStatus = if (source.containsKey("validationStatus"))  (io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.ValidationStatus.fromJson(source["validationStatus"] as kotlin.String))  else  (io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.ValidationStatus.NOT_VALIDATED)
            )

        /**
         * Delegates to the map constructor through toMap, the same way as the outer class.
         */
        constructor(json: JSONObject) : this(toMap(json))

        fun clone(): Field = Field(
                    type = type,
                    value = value,
                    confidence = confidence,
                    validationStatus = validationStatus
                )

        fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
            val result = JSONObject()
            result.put(
                "type",
                type.toJson()
            )
            result.put(
                "value",
                value
            )
            result.put(
                "confidence",
                confidence
            )
            // validationStatus is always written, so reading the JSON back keeps it instead of
            // using the NOT_VALIDATED default.
            result.put(
                "validationStatus",
                validationStatus.toJson()
            )
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Field> = object : Parcelable.Creator<Field> {
                // Reads type, value, confidence and validationStatus in the order writeToParcel
                // writes them. The !! operators throw if a string slot was written as null.
                override fun createFromParcel(source: Parcel): Field {
                    return Field(
                        type = FieldType.valueOf(source.readString()!!),
                        value = source.readString()!!,
                        confidence = source.readDouble(),
                        validationStatus = ValidationStatus.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Field?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Enum values are written by name, so they match the valueOf calls in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(type.name)
                    dest.writeString(value)
                    dest.writeDouble(confidence)
                    dest.writeString(validationStatus.name)
        }
    }
}
