/*
 * Ties each recognized document type to a GenericDocumentType whose name repeats the constant's
 * name. fromName scans every constant in declaration order and compares type.name exactly,
 * returning the first match or null.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.sdk.genericdocument.entity.GenericDocumentType

/**
 * The document types that document data extraction recognizes, with their generic document type.
 * MRZ and ParsedDeAddress are also the children of other documents.
 */
enum class RootDocumentType(val type: GenericDocumentType) {
    /**
     * Each name string equals its constant's name, so fromName(x) and valueOf(x) give the same
     * constant whenever both succeed.
     */
    DeIdCardFront(GenericDocumentType("DeIdCardFront")),
    DeIdCardBack(GenericDocumentType("DeIdCardBack")),
    DePassport(GenericDocumentType("DePassport")),
    DeResidencePermitFront(GenericDocumentType("DeResidencePermitFront")),
    DeResidencePermitBack(GenericDocumentType("DeResidencePermitBack")),
    DeHealthInsuranceCardFront(GenericDocumentType("DeHealthInsuranceCardFront")),
    EuropeanDriverLicenseFront(GenericDocumentType("EuropeanDriverLicenseFront")),
    EuropeanDriverLicenseBack(GenericDocumentType("EuropeanDriverLicenseBack")),
    EuropeanHealthInsuranceCard(GenericDocumentType("EuropeanHealthInsuranceCard")),
    BrIdCardFront(GenericDocumentType("BrIdCardFront")),
    BrIdCardBack(GenericDocumentType("BrIdCardBack")),
    BrIdCardFrontPhotoOnly(GenericDocumentType("BrIdCardFrontPhotoOnly")),
    CnEntryAndExitPermitFront(GenericDocumentType("CnEntryAndExitPermitFront")),
    CnEntryAndExitPermitBack(GenericDocumentType("CnEntryAndExitPermitBack")),
    CnPermanentResidentCardFront(GenericDocumentType("CnPermanentResidentCardFront")),
    HkIdentityCardFront(GenericDocumentType("HkIdentityCardFront")),
    TwEntryAndExitPermit(GenericDocumentType("TwEntryAndExitPermit")),
    MoIdentityCardFront(GenericDocumentType("MoIdentityCardFront")),
    MoIdentityCardBack(GenericDocumentType("MoIdentityCardBack")),
    MRZ(GenericDocumentType("MRZ")),
    ParsedDeAddress(GenericDocumentType("ParsedDeAddress"));

    companion object {
        /** Every type that can be a whole document (ParsedDeAddress is only ever a child). */
        @JvmField
        val ALL_TYPES: List<RootDocumentType> = values().filter { it != ParsedDeAddress }

        /** The type with this generic document type name, or null. */
        @JvmStatic
        fun fromName(name: String): RootDocumentType? = values().firstOrNull { it.type.name == name }
    }
}
