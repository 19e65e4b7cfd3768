/*
 * Wraps a GenericDocument of type DeResidencePermitBack and exposes its fields and two nested
 * child documents as typed properties. Everything is looked up at construction: fields by
 * FieldNames key, and children by the type names "MRZ" and "ParsedDeAddress". Birth date, gender,
 * nationality and remarks may be absent and then stay null. Every other field and both children
 * are required, and a missing one throws.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DeResidencePermitBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * The !! on a required field throws NullPointerException as soon as the document lacks it.
     * Initialisers run in declaration order, so later lookups are skipped.
     */
    val address: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ADDRESS)!!)
    /**
     * This is optional, unlike on DePassport: a missing birth date gives null rather than an
     * exception.
     */
    val birthDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.BIRTH_DATE)?.let(::TextFieldWrapper)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val eyeColor: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.EYE_COLOR)!!)
    val gender: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GENDER)?.let(::TextFieldWrapper)
    val height: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.HEIGHT)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val nationality: TextFieldWrapper? = document.fieldByTypeName(FieldNames.NATIONALITY)?.let(::TextFieldWrapper)
    val rawMRZ: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
    val remarks: TextFieldWrapper? = document.fieldByTypeName(FieldNames.REMARKS)?.let(::TextFieldWrapper)


    /**
     * This is a required child document found by type name. It sits alongside the rawMRZ text
     * field above.
     */
    val mrz: MRZ
    = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * This is the second required child document. If no child has the type "ParsedDeAddress",
     * construction throws even when the address text field is present.
     */
    val parsedDeAddress: ParsedDeAddress
    = ParsedDeAddress(document.childByDocumentType("ParsedDeAddress")!!)

    object FieldNames {
        const val ADDRESS = "Address"
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val EYE_COLOR = "EyeColor"
        const val GENDER = "Gender"
        const val HEIGHT = "Height"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val NATIONALITY = "Nationality"
        const val RAW_MRZ = "RawMRZ"
        const val REMARKS = "Remarks"
    }

    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot and the FieldNames value, such as
     * "DeResidencePermitBack.EyeColor".
     */
    object NormalizedFieldNames {
        const val ADDRESS = "DeResidencePermitBack.Address"
        const val BIRTHPLACE = "DeResidencePermitBack.Birthplace"
        const val BIRTH_DATE = "DeResidencePermitBack.BirthDate"
        const val EYE_COLOR = "DeResidencePermitBack.EyeColor"
        const val GENDER = "DeResidencePermitBack.Gender"
        const val HEIGHT = "DeResidencePermitBack.Height"
        const val ISSUING_AUTHORITY = "DeResidencePermitBack.IssuingAuthority"
        const val NATIONALITY = "DeResidencePermitBack.Nationality"
        const val RAW_MRZ = "DeResidencePermitBack.RawMRZ"
        const val REMARKS = "DeResidencePermitBack.Remarks"
    }

    /**
     * Passes DOCUMENT_TYPE to the base wrapper as the document type this class expects.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitBack"
        const val DOCUMENT_TYPE = "DeResidencePermitBack"
    }
}
