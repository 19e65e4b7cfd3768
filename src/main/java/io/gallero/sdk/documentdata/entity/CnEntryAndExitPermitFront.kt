/*
 * Wraps a GenericDocument of type "CnEntryAndExitPermitFront" and exposes each recognized field as
 * a typed property, found by the type names in FieldNames. Each property is initialized in
 * declaration order while the constructor runs, so each lookup happens once per instance. Fields
 * read with ?.let are null when the lookup finds nothing. Fields passed to TextFieldWrapperFactory
 * or FieldWrapperFactory hand the lookup result, null or not, to the factory. The nested MRZ child
 * is mandatory, and NormalizedFieldNames qualifies every field name with the document type.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.FieldWrapperFactory
import io.gallero.sdk.sdkcoredocumentdata.TextFieldWrapperFactory

class CnEntryAndExitPermitFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Recomputed on each access because it is a getter; it holds the same string as
     * DOCUMENT_NORMALIZED_TYPE.
     */
    override val requiredDocumentType: String? get() = DOCUMENT_TYPE
    /**
     * The lookup result goes to the factory as both arguments with no null check, so a missing
     * BirthDate field is left to TextFieldWrapperFactory.wrap rather than short-circuited here.
     */
    val birthDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.BIRTH_DATE).let { TextFieldWrapperFactory.wrap(it, it) }
    /**
     * With ?.let, a missing Business field leaves this property null and no wrapper is created.
     */
    val business: TextFieldWrapper? = document.fieldByTypeName(FieldNames.BUSINESS)?.let { TextFieldWrapper(it) }
    val destinations: TextFieldWrapper? = document.fieldByTypeName(FieldNames.DESTINATIONS)?.let { TextFieldWrapper(it) }
    val gender: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GENDER)?.let { TextFieldWrapper(it) }
    val givenNames: TextFieldWrapper? = document.fieldByTypeName(FieldNames.GIVEN_NAMES).let { TextFieldWrapperFactory.wrap(it, it) }
    val id: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ID).let { TextFieldWrapperFactory.wrap(it, it) }
    val issueDate: TextFieldWrapper? = document.fieldByTypeName(FieldNames.ISSUE_DATE)?.let { TextFieldWrapper(it) }
    /**
     * The !! throws NullPointerException during construction when the document has no child of
     * type "MRZ", so every wrapped document must carry that child; the type string is a literal,
     * not a FieldNames entry.
     */
    val mrz: MRZ = MRZ(document.childByDocumentType("MRZ")!!)
    val mrzLine: TextFieldWrapper? = document.fieldByTypeName(FieldNames.MRZ_LINE)?.let { TextFieldWrapper(it) }
    /**
     * Photo is the untyped FieldWrapper, built through FieldWrapperFactory instead of the text
     * factory.
     */
    val photo: FieldWrapper? = document.fieldByTypeName(FieldNames.PHOTO).let { FieldWrapperFactory.wrap(it, it) }
    val placeOfIssue: TextFieldWrapper? = document.fieldByTypeName(FieldNames.PLACE_OF_ISSUE)?.let { TextFieldWrapper(it) }
    val portsOfExitAndEntry: TextFieldWrapper? = document.fieldByTypeName(FieldNames.PORTS_OF_EXIT_AND_ENTRY)?.let { TextFieldWrapper(it) }
    /**
     * RawMRZ is a plain FieldWrapper here, not a TextFieldWrapper, and is null when the lookup
     * finds nothing.
     */
    val rawMRZ: FieldWrapper? = document.fieldByTypeName(FieldNames.RAW_MRZ)?.let { FieldWrapper(it) }
    val timesOfExitAndEntry: TextFieldWrapper? = document.fieldByTypeName(FieldNames.TIMES_OF_EXIT_AND_ENTRY)?.let { TextFieldWrapper(it) }
    val validFrom: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_FROM).let { TextFieldWrapperFactory.wrap(it, it) }
    val validUntil: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_UNTIL).let { TextFieldWrapperFactory.wrap(it, it) }

    companion object {
        /**
         * Used as the prefix in NormalizedFieldNames.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "CnEntryAndExitPermitFront"
        const val DOCUMENT_TYPE = "CnEntryAndExitPermitFront"
    }

    /**
     * Unqualified type names passed to fieldByTypeName by the properties above; renaming one
     * changes which field a property finds.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BUSINESS = "Business"
        const val DESTINATIONS = "Destinations"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val MRZ_LINE = "MRZLine"
        const val PHOTO = "Photo"
        const val PLACE_OF_ISSUE = "PlaceOfIssue"
        const val PORTS_OF_EXIT_AND_ENTRY = "PortsOfExitAndEntry"
        const val RAW_MRZ = "RawMRZ"
        const val TIMES_OF_EXIT_AND_ENTRY = "TimesOfExitAndEntry"
        const val VALID_FROM = "ValidFrom"
        const val VALID_UNTIL = "ValidUntil"
    }

    /**
     * Each entry joins the normalized type and a field name with a dot, e.g. BIRTH_DATE is
     * "CnEntryAndExitPermitFront.BirthDate"; as const values, they are fixed at compile time.
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BUSINESS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BUSINESS}"
        const val DESTINATIONS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.DESTINATIONS}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val MRZ_LINE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MRZ_LINE}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val PLACE_OF_ISSUE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PLACE_OF_ISSUE}"
        const val PORTS_OF_EXIT_AND_ENTRY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PORTS_OF_EXIT_AND_ENTRY}"
        const val RAW_MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RAW_MRZ}"
        const val TIMES_OF_EXIT_AND_ENTRY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TIMES_OF_EXIT_AND_ENTRY}"
        const val VALID_FROM = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VALID_FROM}"
        const val VALID_UNTIL = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.VALID_UNTIL}"
    }
}
