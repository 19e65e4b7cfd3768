/*
 * Enumerations for extraction modes, outcomes and verification states, each with the same JSON
 * round trip. toJson writes the constant's name and fromJson reads it back with valueOf. fromJson
 * throws IllegalArgumentException on any string that is not an exact, case-sensitive constant
 * name, so renaming a constant changes its JSON form and rejects the old string.
 */
package io.gallero.sdk.documentdata

/** LIVE accumulates over camera frames; SINGLE_SHOT reads one still image. */
enum class DocumentDataExtractionMode {
    LIVE,
    SINGLE_SHOT;

    /**
     * For example, LIVE becomes "LIVE", and fromJson("live") throws because the case differs.
     */
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentDataExtractionMode = valueOf(json)
    }
}

/** Outcome of an extraction. */
enum class DocumentDataExtractionStatus {
    /** A document of an accepted type was read and validated. */
    SUCCESS,
    /** A document was read, but some fields did not validate (or live mode has not confirmed it yet). */
    INCOMPLETE_VALIDATION,
    /** The camera is still focusing. */
    ERROR_STILL_FOCUSSING,
    /** No document was found. */
    ERROR_NOTHING_FOUND,
    /** The document could not be cropped. */
    ERROR_BAD_CROP,
    /** A document was found that is of no known type. */
    ERROR_UNKNOWN_DOCUMENT,
    /** A document of a known type was found that the configuration does not accept. */
    ERROR_UNACCEPTABLE_DOCUMENT;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentDataExtractionStatus = valueOf(json)
    }
}

/** Whether documents are taken as genuine (TRUSTED) or their data is also checked for signs of forgery (UNTRUSTED). */
enum class DocumentTrustMode {
    TRUSTED,
    UNTRUSTED;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentTrustMode = valueOf(json)
    }
}

/** Overall outcome of [DocumentDataExtractor.verifyDocument]. */
enum class DocumentVerificationStatus {
    /** All the checks that could be made passed. */
    PASSED,
    /** At least one check failed. */
    FAILED,
    /** The parts held nothing to check. */
    NOT_AVAILABLE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentVerificationStatus = valueOf(json)
    }
}

/** Whether the values of a field agree across the parts of a document. */
enum class ValueConsistency {
    /**
     * DocumentVerifier gives CONSISTENT only when at least two fields all normalize to one
     * non-null value. A single field is NOT_AVAILABLE, and a group with an unreadable value is
     * INCONSISTENT.
     */
    CONSISTENT,
    INCONSISTENT,
    /** The field is in fewer than two parts. */
    NOT_AVAILABLE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): ValueConsistency = valueOf(json)
    }
}

/** Whether a rule about values (e.g. the order of two dates) holds. */
enum class ValueSemantics {
    /**
     * DocumentVerifier gives VALID only when the first of two readable dates is strictly before
     * the second, so two equal dates are INVALID.
     */
    VALID,
    INVALID,
    /** A value that the rule needs is missing or cannot be read. */
    NOT_AVAILABLE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): ValueSemantics = valueOf(json)
    }
}
