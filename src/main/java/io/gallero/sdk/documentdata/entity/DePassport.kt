/*
 * Wraps a GenericDocument of type DePassport and exposes its fields, plus one nested MRZ child
 * document, as typed properties. At construction, each field is found with fieldByTypeName using a
 * FieldNames key. The child is found with childByDocumentType using the type name "MRZ". Only the
 * maiden name may be missing. Any other absent field, or an absent MRZ child, makes construction
 * throw, so every non-null property is guaranteed once an instance exists.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DePassport(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Properties initialise in declaration order. The first required field that is missing throws
     * NullPointerException through !!, and the later lookups never run.
     */
    val birthDate: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val countryCode: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.COUNTRY_CODE)!!)
    val expiryDate: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val gender: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    val issueDate: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    /**
     * Optional field: a null lookup result leaves maidenName null instead of failing construction.
     */
    val maidenName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let(::TextFieldWrapper)
    val nationality: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val passportType: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.PASSPORT_TYPE)!!)
    /**
     * The photo and signature are wrapped as plain FieldWrapper, unlike the text fields around
     * them.
     */
    val photo: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    /**
     * rawMRZ is a text field of this document, separate from the mrz property below, which wraps a
     * whole child document. Both are required.
     */
    val rawMRZ: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
    val signature: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)


    /**
     * This is looked up among the child documents by type name, not among the fields. The literal
     * "MRZ" is not in FieldNames, and a missing child throws at construction like a missing
     * required field.
     */
    val mrz: MRZ
    = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * These are the type names used for the field lookups above. A key that does not match the
     * document yields null, which is fatal for every field except MAIDEN_NAME.
     */
    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PASSPORT_TYPE = "PassportType"
        const val PHOTO = "Photo"
        const val RAW_MRZ = "RawMRZ"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Each value joins DOCUMENT_NORMALIZED_TYPE, a dot and the FieldNames value. For example,
     * "DePassport" and "IssueDate" give "DePassport.IssueDate".
     */
    object NormalizedFieldNames {
        const val BIRTHPLACE = "DePassport.Birthplace"
        const val BIRTH_DATE = "DePassport.BirthDate"
        const val COUNTRY_CODE = "DePassport.CountryCode"
        const val EXPIRY_DATE = "DePassport.ExpiryDate"
        const val GENDER = "DePassport.Gender"
        const val GIVEN_NAMES = "DePassport.GivenNames"
        const val ID = "DePassport.ID"
        const val ISSUE_DATE = "DePassport.IssueDate"
        const val ISSUING_AUTHORITY = "DePassport.IssuingAuthority"
        const val MAIDEN_NAME = "DePassport.MaidenName"
        const val NATIONALITY = "DePassport.Nationality"
        const val PASSPORT_TYPE = "DePassport.PassportType"
        const val PHOTO = "DePassport.Photo"
        const val RAW_MRZ = "DePassport.RawMRZ"
        const val SIGNATURE = "DePassport.Signature"
        const val SURNAME = "DePassport.Surname"
    }

    /**
     * Passes DOCUMENT_TYPE to the base wrapper as the document type this class expects.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
        const val DOCUMENT_TYPE = "DePassport"
    }
}
