/*
 * Wraps a generic document of type CreditCard and resolves its three fields once, at construction,
 * by their type names. The card number must be present, while expiry date and cardholder name are
 * null when the document lacks them. CardNumber adds the validity check that
 * DefaultCreditCardScanner uses to discard results.
 */
package io.gallero.sdk.creditcard.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.creditcard.CreditCardScanningResult
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Typed view over a "CreditCard" document; the card number is required.
 */
class CreditCard(document: GenericDocument) : GenericDocumentWrapper(document) {

    override val requiredDocumentType: String get() = DOCUMENT_TYPE

    /**
     * Throws NullPointerException when the document has no CardNumber field, so no CreditCard can
     * be built for such a document.
     */
    val cardNumber: CardNumber = CardNumber(document.fieldByTypeName(FieldNames.CARD_NUMBER)!!)
    val expiryDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.EXPIRY_DATE)?.let { TextFieldWrapper(it) }
    val cardholderName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.CARDHOLDER_NAME)?.let { TextFieldWrapper(it) }

    /** The card number; it is valid when it passes the Luhn rule, null when it has no text. */
    class CardNumber(field: Field) : TextFieldWrapper(field) {
        /**
         * Missing text yields null rather than false, so callers such as DefaultCreditCardScanner
         * keep a card whose number field is empty.
         */
        fun isValid(): Boolean? = value?.let { CreditCardScanningResult.isLuhnValid(it) }
    }

    /**
     * These strings must match the field type names in the engine's documents, because
     * fieldByTypeName looks fields up by them.
     */
    object FieldNames {
        const val CARD_NUMBER = "CardNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val CARDHOLDER_NAME = "CardholderName"
    }

    companion object {
        const val DOCUMENT_TYPE = "CreditCard"
    }
}
