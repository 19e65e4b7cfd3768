package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wrapper for "INDCheck" documents. Three fields are wrapped as required and sortNumber is
 * optional.
 */
class INDCheck(document: GenericDocument) : Check(document) {

    companion object {

        /**
         * INDCheck document type
         */
        const val DOCUMENT_TYPE: String = "INDCheck"
        /**
         * Equal to DOCUMENT_TYPE and used as the prefix in NormalizedFieldNames, e.g.
         * "INDCheck.SortNumber".
         */
        const val DOCUMENT_NORMALIZED_TYPE: String = "INDCheck"
    }

    /**
     * Ties this wrapper to the "INDCheck" document type.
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
            // Required. The nullable lookup result goes straight to wrapField.
            wrapField(it, it)
        }

    /**
     * Serial number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val serialNumber: TextFieldWrapper? =
        document.fieldByTypeName("SerialNumber").let {
            // Required serial number, wrapped unconditionally.
            wrapField(it, it)
        }

    /**
     * Sort number field
     */
    val sortNumber: TextFieldWrapper? = document.fieldByTypeName("SortNumber")?.let {
        // Optional. The ?.let leaves it null when "SortNumber" is missing.
        TextFieldWrapper(it)
    }

    /**
     * Transaction code field.<br/><br/>
     *
     *
     * This is a required field
     */
    val transactionCode: TextFieldWrapper? =
        document.fieldByTypeName("TransactionCode").let {
            // Required here, whereas CANCheck treats the same field name as optional.
            wrapField(it, it)
        }

    /**
     * Lookup names. This object hides Check.FieldNames in this class.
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
         * Serial number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val SERIAL_NUMBER: String = "SerialNumber"

        /**
         * Sort number field
         */
        const val SORT_NUMBER: String = "SortNumber"

        /**
         * Transaction code field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val TRANSACTION_CODE: String = "TransactionCode"
    }

    /**
     * Values are "INDCheck." plus the FieldNames value.
     */
    object NormalizedFieldNames {

        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "INDCheck.AccountNumber"

        /**
         * Serial number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val SERIAL_NUMBER: String = "INDCheck.SerialNumber"

        /**
         * Sort number field
         */
        const val SORT_NUMBER: String = "INDCheck.SortNumber"

        /**
         * Transaction code field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val TRANSACTION_CODE: String = "INDCheck.TransactionCode"
    }

}
