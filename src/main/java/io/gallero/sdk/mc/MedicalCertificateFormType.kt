package io.gallero.sdk.mc

/**
 * The different types of forms used for medical certificate scanning and recognition.
 */
enum class MedicalCertificateFormType {
    /**
     * Unknown certificate type.
     */
    UNKNOWN,

    /**
     * Form of type 1A.
     */
    FORM_1A,

    /**
     * Form of type 1B.
     */
    FORM_1B,

    /**
     * Form of type 1C.
     */
    FORM_1C,

    /**
     * Form of type 1D.
     */
    FORM_1D,

    /**
     * Form of type 21A.
     */
    FORM_21A,

    /**
     * Back of a form of type 21A.
     */
    FORM_21A_BACK,

    /**
     * Custom form of type 1B.
     */
    FORM_1B_CUSTOM;

    /**
     * Serializes this enum to a string.
     */
    fun toJson(): String {
        // The constant name is the wire format, so renaming an entry changes the serialized value
        // and breaks reading previously stored strings.
        return name
    }

    companion object {
        /**
         * Deserializes [MedicalCertificateFormType] from a string.
         */
        @JvmStatic
        fun fromJson(json: String): MedicalCertificateFormType {
            // valueOf is case-sensitive and throws IllegalArgumentException for any string that is
            // not an exact constant name, including an empty one.
            return MedicalCertificateFormType.valueOf(json)
        }
    }
}
