package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wraps a GenericDocument whose fields are read once, at construction, into the properties below.
 * Base Check properties (fontType, rawString) are initialised before these.
 */
class AUSCheck(document: GenericDocument) : Check(document) {

    companion object {
        /**
         * AUSCheck document type
         */
        const val DOCUMENT_TYPE = "AUSCheck"
        /**
         * Same value as DOCUMENT_TYPE. NormalizedFieldNames below prefix each field name with it
         * and a dot, e.g. "AUSCheck" + "." + "BSB" gives "AUSCheck.BSB".
         */
        const val DOCUMENT_NORMALIZED_TYPE = "AUSCheck"
    }

    /**
     * Returns DOCUMENT_TYPE, so this wrapper is tied to documents of type "AUSCheck".
     */
    override val requiredDocumentType: String get() {
        return DOCUMENT_TYPE
    }

    /**
     * Account number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val accountNumber: TextFieldWrapper? =
        document.fieldByTypeName("AccountNumber").let {
            // Required field. The lookup result goes to wrapField even when it is null, because
            // there is no ?. before let. What happens on a missing field is decided by wrapField,
            // not here.
            wrapField(it, it)
        }

    /**
     * Aux domestic field
     */
    val auxDomestic: TextFieldWrapper? =
        document.fieldByTypeName("AuxDomestic")?.let {
            // Optional field. The ?.let skips wrapping, so the property is null when the document
            // has no "AuxDomestic" field.
            TextFieldWrapper(it)
        }

    /**
     * BSB field.<br/><br/>
     *
     *
     * This is a required field
     */
    val bsb: TextFieldWrapper? = document.fieldByTypeName("BSB").let {
        // Required field, passed to wrapField unconditionally like accountNumber. The lookup key
        // must stay equal to FieldNames.BSB.
        wrapField(it, it)
    }

    /**
     * Extra aux domestic field
     */
    val extraAuxDomestic: TextFieldWrapper? =
        document.fieldByTypeName("ExtraAuxDomestic")?.let {
            // Optional field, null when absent.
            TextFieldWrapper(it)
        }

    /**
     * Transaction code field
     */
    val transactionCode: TextFieldWrapper? =
        document.fieldByTypeName("TransactionCode").let {
            // Handled as required (wrapField), although the KDoc above does not mark it required.
            wrapField(it, it)
        }

    /**
     * Type-local names passed to fieldByTypeName. This nested object hides Check.FieldNames inside
     * this class, so base field names must be reached through Check.FieldNames.
     */
    object FieldNames {
        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "AccountNumber"

        /**
         * Aux domestic field
         */
        const val AUX_DOMESTIC: String = "AuxDomestic"

        /**
         * BSB field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val BSB: String = "BSB"

        /**
         * Extra aux domestic field
         */
        const val EXTRA_AUX_DOMESTIC: String = "ExtraAuxDomestic"

        /**
         * Transaction code field
         */
        const val TRANSACTION_CODE: String = "TransactionCode"
    }

    /**
     * Each value is DOCUMENT_NORMALIZED_TYPE plus "." plus the matching FieldNames entry. Keep
     * both objects in step when renaming a field.
     */
    object NormalizedFieldNames {

        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "AUSCheck.AccountNumber"

        /**
         * Aux domestic field
         */
        const val AUX_DOMESTIC: String = "AUSCheck.AuxDomestic"

        /**
         * BSB field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val BSB: String = "AUSCheck.BSB"

        /**
         * Extra aux domestic field
         */
        const val EXTRA_AUX_DOMESTIC: String = "AUSCheck.ExtraAuxDomestic"

        /**
         * Transaction code field
         */
        const val TRANSACTION_CODE: String = "AUSCheck.TransactionCode"
    }
}
