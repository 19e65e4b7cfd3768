/*
 * Lists the date kinds. toJson gives the constant name, and fromJson maps that name back, throwing
 * IllegalArgumentException otherwise. UNDEFINED is the date record's default.
 */
package io.gallero.sdk.mc

enum class MedicalCertificateDateRecordType {
    INCAPABLE_OF_WORK_SINCE, INCAPABLE_OF_WORK_UNTIL, DIAGNOSED_ON, DOCUMENT_DATE, BIRTH_DATE, CHILD_NEEDS_CARE_FROM, CHILD_NEEDS_CARE_UNTIL, UNDEFINED;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromJson(json: String): MedicalCertificateDateRecordType {
            return MedicalCertificateDateRecordType.valueOf(json)
        }
    }
}
