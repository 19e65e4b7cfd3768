/*
 * Wraps a "CnPermanentResidentCardFront" GenericDocument and turns its fields into properties.
 * Each property is found once, by its FieldNames type name, during construction. It reads no child
 * documents, so none of its own property initializers can throw for a missing child. Only
 * IssuingAuthority uses ?.let and is null when absent. Every other field, including Photo, hands
 * the raw lookup result to a factory.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.FieldWrapperFactory
import io.gallero.sdk.sdkcoredocumentdata.TextFieldWrapperFactory

class CnPermanentResidentCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Recomputed on each access because it is a getter; it returns the same string as
     * DOCUMENT_NORMALIZED_TYPE.
     */
    override val requiredDocumentType: String? get() = DOCUMENT_TYPE
    /**
     * Both factory arguments are the same possibly-null lookup result.
     */
    val birthDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.BIRTH_DATE).let { TextFieldWrapperFactory.wrap(it, it) }
    val gender: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GENDER).let { TextFieldWrapperFactory.wrap(it, it) }
    val givenNames: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GIVEN_NAMES).let { TextFieldWrapperFactory.wrap(it, it) }
    val id: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ID).let { TextFieldWrapperFactory.wrap(it, it) }
    /**
     * A missing IssuingAuthority yields null here, with no factory call.
     */
    val issuingAuthority: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)?.let { TextFieldWrapper(it) }
    val nationality: TextFieldWrapper? = document.fieldByTypeName(FieldNames.NATIONALITY).let { TextFieldWrapperFactory.wrap(it, it) }
    /**
     * Photo is the one non-text field; it goes through FieldWrapperFactory and is typed as
     * FieldWrapper.
     */
    val photo: FieldWrapper? = document.fieldByTypeName(FieldNames.PHOTO).let { FieldWrapperFactory.wrap(it, it) }
    val validFrom: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_FROM).let { TextFieldWrapperFactory.wrap(it, it) }
    val validUntil: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_UNTIL).let { TextFieldWrapperFactory.wrap(it, it) }

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "CnPermanentResidentCardFront"
        const val DOCUMENT_TYPE = "CnPermanentResidentCardFront"
    }

    /**
     * Keys for fieldByTypeName; each one also feeds the matching NormalizedFieldNames entry, so a
     * rename changes both.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val VALID_FROM = "ValidFrom"
        const val VALID_UNTIL = "ValidUntil"
    }

    /**
     * Dot-joined with the type, e.g. NATIONALITY becomes
     * "CnPermanentResidentCardFront.Nationality".
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val VALID_FROM = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VALID_FROM}"
        const val VALID_UNTIL = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VALID_UNTIL}"
    }
}
