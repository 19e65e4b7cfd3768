/*
 * Presents a generic document of type BrIdCardBack as a typed object, reading each known field
 * once, at construction, into a read-only property. Every property lookup passes a name from
 * FieldNames to fieldByTypeName, and any field the document lacks yields null rather than an
 * error. NormalizedFieldNames builds a dotted key for each field from the document type and that
 * same field name. The MRZ child document is the one part that must exist: its absence makes
 * construction fail.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * The wrapped document goes to GenericDocumentWrapper unchanged, and the property initializers
 * below read from that same instance in declaration order.
 */
class BrIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * A getter with no backing field, so it returns DOCUMENT_TYPE on every read and always matches
     * the constant in the companion object.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    /**
     * The safe call means TextFieldWrapper is built only when fieldByTypeName finds a field;
     * otherwise the property stays null. Each property is evaluated once, so later changes to the
     * document are not picked up by these values.
     */
    val birthplace = document.fieldByTypeName(FieldNames.BIRTHPLACE)?.let(::TextFieldWrapper)
    val placeOfOrigin = document.fieldByTypeName(FieldNames.PLACE_OF_ORIGIN)?.let(::TextFieldWrapper)
    val driverLicenseNumber = document.fieldByTypeName(FieldNames.DRIVER_LICENSE_NUMBER)?.let(::TextFieldWrapper)
    val militaryCertificateNumber = document.fieldByTypeName(FieldNames.MILITARY_CERTIFICATE_NUMBER)?.let(::TextFieldWrapper)
    val workCardNumber = document.fieldByTypeName(FieldNames.WORK_CARD_NUMBER)?.let(::TextFieldWrapper)
    val workCardSeries = document.fieldByTypeName(FieldNames.WORK_CARD_SERIES)?.let(::TextFieldWrapper)
    val voterRegistrationNumber = document.fieldByTypeName(FieldNames.VOTER_REGISTRATION_NUMBER)?.let(::TextFieldWrapper)
    val professionalIdentityNumber = document.fieldByTypeName(FieldNames.PROFESSIONAL_IDENTITY_NUMBER)?.let(::TextFieldWrapper)
    val personalNumber = document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)?.let(::TextFieldWrapper)
    val civilRegistryDetails = document.fieldByTypeName(FieldNames.CIVIL_REGISTRY_DETAILS)?.let(::TextFieldWrapper)
    val stateCode = document.fieldByTypeName(FieldNames.STATE_CODE)?.let(::TextFieldWrapper)
    val healthCardNumber = document.fieldByTypeName(FieldNames.HEALTH_CARD_NUMBER)?.let(::TextFieldWrapper)
    val socialSecurityNumber = document.fieldByTypeName(FieldNames.SOCIAL_SECURITY_NUMBER)?.let(::TextFieldWrapper)
    val taxpayerNumber = document.fieldByTypeName(FieldNames.TAXPAYER_NUMBER)?.let(::TextFieldWrapper)
    val placeOfIssue = document.fieldByTypeName(FieldNames.PLACE_OF_ISSUE)?.let(::TextFieldWrapper)
    val issuingAuthority = document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)?.let(::TextFieldWrapper)
    val issueDate = document.fieldByTypeName(FieldNames.ISSUE_DATE)?.let(::TextFieldWrapper)
    val expiryDate = document.fieldByTypeName(FieldNames.EXPIRY_DATE)?.let(::TextFieldWrapper)
    val pageNumber = document.fieldByTypeName(FieldNames.PAGE_NUMBER)?.let(::TextFieldWrapper)
    val parents = document.fieldByTypeName(FieldNames.PARENTS)?.let(::TextFieldWrapper)
    val givenNames = document.fieldByTypeName(FieldNames.GIVEN_NAMES)?.let(::TextFieldWrapper)
    /**
     * Fingerprint, like Photo, Barcode, Signature and RawMRZ below, is wrapped in a plain
     * FieldWrapper instead of TextFieldWrapper, so these five properties offer only what
     * FieldWrapper exposes.
     */
    val fingerprint = document.fieldByTypeName(FieldNames.FINGERPRINT)?.let(::FieldWrapper)
    val birthDate = document.fieldByTypeName(FieldNames.BIRTH_DATE)?.let(::TextFieldWrapper)
    val id = document.fieldByTypeName(FieldNames.ID)?.let(::TextFieldWrapper)
    val photo = document.fieldByTypeName(FieldNames.PHOTO)?.let(::FieldWrapper)
    val barcode = document.fieldByTypeName(FieldNames.BARCODE)?.let(::FieldWrapper)
    val signature = document.fieldByTypeName(FieldNames.SIGNATURE)?.let(::FieldWrapper)
    val rawMRZ = document.fieldByTypeName(FieldNames.RAW_MRZ)?.let(::FieldWrapper)
    /**
     * Unlike the field properties, mrz is non-null: the !! throws a NullPointerException when no
     * child of document type "MRZ" exists, which aborts construction of the whole BrIdCardBack.
     * The child type is a literal here and is not part of FieldNames.
     */
    val mrz = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * Both constants hold the same string, and NormalizedFieldNames reads DOCUMENT_TYPE, so
     * editing only DOCUMENT_NORMALIZED_TYPE leaves every normalized name unchanged.
     */
    companion object {
        const val DOCUMENT_TYPE = "BrIdCardBack"
        const val DOCUMENT_NORMALIZED_TYPE = "BrIdCardBack"
    }

    /**
     * These strings are the exact type names passed to fieldByTypeName; renaming one makes the
     * matching property above come back null for documents that still use the old name.
     */
    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val PLACE_OF_ORIGIN = "PlaceOfOrigin"
        const val DRIVER_LICENSE_NUMBER = "DriverLicenseNumber"
        const val MILITARY_CERTIFICATE_NUMBER = "MilitaryCertificateNumber"
        const val WORK_CARD_NUMBER = "WorkCardNumber"
        const val WORK_CARD_SERIES = "WorkCardSeries"
        const val VOTER_REGISTRATION_NUMBER = "VoterRegistrationNumber"
        const val PROFESSIONAL_IDENTITY_NUMBER = "ProfessionalIdentityNumber"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val CIVIL_REGISTRY_DETAILS = "CivilRegistryDetails"
        const val STATE_CODE = "StateCode"
        const val HEALTH_CARD_NUMBER = "HealthCardNumber"
        const val SOCIAL_SECURITY_NUMBER = "SocialSecurityNumber"
        const val TAXPAYER_NUMBER = "TaxpayerNumber"
        const val PLACE_OF_ISSUE = "PlaceOfIssue"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val ISSUE_DATE = "IssueDate"
        const val EXPIRY_DATE = "ExpiryDate"
        const val PAGE_NUMBER = "PageNumber"
        const val PARENTS = "Parents"
        const val GIVEN_NAMES = "GivenNames"
        const val FINGERPRINT = "Fingerprint"
        const val BIRTH_DATE = "BirthDate"
        const val ID = "ID"
        const val PHOTO = "Photo"
        const val BARCODE = "Barcode"
        const val SIGNATURE = "Signature"
        const val RAW_MRZ = "RawMRZ"
    }

    /**
     * Each entry is a compile-time constant made of DOCUMENT_TYPE, a dot and the plain field name,
     * for example "BrIdCardBack" and "Birthplace" give "BrIdCardBack.Birthplace".
     */
    object NormalizedFieldNames {
        const val BIRTHPLACE = "$DOCUMENT_TYPE.${FieldNames.BIRTHPLACE}"
        const val PLACE_OF_ORIGIN = "$DOCUMENT_TYPE.${FieldNames.PLACE_OF_ORIGIN}"
        const val DRIVER_LICENSE_NUMBER = "$DOCUMENT_TYPE.${FieldNames.DRIVER_LICENSE_NUMBER}"
        const val MILITARY_CERTIFICATE_NUMBER = "$DOCUMENT_TYPE.${FieldNames.MILITARY_CERTIFICATE_NUMBER}"
        const val WORK_CARD_NUMBER = "$DOCUMENT_TYPE.${FieldNames.WORK_CARD_NUMBER}"
        const val WORK_CARD_SERIES = "$DOCUMENT_TYPE.${FieldNames.WORK_CARD_SERIES}"
        const val VOTER_REGISTRATION_NUMBER = "$DOCUMENT_TYPE.${FieldNames.VOTER_REGISTRATION_NUMBER}"
        const val PROFESSIONAL_IDENTITY_NUMBER = "$DOCUMENT_TYPE.${FieldNames.PROFESSIONAL_IDENTITY_NUMBER}"
        const val PERSONAL_NUMBER = "$DOCUMENT_TYPE.${FieldNames.PERSONAL_NUMBER}"
        const val CIVIL_REGISTRY_DETAILS = "$DOCUMENT_TYPE.${FieldNames.CIVIL_REGISTRY_DETAILS}"
        const val STATE_CODE = "$DOCUMENT_TYPE.${FieldNames.STATE_CODE}"
        const val HEALTH_CARD_NUMBER = "$DOCUMENT_TYPE.${FieldNames.HEALTH_CARD_NUMBER}"
        const val SOCIAL_SECURITY_NUMBER = "$DOCUMENT_TYPE.${FieldNames.SOCIAL_SECURITY_NUMBER}"
        const val TAXPAYER_NUMBER = "$DOCUMENT_TYPE.${FieldNames.TAXPAYER_NUMBER}"
        const val PLACE_OF_ISSUE = "$DOCUMENT_TYPE.${FieldNames.PLACE_OF_ISSUE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val ISSUE_DATE = "$DOCUMENT_TYPE.${FieldNames.ISSUE_DATE}"
        const val EXPIRY_DATE = "$DOCUMENT_TYPE.${FieldNames.EXPIRY_DATE}"
        const val PAGE_NUMBER = "$DOCUMENT_TYPE.${FieldNames.PAGE_NUMBER}"
        const val PARENTS = "$DOCUMENT_TYPE.${FieldNames.PARENTS}"
        const val GIVEN_NAMES = "$DOCUMENT_TYPE.${FieldNames.GIVEN_NAMES}"
        /**
         * The image-like fields get normalized names in the same way as text fields, for example
         * "BrIdCardBack.Fingerprint".
         */
        const val FINGERPRINT = "$DOCUMENT_TYPE.${FieldNames.FINGERPRINT}"
        const val BIRTH_DATE = "$DOCUMENT_TYPE.${FieldNames.BIRTH_DATE}"
        const val ID = "$DOCUMENT_TYPE.${FieldNames.ID}"
        const val PHOTO = "$DOCUMENT_TYPE.${FieldNames.PHOTO}"
        const val BARCODE = "$DOCUMENT_TYPE.${FieldNames.BARCODE}"
        const val SIGNATURE = "$DOCUMENT_TYPE.${FieldNames.SIGNATURE}"
        /**
         * The last entry follows the same pattern and gives "BrIdCardBack.RawMRZ"; the MRZ child
         * itself has no entry here or in FieldNames.
         */
        const val RAW_MRZ = "$DOCUMENT_TYPE.${FieldNames.RAW_MRZ}"
    }
}
