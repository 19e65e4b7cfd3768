package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wrapper for "FRACheck" documents. All three of its own fields go through wrapField.
 */
class FRACheck(document: GenericDocument) : Check(document) {

    companion object {

        /**
         * FRACheck document type
         */
        const val DOCUMENT_TYPE: String = "FRACheck"
        /**
         * Same as DOCUMENT_TYPE. It prefixes NormalizedFieldNames, e.g. "FRACheck.RoutingNumber".
         */
        const val DOCUMENT_NORMALIZED_TYPE: String = "FRACheck"
    }

    /**
     * Binds this wrapper to the "FRACheck" document type.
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
            // Required. The lookup result may be null and is still passed to wrapField, which
            // handles absence.
            wrapField(it, it)
        }

    /**
     * Cheque number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val chequeNumber: TextFieldWrapper? =
        document.fieldByTypeName("ChequeNumber").let {
            // Required cheque number, wrapped unconditionally.
            wrapField(it, it)
        }

    /**
     * Routing number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val routingNumber: TextFieldWrapper? =
        document.fieldByTypeName("RoutingNumber").let {
            // Required routing number. The key must equal FieldNames.ROUTING_NUMBER.
            wrapField(it, it)
        }

    /**
     * Names used for lookup. This object hides Check.FieldNames inside this class.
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
         * Cheque number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "ChequeNumber"

        /**
         * Routing number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ROUTING_NUMBER: String = "RoutingNumber"
    }

    /**
     * Each value is "FRACheck." plus the FieldNames value. Keep the two objects aligned.
     */
    object NormalizedFieldNames {

        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String = "FRACheck.AccountNumber"


        /**
         * Cheque number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "FRACheck.ChequeNumber"

        /**
         * Routing number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ROUTING_NUMBER: String = "FRACheck.RoutingNumber"
    }

}
