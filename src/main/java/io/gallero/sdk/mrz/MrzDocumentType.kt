/*
 * Lists the zone kinds that MrzParser.documentType chooses from, using the zone's line lengths and
 * first letters.
 */
package io.gallero.sdk.mrz

/**
 * The kind of document that a machine-readable zone belongs to, told by its format and first letters.
 */
enum class MrzDocumentType {
    UNKNOWN,
    CREW_MEMBER_CERTIFICATE,
    ID_CARD,
    PASSPORT,
    VISA,
    FRENCH_ID_CARD,
    SWISS_DRIVER_LICENSE;

    fun toJson(): String = name

    companion object {
        /**
         * fromJson reverses toJson through valueOf. It takes only an exact constant name and
         * throws IllegalArgumentException on anything else.
         */
        @JvmStatic
        fun fromJson(json: String): MrzDocumentType = valueOf(json)
    }
}
