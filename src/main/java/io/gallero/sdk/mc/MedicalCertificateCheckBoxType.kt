/*
 * Lists the check box kinds. The JSON form of each is its constant name. fromJson parses a name
 * back only on an exact, case-sensitive match and throws IllegalArgumentException for any other
 * string.
 */
package io.gallero.sdk.mc

enum class MedicalCertificateCheckBoxType {
    UNKNOWN,
    WORK_ACCIDENT, ASSIGNED_TO_ACCIDENT_INSURANCE_DOCTOR,
    INITIAL_CERTIFICATE, RENEWED_CERTIFICATE, INSURED_PAY_CASE, FINAL_CERTIFICATE,
    REQUIRES_CARE_YES, REQUIRES_CARE_NO,
    ACCIDENT_YES, ACCIDENT_NO,
    OTHER_ACCIDENT, ENTITLEMENT_TO_CONTINUED_PAYMENT_YES, ENTITLEMENT_TO_CONTINUED_PAYMENT_NO,
    SICK_PAY_WAS_CLAIMED_NO, SICK_PAY_WAS_CLAIMED_YES,
    SINGLE_PARENT_NO, SINGLE_PARENT_YES;

    public fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        public fun fromJson(json: String): MedicalCertificateCheckBoxType {
            return MedicalCertificateCheckBoxType.valueOf(json)
        }
    }
}
