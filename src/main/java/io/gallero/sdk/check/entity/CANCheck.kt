package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Wrapper for "CANCheck" documents. Four fields are passed through wrapField, and two are optional
 * and may be null.
 */
class CANCheck(
    document: GenericDocument
) : Check(document) {

    companion object {

        /**
         * CANCheck document type
         */
        const val DOCUMENT_TYPE = "CANCheck"

        /**
         * Equal to DOCUMENT_TYPE. It is the prefix of every NormalizedFieldNames value, e.g.
         * "CANCheck.TransitNumber".
         */
        const val DOCUMENT_NORMALIZED_TYPE = "CANCheck"
    }

    /**
     * Expression body returning DOCUMENT_TYPE. The inferred return type is String, matching the
     * explicit overrides in the other check classes.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    /**
     * Account number field
     *
     * This is a required field
     */
    val accountNumber: TextFieldWrapper? =
        document.fieldByTypeName("AccountNumber").let {
            // Required. The nullable lookup result is handed to wrapField without a null check,
            // and wrapField decides how absence is treated.
            wrapField(it, it)
        }

    /**
     * Bank number field
     * This is a required field
     */
    val bankNumber: TextFieldWrapper? =
        document.fieldByTypeName("BankNumber").let {
            // Required bank number, wrapped the same way as accountNumber.
            wrapField(it, it)
        }

    /**
     * Cheque number field
     * This is a required field
     */
    val chequeNumber: TextFieldWrapper? =
        document.fieldByTypeName("ChequeNumber").let {
            // Required cheque number. The key string must match FieldNames.CHEQUE_NUMBER.
            wrapField(it, it)
        }

    /**
     * Designation number field
     */
    val designationNumber: TextFieldWrapper? =
        document.fieldByTypeName("DesignationNumber")?.let {
            // Optional. The ?.let makes the property null when "DesignationNumber" is absent, with
            // no call to wrapField.
            TextFieldWrapper(it)
        }

    /**
     * Transaction code field
     */
    val transactionCode: TextFieldWrapper? =
        document.fieldByTypeName("TransactionCode")?.let {
            // Optional here, unlike AUSCheck and INDCheck, where the same field name goes through
            // wrapField.
            TextFieldWrapper(it)
        }

    /**
     * Transit number field
     * This is a required field
     */
    val transitNumber: TextFieldWrapper? =
        document.fieldByTypeName("TransitNumber").let {
            // Required transit number, wrapped unconditionally.
            wrapField(it, it)
        }

    /**
     * Field names as looked up in the document. This object hides Check.FieldNames within this
     * class.
     */
    object FieldNames {
        /**
         * Account number field
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String =
            "AccountNumber"

        /**
         * Bank number field
         * This is a required field
         */
        const val BANK_NUMBER: String = "BankNumber"

        /**
         * Cheque number field
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "ChequeNumber"

        /**
         * Designation number field
         */
        const val DESIGNATION_NUMBER: String =
            "DesignationNumber"

        /**
         * Transaction code field
         */
        const val TRANSACTION_CODE: String = "TransactionCode"

        /**
         * Transit number field
         * This is a required field
         */
        const val TRANSIT_NUMBER: String = "TransitNumber"
    }

    /**
     * Values are "CANCheck." followed by the matching FieldNames value. Renaming a field needs
     * both objects changed.
     */
    object NormalizedFieldNames {
        /**
         * Account number field
         *
         * This is a required field
         */
        const val ACCOUNT_NUMBER: String =
            "CANCheck.AccountNumber"

        /**
         * Bank number field
         * This is a required field
         */
        const val BANK_NUMBER: String = "CANCheck.BankNumber"

        /**
         * Cheque number field
         * This is a required field
         */
        const val CHEQUE_NUMBER: String = "CANCheck.ChequeNumber"

        /**
         * Designation number field
         */
        const val DESIGNATION_NUMBER: String =
            "CANCheck.DesignationNumber"

        /**
         * Transaction code field
         */
        const val TRANSACTION_CODE: String =
            "CANCheck.TransactionCode"

        /**
         * Transit number field
         * This is a required field
         */
        const val TRANSIT_NUMBER: String =
            "CANCheck.TransitNumber"
    }

}
