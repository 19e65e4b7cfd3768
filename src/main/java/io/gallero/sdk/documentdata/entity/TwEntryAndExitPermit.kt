/*
 * Presents a generic document as a typed entry-and-exit permit. During construction, each field in
 * FieldNames is looked up once in the wrapped document and exposed as a nullable wrapper property,
 * and the nested MRZ child document is wrapped in its own type. FieldNames holds the plain type
 * names used for those lookups. NormalizedFieldNames holds the same names, each prefixed with the
 * document type and a dot.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Every property below is initialised in declaration order when an instance is created, so all
 * lookups run against the document passed in here.
 */
class TwEntryAndExitPermit(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        /** Document type */
        const val DOCUMENT_TYPE = "TwEntryAndExitPermit"
        /**
         * Holds the same string as DOCUMENT_TYPE, so the plain and normalized type names cannot be
         * told apart by value.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "TwEntryAndExitPermit"
    }

    /**
     * Supplies the base wrapper with the type string this subclass expects; what the base does
     * with it is decided there.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * Binary-content fields such as the barcodes, inspections, photo and raw MRZ use the plain
     * FieldWrapper, while readable fields use TextFieldWrapper. Each property is null when
     * fieldByTypeName finds no field of that name, because ?.let skips the wrapper.
     */
    val barcodeLeft = document.fieldByTypeName(FieldNames.BARCODE_LEFT)?.let(::FieldWrapper)
    val barcodeRight = document.fieldByTypeName(FieldNames.BARCODE_RIGHT)?.let(::FieldWrapper)
    /**
     * With a TextFieldWrapper, callers must still null-check the property itself before reading
     * its text, since a missing field yields null rather than an empty wrapper.
     */
    val birthDate = document.fieldByTypeName(FieldNames.BIRTH_DATE)?.let(::TextFieldWrapper)
    val countryCode = document.fieldByTypeName(FieldNames.COUNTRY_CODE)?.let(::TextFieldWrapper)
    val countryOfResidency = document.fieldByTypeName(FieldNames.COUNTRY_OF_RESIDENCY)?.let(::TextFieldWrapper)
    val documentType = document.fieldByTypeName(FieldNames.DOCUMENT_TYPE)?.let(::TextFieldWrapper)
    val entryInspection = document.fieldByTypeName(FieldNames.ENTRY_INSPECTION)?.let(::FieldWrapper)
    val exitInspection = document.fieldByTypeName(FieldNames.EXIT_INSPECTION)?.let(::FieldWrapper)
    val expiryDate = document.fieldByTypeName(FieldNames.EXPIRY_DATE)?.let(::TextFieldWrapper)
    val gender = document.fieldByTypeName(FieldNames.GENDER)?.let(::TextFieldWrapper)
    val givenNames = document.fieldByTypeName(FieldNames.GIVEN_NAMES)?.let(::TextFieldWrapper)
    val id = document.fieldByTypeName(FieldNames.ID)?.let(::TextFieldWrapper)
    val issueDate = document.fieldByTypeName(FieldNames.ISSUE_DATE)?.let(::TextFieldWrapper)
    val passportNumber = document.fieldByTypeName(FieldNames.PASSPORT_NUMBER)?.let(::TextFieldWrapper)
    val personalNumber = document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)?.let(::TextFieldWrapper)
    val photo = document.fieldByTypeName(FieldNames.PHOTO)?.let(::FieldWrapper)
    val rawMRZ = document.fieldByTypeName(FieldNames.RAW_MRZ)?.let(::FieldWrapper)
    val remarks = document.fieldByTypeName(FieldNames.REMARKS)?.let(::TextFieldWrapper)

    /**
     * Unlike the optional fields, this requires a child document of type "MRZ". If
     * childByDocumentType returns null, the !! makes construction throw a NullPointerException
     * instead of leaving mrz null.
     */
    val mrz = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * Keys passed to fieldByTypeName above; changing a value here changes which field each
     * property reads.
     */
    object FieldNames {
        const val DOCUMENT_TYPE = "DocumentType"
        const val COUNTRY_CODE = "CountryCode"
        const val ID = "ID"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val ENTRY_INSPECTION = "EntryInspection"
        const val BARCODE_LEFT = "BarcodeLeft"
        const val BARCODE_RIGHT = "BarcodeRight"
        const val BIRTH_DATE = "BirthDate"
        const val GENDER = "Gender"
        const val ISSUE_DATE = "IssueDate"
        const val PHOTO = "Photo"
        const val COUNTRY_OF_RESIDENCY = "CountryOfResidency"
        const val EXPIRY_DATE = "ExpiryDate"
        const val EXIT_INSPECTION = "ExitInspection"
        const val GIVEN_NAMES = "GivenNames"
        const val PASSPORT_NUMBER = "PassportNumber"
        const val REMARKS = "Remarks"
        const val RAW_MRZ = "RawMRZ"
    }

    /**
     * Each value is built at compile time from the two constant sets. For example, BIRTH_DATE
     * becomes "TwEntryAndExitPermit.BirthDate".
     */
    object NormalizedFieldNames {
        /**
         * Uses DOCUMENT_TYPE rather than DOCUMENT_NORMALIZED_TYPE as the prefix; the two are
         * currently equal, so changing only one of them would make these names diverge from that
         * constant.
         */
        const val DOCUMENT_TYPE = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.DOCUMENT_TYPE}"
        const val COUNTRY_CODE = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.COUNTRY_CODE}"
        const val ID = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.ID}"
        const val PERSONAL_NUMBER = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.PERSONAL_NUMBER}"
        const val ENTRY_INSPECTION = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.ENTRY_INSPECTION}"
        const val BARCODE_LEFT = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.BARCODE_LEFT}"
        const val BARCODE_RIGHT = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.BARCODE_RIGHT}"
        const val BIRTH_DATE = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.BIRTH_DATE}"
        const val GENDER = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.GENDER}"
        const val ISSUE_DATE = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.ISSUE_DATE}"
        const val PHOTO = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.PHOTO}"
        const val COUNTRY_OF_RESIDENCY = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.COUNTRY_OF_RESIDENCY}"
        const val EXPIRY_DATE = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.EXPIRY_DATE}"
        const val EXIT_INSPECTION = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.EXIT_INSPECTION}"
        const val GIVEN_NAMES = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.GIVEN_NAMES}"
        const val PASSPORT_NUMBER = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.PASSPORT_NUMBER}"
        const val REMARKS = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.REMARKS}"
        const val RAW_MRZ = "${TwEntryAndExitPermit.DOCUMENT_TYPE}.${FieldNames.RAW_MRZ}"
    }
}
