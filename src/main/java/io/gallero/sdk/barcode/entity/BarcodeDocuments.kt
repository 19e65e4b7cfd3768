/*
 * Typed read-only views over the GenericDocument trees that barcode parsing yields, with one class
 * per document kind. Each class extends GenericDocumentWrapper and returns its DOCUMENT_TYPE
 * string as requiredDocumentType. Text properties go through the private text helper, which looks
 * up the field by type name with fieldByTypeName on every read. It wraps the field in a
 * TextFieldWrapper, or gives null when the document has no such field. Properties for nested parts
 * filter document.children by child type name and build a new list on each call, so reads always
 * reflect the wrapped document.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

// The typed wrappers of the barcode documents that BarcodeDocumentParser produces.

private fun GenericDocument.text(name: String): TextFieldWrapper? = fieldByTypeName(name)?.let { TextFieldWrapper(it) }

/**
 * German certificate of incapacity for work.
 */
class MedicalCertificate(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        /**
         * The type name this wrapper stands for, which requiredDocumentType returns; every other
         * class follows the same pattern with its own string.
         */
        const val DOCUMENT_TYPE = "MedicalCertificate"
    }

    /**
     * Only the document type is exposed; any fields of the certificate are reached through
     * document itself.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE
}

/**
 * Swiss QR bill.
 */
class SwissQR(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "SwissQR"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * The string passed to text must equal the field's type name exactly; a misspelt name does not
     * fail, it just yields null.
     */
    val iban: TextFieldWrapper? get() = document.text("IBAN")

    val creditorName: TextFieldWrapper? get() = document.text("CreditorName")

    val creditorPostalCode: TextFieldWrapper? get() = document.text("CreditorPostalCode")

    val creditorPlace: TextFieldWrapper? get() = document.text("CreditorPlace")

    val creditorCountry: TextFieldWrapper? get() = document.text("CreditorCountry")

    /**
     * Kept as a text field: the amount is not parsed into a number, so callers convert it and
     * handle an absent value.
     */
    val amount: TextFieldWrapper? get() = document.text("Amount")

    val currency: TextFieldWrapper? get() = document.text("Currency")

    val debtorName: TextFieldWrapper? get() = document.text("DebtorName")

    val referenceType: TextFieldWrapper? get() = document.text("ReferenceType")

    val reference: TextFieldWrapper? get() = document.text("Reference")

    val unstructuredMessage: TextFieldWrapper? get() = document.text("UnstructuredMessage")
}

/**
 * GS1 element string; each child document is one element (application identifier and raw value).
 */
class GS1(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "GS1"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * Children of any other type are skipped; an empty list means there are no Element children.
     */
    val elements: List<GenericDocument> get() = document.children.filter { it.type.name == "Element" }
}

/**
 * Health Industry Bar Code (HIBC LIC).
 */
class HIBC(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "HIBC"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val labelerIdentificationCode: TextFieldWrapper? get() = document.text("LabelerIdentificationCode")

    val productOrCatalogNumber: TextFieldWrapper? get() = document.text("ProductOrCatalogNumber")

    /**
     * The field name uses the upper-case ID form, unlike the property name; the lookup goes by the
     * string, not by the property.
     */
    val unitOfMeasureId: TextFieldWrapper? get() = document.text("UnitOfMeasureID")

    val lotNumber: TextFieldWrapper? get() = document.text("LotNumber")

    val expiryDate: TextFieldWrapper? get() = document.text("ExpiryDate")

    val secondaryData: TextFieldWrapper? get() = document.text("SecondaryData")
}

/**
 * EPC QR code of a SEPA credit transfer.
 */
class SEPA(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "SEPA"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * Version and CharacterSet come back as raw text, not as numbers or a charset; interpreting
     * them is up to the caller.
     */
    val version: TextFieldWrapper? get() = document.text("Version")

    val characterSet: TextFieldWrapper? get() = document.text("CharacterSet")

    val identification: TextFieldWrapper? get() = document.text("Identification")

    val bic: TextFieldWrapper? get() = document.text("BIC")

    val receiverName: TextFieldWrapper? get() = document.text("ReceiverName")

    val receiverIBAN: TextFieldWrapper? get() = document.text("ReceiverIBAN")

    val amount: TextFieldWrapper? get() = document.text("Amount")

    val purpose: TextFieldWrapper? get() = document.text("Purpose")

    val remittanceReference: TextFieldWrapper? get() = document.text("RemittanceReference")

    val remittanceText: TextFieldWrapper? get() = document.text("RemittanceText")

    val information: TextFieldWrapper? get() = document.text("Information")
}

/**
 * US / Canadian driver licence or ID card (AAMVA).
 */
class AAMVA(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "AAMVA"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val issuerIdentificationNumber: TextFieldWrapper? get() = document.text("IssuerIdentificationNumber")

    val version: TextFieldWrapper? get() = document.text("Version")

    /**
     * Picks the first child typed DriverLicense or IDCard in children order, so a document with
     * both yields whichever comes first; null when neither is present.
     */
    val driverLicense: GenericDocument? get() = document.children.firstOrNull { it.type.name == "DriverLicense" || it.type.name == "IDCard" }
}

/**
 * German medication plan (BMP); the children are the patient, the doctor and the medicines.
 */
class DEMedicalPlan(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "DEMedicalPlan"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val version: TextFieldWrapper? get() = document.text("Version")

    val documentId: TextFieldWrapper? get() = document.text("DocumentID")

    val language: TextFieldWrapper? get() = document.text("Language")

    /**
     * Only Medicine children are returned; the patient and doctor children are reachable only
     * through document.children.
     */
    val medicines: List<GenericDocument> get() = document.children.filter { it.type.name == "Medicine" }
}

/**
 * vCard contact. Fields that occur several times (phone numbers, emails) are all in [document].
 */
class VCard(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "VCard"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val version: TextFieldWrapper? get() = document.text("Version")

    val name: TextFieldWrapper? get() = document.text("Name")

    val formattedName: TextFieldWrapper? get() = document.text("FormattedName")

    val nickname: TextFieldWrapper? get() = document.text("Nickname")

    val birthday: TextFieldWrapper? get() = document.text("Birthday")

    val address: TextFieldWrapper? get() = document.text("Address")

    /**
     * Yields a single field for the name, since fieldByTypeName returns one; further phone numbers
     * have to be read from document directly.
     */
    val phoneNumber: TextFieldWrapper? get() = document.text("PhoneNumber")

    val email: TextFieldWrapper? get() = document.text("Email")

    val title: TextFieldWrapper? get() = document.text("Title")

    val role: TextFieldWrapper? get() = document.text("Role")

    val organization: TextFieldWrapper? get() = document.text("Organization")

    val note: TextFieldWrapper? get() = document.text("Note")

    val url: TextFieldWrapper? get() = document.text("URL")
}

/**
 * IATA bar coded boarding pass; each child document is one leg.
 */
class BoardingPass(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "BoardingPass"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val name: TextFieldWrapper? get() = document.text("Name")

    val electronicTicketIndicator: TextFieldWrapper? get() = document.text("ElectronicTicketIndicator")

    /**
     * Read as text from the field; it is neither derived from nor compared with the size of legs.
     */
    val numberOfLegs: TextFieldWrapper? get() = document.text("NumberOfLegs")

    /**
     * Each Leg child, in children order; other child types are dropped.
     */
    val legs: List<GenericDocument> get() = document.children.filter { it.type.name == "Leg" }
}

/**
 * PDF417 of an ID card.
 */
class IDCardPDF417(document: GenericDocument) : GenericDocumentWrapper(document) {
    companion object {
        const val DOCUMENT_TYPE = "IDCardPDF417"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    val documentCode: TextFieldWrapper? get() = document.text("DocumentCode")

    val lastName: TextFieldWrapper? get() = document.text("LastName")

    val firstName: TextFieldWrapper? get() = document.text("FirstName")

    val sex: TextFieldWrapper? get() = document.text("Sex")

    val documentNumber: TextFieldWrapper? get() = document.text("DocumentNumber")

    val copy: TextFieldWrapper? get() = document.text("Copy")

    val birthDate: TextFieldWrapper? get() = document.text("BirthDate")

    val dateIssued: TextFieldWrapper? get() = document.text("DateIssued")
}
