/*
 * Turns a generic document into a typed barcode wrapper chosen by the document's type name, with
 * the extension offering the same lookup as a method call.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * This is the library of all known barcode-related generic document types.
 */
object BarcodeDocumentLibrary {

    /**
     * Each supported name builds a fresh wrapper around the given document.
     */
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
        // Names must match exactly and case-sensitively, so "swissqr" throws AssertionError
        // instead of returning null.
        return when (genericDocument.type.name) {
            "MedicalCertificate" -> MedicalCertificate(genericDocument)
            "SwissQR" -> SwissQR(genericDocument)
            "GS1" -> GS1(genericDocument)
            "HIBC" -> HIBC(genericDocument)
            "SEPA" -> SEPA(genericDocument)
            "AAMVA" -> AAMVA(genericDocument)
            "DEMedicalPlan" -> DEMedicalPlan(genericDocument)
            "VCard" -> VCard(genericDocument)
            "BoardingPass" -> BoardingPass(genericDocument)
            "IDCardPDF417" -> IDCardPDF417(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
    }

    /**
     * Lets callers write doc.wrap() and fails on unknown types just as the function does.
     */
    fun GenericDocument.wrap(): GenericDocumentWrapper = wrapperFromGenericDocument(this)
}
