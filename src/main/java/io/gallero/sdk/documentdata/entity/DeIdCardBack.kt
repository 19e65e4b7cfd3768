/*
 * Wraps a "DeIdCardBack" GenericDocument. Its text fields are looked up by FieldNames type name,
 * and two nested child documents, MRZ and ParsedDeAddress, are wrapped in their own classes. All
 * properties are set in declaration order during construction, so a missing MRZ child throws
 * before ParsedDeAddress is looked up. Pseudonym is the only field read with ?.let and may be
 * null. The rest go through TextFieldWrapperFactory.wrap with the raw lookup result.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.TextFieldWrapperFactory

class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = DOCUMENT_TYPE
    /**
     * The lookup result is passed unchecked as both factory arguments, so absence is left to the
     * factory.
     */
    val address: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ADDRESS).let { TextFieldWrapperFactory.wrap(it, it) }
    val eyeColor: TextFieldWrapper? = document.fieldByTypeName(FieldNames.EYE_COLOR).let { TextFieldWrapperFactory.wrap(it, it) }
    val height: TextFieldWrapper? = document.fieldByTypeName(FieldNames.HEIGHT).let { TextFieldWrapperFactory.wrap(it, it) }
    val issueDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUE_DATE).let { TextFieldWrapperFactory.wrap(it, it) }
    val issuingAuthority: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY).let { TextFieldWrapperFactory.wrap(it, it) }
    /**
     * The !! makes the "MRZ" child mandatory; without it, the constructor throws
     * NullPointerException.
     */
    val mrz: MRZ = MRZ(document.childByDocumentType("MRZ")!!)
    /**
     * Also mandatory through !!, found by the "ParsedDeAddress" child type rather than by a field
     * name.
     */
    val parsedDeAddress: ParsedDeAddress = ParsedDeAddress(document.childByDocumentType("ParsedDeAddress")!!)
    /**
     * Null when the document has no Pseudonym field.
     */
    val pseudonym: TextFieldWrapper? = document.fieldByTypeName(FieldNames.PSEUDONYM)?.let { TextFieldWrapper(it) }
    /**
     * RawMRZ is a text field here, wrapped by the factory, while the mrz property above holds the
     * child document.
     */
    val rawMRZ: TextFieldWrapper? = document.fieldByTypeName(FieldNames.RAW_MRZ).let { TextFieldWrapperFactory.wrap(it, it) }
    val series: TextFieldWrapper? = document.fieldByTypeName(FieldNames.SERIES).let { TextFieldWrapperFactory.wrap(it, it) }

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
        const val DOCUMENT_TYPE = "DeIdCardBack"
    }

    /**
     * Has no entries for the two child documents, which are found by literal type strings instead.
     */
    object FieldNames {
        const val ADDRESS = "Address"
        const val EYE_COLOR = "EyeColor"
        const val HEIGHT = "Height"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val PSEUDONYM = "Pseudonym"
        const val RAW_MRZ = "RawMRZ"
        const val SERIES = "Series"
    }

    /**
     * e.g. SERIES resolves to "DeIdCardBack.Series" and ADDRESS to "DeIdCardBack.Address".
     */
    object NormalizedFieldNames {
        const val ADDRESS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ADDRESS}"
        const val EYE_COLOR = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EYE_COLOR}"
        const val HEIGHT = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.HEIGHT}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val PSEUDONYM = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PSEUDONYM}"
        const val RAW_MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RAW_MRZ}"
        const val SERIES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SERIES}"
    }
}
