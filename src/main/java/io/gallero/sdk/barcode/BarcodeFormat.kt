/*
 * Enums for barcode settings that share one JSON rule: toJson writes the constant name, and
 * fromJson reads it with valueOf. valueOf is case-sensitive and throws IllegalArgumentException on
 * an unknown name, so renaming a constant makes JSON written earlier unreadable.
 */
package io.gallero.sdk.barcode

/**
 * Barcode symbologies. The enum name is the JSON form.
 */
enum class BarcodeFormat {
    /**
     * NONE is an ordinary constant and round-trips as "NONE" like the rest.
     */
    NONE,
    AUSTRALIA_POST,
    AZTEC,
    CODABAR,
    CODE_11,
    CODE_25,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    DATABAR,
    DATABAR_EXPANDED,
    DATABAR_LIMITED,
    EAN_13,
    EAN_8,
    GS1_COMPOSITE,
    ITF,
    JAPAN_POST,
    MAXICODE,
    MICRO_PDF_417,
    MICRO_QR_CODE,
    MSI_PLESSEY,
    PDF_417,
    PHARMA_CODE,
    PHARMA_CODE_TWO_TRACK,
    QR_CODE,
    ROYAL_MAIL,
    ROYAL_TNT_POST,
    UPC_A,
    UPC_E,
    USPS_INTELLIGENT_MAIL;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeFormat = valueOf(json)
    }
}

/**
 * Document formats that barcode payloads are parsed into. [stringId] is the name the parsed
 * [io.gallero.sdk.genericdocument.entity.GenericDocument] type carries.
 */
enum class BarcodeDocumentFormat(val stringId: String) {
    /**
     * The JSON form is the constant name, not stringId: BOARDING_PASS writes "BOARDING_PASS", and
     * fromJson("BoardingPass") throws. stringId plays no part in JSON.
     */
    AAMVA("AAMVA"),
    BOARDING_PASS("BoardingPass"),
    DE_MEDICAL_PLAN("DEMedicalPlan"),
    MEDICAL_CERTIFICATE("MedicalCertificate"),
    ID_CARD_PDF_417("IDCardPDF417"),
    SEPA("SEPA"),
    SWISS_QR("SwissQR"),
    VCARD("VCard"),
    GS1("GS1"),
    HIBC("HIBC");

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeDocumentFormat = valueOf(json)
    }
}

/**
 * Uses the same name-based JSON form; fromJson("require_2") throws, because only the exact
 * upper-case name is accepted.
 */
enum class UpcEanExtensionBehavior {
    REQUIRE_2,
    REQUIRE_5,
    REQUIRE_ANY,
    IGNORE,
    ALLOW_ANY;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): UpcEanExtensionBehavior = valueOf(json)
    }
}

enum class Gs1Handling {
    PARSE,
    VALIDATE_STRUCTURE,
    DECODE_STRUCTURE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): Gs1Handling = valueOf(json)
    }
}

enum class MsiPlesseyChecksumAlgorithm {
    MOD_10,
    MOD_11_IBM,
    MOD_11_NCR,
    MOD_10_10,
    MOD_11_10_IBM,
    MOD_11_10_NCR;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): MsiPlesseyChecksumAlgorithm = valueOf(json)
    }
}

enum class AustraliaPostCustomerFormat {
    NUMERIC,
    ALPHA_NUMERIC;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): AustraliaPostCustomerFormat = valueOf(json)
    }
}
