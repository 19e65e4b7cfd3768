/*
 * Lists the categories a patient info field can have, and converts each category to and from its
 * exact constant name for JSON.
 */
package io.gallero.sdk.mc

enum class MedicalCertificatePatientInfoFieldType {
    INSURANCE_PROVIDER ,
    FIRST_NAME ,
    LAST_NAME ,
    ADDRESS_STRING1 ,
    ADDRESS_STRING2 ,
    DIAGNOSE ,
    HEALTH_INSURANCE_NUMBER ,
    INSURED_PERSON_NUMBER ,
    STATUS ,
    PLACE_OF_OPERATION_NUMBER ,
    DOCTOR_NUMBER ,
    UNDEFINED;

    fun toJson() = name

    companion object {
        /**
         * The match is case sensitive, so "first_name" throws IllegalArgumentException.
         */
        @JvmStatic fun fromJson(json: String) = MedicalCertificatePatientInfoFieldType.valueOf(json)
    }
}
