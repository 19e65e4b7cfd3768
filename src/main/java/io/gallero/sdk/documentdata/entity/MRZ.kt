/*
 * Two typed wrappers that look up their fields by type name on the wrapped document and hold each
 * one as a TextFieldWrapper, or null when there is none. The lookups run once, as the properties
 * are initialized, so a field added to the document afterwards does not appear in them. Each
 * wrapper names the document type it expects through requiredDocumentType.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Typed view over an "MRZ" document: the fields of a machine-readable zone as
 * [io.gallero.sdk.mrz.MrzParser] reads them. Fields the zone's format lacks are null.
 */
class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {

    override val requiredDocumentType: String get() = DOCUMENT_TYPE

    /**
     * Gives null whenever fieldByTypeName finds no field of that name, so callers must handle null
     * for every property.
     */
    private fun text(name: String) = document.fieldByTypeName(name)?.let { TextFieldWrapper(it) }

    val mrzDocumentType = text("MRZDocumentType")
    val documentTypeCode = text("DocumentTypeCode")
    val issuingAuthority = text("IssuingAuthority")
    val documentNumber = text("DocumentNumber")
    val surname = text("Surname")
    val givenNames = text("GivenNames")
    val birthDate = text("BirthDate")
    val gender = text("Gender")
    val expiryDate = text("ExpiryDate")
    val nationality = text("Nationality")
    val personalNumber = text("PersonalNumber")
    val optional1 = text("Optional1")
    val optional2 = text("Optional2")
    /**
     * These fields carry the "CheckDigit" name prefix by which DocumentVerifier picks check digits
     * out of all fields.
     */
    val checkDigitDocumentNumber = text("CheckDigitDocumentNumber")
    val checkDigitBirthDate = text("CheckDigitBirthDate")
    val checkDigitExpiryDate = text("CheckDigitExpiryDate")
    val checkDigitPersonalNumber = text("CheckDigitPersonalNumber")
    val checkDigitGeneral = text("CheckDigitGeneral")

    companion object {
        // Both constants hold the same string, so the plain and the normalized type names of this
        // document agree.
        const val DOCUMENT_TYPE = "MRZ"
        const val DOCUMENT_NORMALIZED_TYPE = "MRZ"
    }
}

/**
 * Typed view over a "ParsedDeAddress" document: a German address split into its parts.
 */
class ParsedDeAddress(document: GenericDocument) : GenericDocumentWrapper(document) {

    override val requiredDocumentType: String get() = DOCUMENT_TYPE

    private fun text(name: String) = document.fieldByTypeName(name)?.let { TextFieldWrapper(it) }

    val street = text("Street")
    val houseNumber = text("HouseNumber")
    val postalCode = text("PostalCode")
    val city = text("City")

    companion object {
        const val DOCUMENT_TYPE = "ParsedDeAddress"
        const val DOCUMENT_NORMALIZED_TYPE = "ParsedDeAddress"
    }
}
