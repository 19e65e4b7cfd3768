/*
 * Wraps a GenericDocument of type DeIdCardFront and exposes its fields as typed properties. Every
 * property is resolved once, at construction, by looking up a FieldNames key with fieldByTypeName.
 * Every field except the maiden name is required, so a document missing any other field cannot be
 * wrapped.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Initialisers run top to bottom. The !! throws NullPointerException at the first required
     * field the document lacks, so no instance exists with a partly filled set of properties.
     */
    val birthDate: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val cardAccessNumber: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER)!!)
    val expiryDate: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    /**
     * This is the only optional field. When the lookup returns null, maidenName is null instead of
     * throwing, so callers must check it.
     */
    val maidenName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let(::TextFieldWrapper)
    val nationality: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    /**
     * The photo and signature use the plain FieldWrapper rather than TextFieldWrapper.
     */
    val photo: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val series: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SERIES)!!)
    val signature: FieldWrapper = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    /**
     * These are the keys passed to fieldByTypeName above. A key that does not match the document's
     * field type name makes the lookup return null.
     */
    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val SERIES = "Series"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE, a dot and the matching FieldNames value. For
     * example, "DeIdCardFront" + "." + "BirthDate" gives "DeIdCardFront.BirthDate".
     */
    object NormalizedFieldNames {
        const val BIRTHPLACE = "DeIdCardFront.Birthplace"
        const val BIRTH_DATE = "DeIdCardFront.BirthDate"
        const val CARD_ACCESS_NUMBER = "DeIdCardFront.CardAccessNumber"
        const val EXPIRY_DATE = "DeIdCardFront.ExpiryDate"
        const val GIVEN_NAMES = "DeIdCardFront.GivenNames"
        const val ID = "DeIdCardFront.ID"
        const val MAIDEN_NAME = "DeIdCardFront.MaidenName"
        const val NATIONALITY = "DeIdCardFront.Nationality"
        const val PHOTO = "DeIdCardFront.Photo"
        const val SERIES = "DeIdCardFront.Series"
        const val SIGNATURE = "DeIdCardFront.Signature"
        const val SURNAME = "DeIdCardFront.Surname"
    }

    /**
     * Passes DOCUMENT_TYPE to the base wrapper as the document type this class expects.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }
}
