package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wrapper for "KWTCheck" documents. All three of its fields are required and go through wrapField.
 */
class KWTCheck(
    document: GenericDocument
) : Check(document) {

    companion object {

        /**
         * KWTCheck document type
         */
        const val DOCUMENT_TYPE = "KWTCheck"

        /**
         * Equal to DOCUMENT_TYPE. It prefixes NormalizedFieldNames, e.g. "KWTCheck.SortCode".
         */
        const val DOCUMENT_NORMALIZED_TYPE = "KWTCheck"
    }

    /**
     * Returns DOCUMENT_TYPE, with String inferred.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    /**
     * Account number field
     *
     * This is a required field
     */
    val accountNumber = document.fieldByTypeName("AccountNumber").let {
        // There is no declared type here, so the property type is whatever wrapField returns.
        wrapField(it, it)
    }

    /**
     * Cheque number field
     *
     * This is a required field
     */
    val chequeNumber = document.fieldByTypeName("ChequeNumber").let {
        // Required cheque number. The nullable lookup result is passed to wrapField unchecked.
        wrapField(it, it)
    }

    /**
     * Sort code field
     *
     * This is a required field
     */
    val sortCode = document.fieldByTypeName("SortCode").let {
        // Required sort code. The key must match FieldNames.SORT_CODE.
        wrapField(it, it)
    }


    /**
     * Lookup names. This object hides Check.FieldNames in this class.
     */
    object FieldNames {
        /**
         * Account number field
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "AccountNumber"

        /**
         * Cheque number field
         *
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "ChequeNumber"

        /**
         * Sort code field
         *
         * This is a required field
         */
        const val SORT_CODE: String = "SortCode"

    }

    /**
     * Values are "KWTCheck." plus the FieldNames value.
     */
    object NormalizedFieldNames {

        /**
         * Account number field
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "KWTCheck.AccountNumber"

        /**
         * Cheque number field
         *
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "KWTCheck.ChequeNumber"

        /**
         * Sort code field
         *
         * This is a required field
         */
        const val SORT_CODE: String = "KWTCheck.SortCode"

    }

}
