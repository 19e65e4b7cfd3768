package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wrapper for "ISRCheck" documents. All four of its fields go through wrapField, including the two
 * whose KDoc does not mark them required.
 */
class ISRCheck(
    document: GenericDocument
) : Check(document) {

    companion object {

        /**
         * ISRCheck document type
         */
        const val DOCUMENT_TYPE: String = "ISRCheck"
        /**
         * Same as DOCUMENT_TYPE. It prefixes NormalizedFieldNames, e.g. "ISRCheck.BranchNumber".
         */
        const val DOCUMENT_NORMALIZED_TYPE: String = "ISRCheck"

    }

    /**
     * Expression body, with String inferred from DOCUMENT_TYPE.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    /**
     * Account number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val accountNumber: TextFieldWrapper? =
        document.fieldByTypeName("AccountNumber").let {
            // Required. The lookup result is handed to wrapField even when null.
            wrapField(it, it)
        }

    /**
     * Bank number field.<br/><br/>
     */
    val bankNumber: TextFieldWrapper? =
        document.fieldByTypeName("BankNumber").let {
            // Passed through wrapField like the required fields, despite having no required note.
            wrapField(it, it)
        }

    /**
     * Branch number field.<br/><br/>
     *
     *
     * This is a required field
     */
    val branchNumber: TextFieldWrapper? =
        document.fieldByTypeName("BranchNumber").let {
            // Required branch number, wrapped unconditionally.
            wrapField(it, it)
        }

    /**
     * Cheque number field.<br/><br/>
     */
    val chequeNumber: TextFieldWrapper? =
        document.fieldByTypeName("ChequeNumber").let {
            // Also passed through wrapField, without a required note.
            wrapField(it, it)
        }

    /**
     * Lookup names. This object hides Check.FieldNames within this class.
     */
    object FieldNames {

        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String =
            "AccountNumber"

        /**
         * Bank number field.<br/><br/>
         */
        const val BANK_NUMBER: String =
            "BankNumber"

        /**
         * Branch number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val BRANCH_NUMBER: String =
            "BranchNumber"

        /**
         * Cheque number field.<br/><br/>
         */
        const val CHEQUE_NUMBER: String =
            "ChequeNumber"
    }

    /**
     * Each value is "ISRCheck." plus the FieldNames value. Rename both together.
     */
    object NormalizedFieldNames {

        /**
         * Account number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String =
            "ISRCheck.AccountNumber"

        /**
         * Bank number field.<br/><br/>
         */
        const val BANK_NUMBER: String =
            "ISRCheck.BankNumber"

        /**
         * Branch number field.<br/><br/>
         *
         *
         * This is a required field
         */
        const val BRANCH_NUMBER: String =
            "ISRCheck.BranchNumber"

        /**
         * Cheque number field.<br/><br/>
         */
        const val CHEQUE_NUMBER: String =
            "ISRCheck.ChequeNumber"
    }

}
