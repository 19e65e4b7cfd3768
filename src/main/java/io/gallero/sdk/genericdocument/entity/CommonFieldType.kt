/*
 * Enumerates field meanings shared across document types and serializes them by their constant
 * name.
 */
package io.gallero.sdk.genericdocument.entity

/**
 * Meaning of a field that is shared by many document types, so that fields of different documents
 * can be compared (e.g. in document verification).
 */
enum class CommonFieldType {
    ID,
    SURNAME,
    GIVEN_NAMES,
    BIRTH_DATE,
    BIRTHPLACE,
    NATIONALITY,
    GENDER,
    ADDRESS,
    ISSUE_DATE,
    EXPIRY_DATE,
    ISSUING_AUTHORITY,
    DOCUMENT_NUMBER,
    PHOTO,
    SIGNATURE,
    ;

    /**
     * Serializes as the constant name, for example "SURNAME".
     */
    fun toJson() = name

    /**
     * fromJson is the inverse of toJson. It throws IllegalArgumentException for a name that is not
     * a constant, for example "surname" in lower case.
     */
    companion object {
        @JvmStatic
        fun fromJson(json: String): CommonFieldType = CommonFieldType.valueOf(json)
    }
}
