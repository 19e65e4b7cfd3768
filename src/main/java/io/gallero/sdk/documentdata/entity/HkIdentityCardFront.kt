/*
 * Wraps a generic document of type HkIdentityCardFront, exposing eight text fields and a photo as
 * properties. Every property is built in init through a factory: TextFieldFactory for the text
 * fields and FieldFactory for the photo. Each factory call gets the result of one fieldByTypeName
 * lookup under the plain FieldNames key. No direct-wrap path is used here, so how a missing field
 * shows up depends on the factories alone. NormalizedFieldNames supplies type-qualified names for
 * outside use.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.FieldFactory
import io.gallero.sdk.sdkcoredocumentdata.TextFieldFactory

class HkIdentityCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Overrides the base property to return DOCUMENT_TYPE from the companion.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * Declared without initializers, so init must assign each property exactly once; photo is the
     * only FieldWrapper.
     */
    val birthDate: TextFieldWrapper?
    val gender: TextFieldWrapper?
    val givenNames: TextFieldWrapper?
    val givenNamesInChineseCode: TextFieldWrapper?
    val id: TextFieldWrapper?
    val idSymbols: TextFieldWrapper?
    val initialRegistrationDate: TextFieldWrapper?
    val issueDate: TextFieldWrapper?
    val photo: FieldWrapper?

    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val GIVEN_NAMES_IN_CHINESE_CODE = "GivenNamesInChineseCode"
        const val ID = "ID"
        // The key text is "IDSymbols", spelled differently from the constant name, and lookups
        // match this exact string.
        const val ID_SYMBOLS = "IDSymbols"
        const val INITIAL_REGISTRATION_DATE = "InitialRegistrationDate"
        const val ISSUE_DATE = "IssueDate"
        const val PHOTO = "Photo"
    }

    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        /**
         * For example, this resolves to "HkIdentityCardFront.GivenNamesInChineseCode", the
         * normalized type prefix followed by a dot and the plain name.
         */
        const val GIVEN_NAMES_IN_CHINESE_CODE =
            "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES_IN_CHINESE_CODE}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ID_SYMBOLS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID_SYMBOLS}"
        const val INITIAL_REGISTRATION_DATE =
            "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.INITIAL_REGISTRATION_DATE}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
    }

    init {
        // Each block does one lookup and reuses it for both factory arguments, so the document is
        // searched once per property.
        birthDate = run {
            val field = document.fieldByTypeName(FieldNames.BIRTH_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        gender = run {
            val field = document.fieldByTypeName(FieldNames.GENDER)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        givenNames = run {
            val field = document.fieldByTypeName(FieldNames.GIVEN_NAMES)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        givenNamesInChineseCode = run {
            val field = document.fieldByTypeName(FieldNames.GIVEN_NAMES_IN_CHINESE_CODE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        id = run {
            val field = document.fieldByTypeName(FieldNames.ID)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        idSymbols = run {
            val field = document.fieldByTypeName(FieldNames.ID_SYMBOLS)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        initialRegistrationDate = run {
            val field = document.fieldByTypeName(FieldNames.INITIAL_REGISTRATION_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        issueDate = run {
            val field = document.fieldByTypeName(FieldNames.ISSUE_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        // The only image field: FieldFactory receives the lookup result as imageDataFieldJava,
        // matching photo's FieldWrapper type.
        photo = run {
            val field = document.fieldByTypeName(FieldNames.PHOTO)

            FieldFactory.create(
                field = field,
                imageDataFieldJava = field
            )
        }
    }

    /**
     * DOCUMENT_NORMALIZED_TYPE prefixes NormalizedFieldNames and DOCUMENT_TYPE feeds
     * requiredDocumentType; they are separate constants with equal text.
     */
    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "HkIdentityCardFront"
        const val DOCUMENT_TYPE = "HkIdentityCardFront"
    }
}
