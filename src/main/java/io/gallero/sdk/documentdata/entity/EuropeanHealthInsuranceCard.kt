/*
 * Maps the fields of an EuropeanHealthInsuranceCard generic document onto typed properties. Each
 * property is filled once in init by looking up its field under the FieldNames key. Barcode and
 * signature are wrapped directly as FieldWrapper and are null when the lookup finds nothing. The
 * nine text fields go through TextFieldFactory, which receives the same lookup result in both of
 * its arguments. NormalizedFieldNames gives the type-qualified form of each name for outside
 * callers; nothing in this class reads it.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.TextFieldFactory

class EuropeanHealthInsuranceCard(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Overrides the base property to return the companion's DOCUMENT_TYPE.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * barcode and signature are typed FieldWrapper and the rest TextFieldWrapper; every val lacks
     * an initializer and must be assigned exactly once in init.
     */
    val barcode: FieldWrapper?
    val birthDate: TextFieldWrapper?
    val cardNumber: TextFieldWrapper?
    val countryCode: TextFieldWrapper?
    val expiryDate: TextFieldWrapper?
    val givenNames: TextFieldWrapper?
    val issuerName: TextFieldWrapper?
    val issuerNumber: TextFieldWrapper?
    val personalNumber: TextFieldWrapper?
    val signature: FieldWrapper?
    val surname: TextFieldWrapper?

    object FieldNames {
        // Lookup keys for fieldByTypeName; each must equal the type name carried by the matching
        // field in the document.
        const val BARCODE = "Barcode"
        const val BIRTH_DATE = "BirthDate"
        const val CARD_NUMBER = "CardNumber"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val PERSONAL_NUMBER = "PersonalNumber"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    object NormalizedFieldNames {
        /**
         * For example, CARD_NUMBER resolves to "EuropeanHealthInsuranceCard.CardNumber"; the
         * prefix comes from DOCUMENT_NORMALIZED_TYPE, not DOCUMENT_TYPE.
         */
        const val BARCODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BARCODE}"
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val CARD_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CARD_NUMBER}"
        const val COUNTRY_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.COUNTRY_CODE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ISSUER_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUER_NAME}"
        const val ISSUER_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUER_NUMBER}"
        const val PERSONAL_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PERSONAL_NUMBER}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    init {
        // Unlike in EuropeanDriverLicenseFront, barcode is wrapped here as FieldWrapper rather
        // than TextFieldWrapper; ?.let leaves it null when no field matches.
        barcode =  run {
            document.fieldByTypeName(FieldNames.BARCODE)?.let { io.gallero.genericdocument.entity.FieldWrapper(it) }
        }
        // One lookup supplies both factory arguments, so field and textDataFieldJava always refer
        // to the same result.
        birthDate = run {
            val field = document.fieldByTypeName(FieldNames.BIRTH_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        cardNumber = run {
            val field = document.fieldByTypeName(FieldNames.CARD_NUMBER)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        countryCode = run {
            val field = document.fieldByTypeName(FieldNames.COUNTRY_CODE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        expiryDate = run {
            val field = document.fieldByTypeName(FieldNames.EXPIRY_DATE)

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
        issuerName = run {
            val field = document.fieldByTypeName(FieldNames.ISSUER_NAME)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        issuerNumber = run {
            val field = document.fieldByTypeName(FieldNames.ISSUER_NUMBER)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        personalNumber = run {
            val field = document.fieldByTypeName(FieldNames.PERSONAL_NUMBER)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        // signature takes the direct-wrap path, not FieldFactory, so no imageDataFieldJava
        // argument is given for it.
        signature =  run {
            document.fieldByTypeName(FieldNames.SIGNATURE)?.let { io.gallero.genericdocument.entity.FieldWrapper(it) }
        }
        surname = run {
            val field = document.fieldByTypeName(FieldNames.SURNAME)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
    }

    /**
     * Two constants with the same text: NormalizedFieldNames depends on the first, and
     * requiredDocumentType returns the second.
     */
    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "EuropeanHealthInsuranceCard"
        const val DOCUMENT_TYPE = "EuropeanHealthInsuranceCard"
    }
}
