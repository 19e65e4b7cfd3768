/*
 * Wraps a "DeHealthInsuranceCardFront" GenericDocument with five text properties, each resolved
 * once by type name while the object is built. CardAccessNumber is the only lookup done with ?.let
 * and stays null when missing. The other four pass the lookup result straight to
 * TextFieldWrapperFactory.wrap.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.TextFieldWrapperFactory

class DeHealthInsuranceCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = DOCUMENT_TYPE
    /**
     * ?.let skips wrapper creation and leaves null when the document has no CardAccessNumber
     * field.
     */
    val cardAccessNumber: TextFieldWrapper? = document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER)?.let { TextFieldWrapper(it) }
    /**
     * The same possibly-null value is given as both arguments of the factory call.
     */
    val issuerName: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUER_NAME).let { TextFieldWrapperFactory.wrap(it, it) }
    val issuerNumber: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUER_NUMBER).let { TextFieldWrapperFactory.wrap(it, it) }
    val name: TextFieldWrapper? = document.fieldByTypeName(FieldNames.NAME).let { TextFieldWrapperFactory.wrap(it, it) }
    val personalNumber: TextFieldWrapper? = document.fieldByTypeName(FieldNames.PERSONAL_NUMBER).let { TextFieldWrapperFactory.wrap(it, it) }

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeHealthInsuranceCardFront"
        const val DOCUMENT_TYPE = "DeHealthInsuranceCardFront"
    }

    object FieldNames {
        const val CARD_ACCESS_NUMBER = "CardAccessNumber"
        const val ISSUER_NAME = "IssuerName"
        const val ISSUER_NUMBER = "IssuerNumber"
        const val NAME = "Name"
        const val PERSONAL_NUMBER = "PersonalNumber"
    }

    /**
     * e.g. PERSONAL_NUMBER resolves to "DeHealthInsuranceCardFront.PersonalNumber".
     */
    object NormalizedFieldNames {
        const val CARD_ACCESS_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CARD_ACCESS_NUMBER}"
        const val ISSUER_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUER_NAME}"
        const val ISSUER_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUER_NUMBER}"
        const val NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NAME}"
        const val PERSONAL_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PERSONAL_NUMBER}"
    }
}
