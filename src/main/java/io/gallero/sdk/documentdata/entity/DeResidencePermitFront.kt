/*
 * Wraps a scanned GenericDocument of the DeResidencePermitFront type and exposes its fields as
 * typed wrappers. Each property looks up one field by the type name in FieldNames, then wraps the
 * result in one of two ways. A safe-call lookup builds a wrapper only when the field exists. A
 * plain lookup always passes the result, even null, to a factory. The companion constants and the
 * two name objects give the keys that callers and the base wrapper use to match this document type
 * and its fields.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.FieldWrapperFactory
import io.gallero.sdk.sdkcoredocumentdata.TextFieldWrapperFactory

/**
 * Wrapper to represent data of a scanned document of the type **DeResidencePermitFront**.
 *
 * Field names:
 * - BIRTH_DATE = "BirthDate"
 * - CARD_ACCESS_NUMBER = "CardAccessNumber"
 * - EXPIRY_DATE = "ExpiryDate"
 * - GENDER = "Gender"
 * - GIVEN_NAMES = "GivenNames"
 * - ID = "ID"
 * - NATIONALITY = "Nationality"
 * - PHOTO = "Photo"
 * - PLACE_OF_ISSUE = "PlaceOfIssue"
 * - REMARKS = "Remarks"
 * - SIGNATURE = "Signature"
 * - SURNAME = "Surname"
 * - TITLE_TYPE = "TitleType"
 * - VALID_FROM = "ValidFrom"
 *
 * Normalized field names:
 * - BIRTH_DATE = "DeResidencePermitFront.BirthDate"
 * - CARD_ACCESS_NUMBER = "DeResidencePermitFront.CardAccessNumber"
 * - EXPIRY_DATE = "DeResidencePermitFront.ExpiryDate"
 * - GENDER = "DeResidencePermitFront.Gender"
 * - GIVEN_NAMES = "DeResidencePermitFront.GivenNames"
 * - ID = "DeResidencePermitFront.ID"
 * - NATIONALITY = "DeResidencePermitFront.Nationality"
 * - PHOTO = "DeResidencePermitFront.Photo"
 * - PLACE_OF_ISSUE = "DeResidencePermitFront.PlaceOfIssue"
 * - REMARKS = "DeResidencePermitFront.Remarks"
 * - SIGNATURE = "DeResidencePermitFront.Signature"
 * - SURNAME = "DeResidencePermitFront.Surname"
 * - TITLE_TYPE = "DeResidencePermitFront.TitleType"
 * - VALID_FROM = "DeResidencePermitFront.ValidFrom"
 */
class DeResidencePermitFront(
    document: GenericDocument,
) : GenericDocumentWrapper(document) {

  /**
   * Set from DOCUMENT_TYPE, so the required type is the string "DeResidencePermitFront", and
   * editing the companion constant changes it here too.
   */
  override val requiredDocumentType: String = DOCUMENT_TYPE

  /**
   * Each property is computed once, when the wrapper is built from the given document, so later
   * changes to that document's fields do not show up here. With ?.let, a missing field leaves the
   * property null and no TextFieldWrapper is created.
   */
  val birthDate: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.BIRTH_DATE)?.let { TextFieldWrapper(it) }
  /**
   * This lookup has no safe call, so its result, null or not, goes to
   * TextFieldWrapperFactory.create as both arguments, and the factory alone decides what this
   * property holds when the field is absent.
   */
  val cardAccessNumber: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.CARD_ACCESS_NUMBER).let { TextFieldWrapperFactory.create(it, it) }
  val expiryDate: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.EXPIRY_DATE).let { TextFieldWrapperFactory.create(it, it) }
  val gender: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.GENDER)?.let { TextFieldWrapper(it) }
  val givenNames: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.GIVEN_NAMES).let { TextFieldWrapperFactory.create(it, it) }
  val id: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.ID).let { TextFieldWrapperFactory.create(it, it) }
  val nationality: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.NATIONALITY)?.let { TextFieldWrapper(it) }
  /**
   * Photo is a plain FieldWrapper rather than a text wrapper, built through FieldWrapperFactory in
   * the same way, and signature below follows this pattern.
   */
  val photo: FieldWrapper? =
      document.fieldByTypeName(FieldNames.PHOTO).let { FieldWrapperFactory.create(it, it) }
  val placeOfIssue: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.PLACE_OF_ISSUE)?.let { TextFieldWrapper(it) }
  val remarks: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.REMARKS).let { TextFieldWrapperFactory.create(it, it) }
  val signature: FieldWrapper? =
      document.fieldByTypeName(FieldNames.SIGNATURE).let { FieldWrapperFactory.create(it, it) }
  val surname: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.SURNAME).let { TextFieldWrapperFactory.create(it, it) }
  val titleType: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.TITLE_TYPE).let { TextFieldWrapperFactory.create(it, it) }
  val validFrom: TextFieldWrapper? =
      document.fieldByTypeName(FieldNames.VALID_FROM)?.let { TextFieldWrapper(it) }

  /**
   * Both constants hold the same text.
   */
  companion object {
    const val DOCUMENT_TYPE = "DeResidencePermitFront"
    const val DOCUMENT_NORMALIZED_TYPE = "DeResidencePermitFront"
  }

  /**
   * These are the keys passed to fieldByTypeName, so each must equal the type name the document
   * uses for that field.
   */
  object FieldNames {
    const val BIRTH_DATE = "BirthDate"
    const val CARD_ACCESS_NUMBER = "CardAccessNumber"
    const val EXPIRY_DATE = "ExpiryDate"
    const val GENDER = "Gender"
    const val GIVEN_NAMES = "GivenNames"
    const val ID = "ID"
    const val NATIONALITY = "Nationality"
    const val PHOTO = "Photo"
    const val PLACE_OF_ISSUE = "PlaceOfIssue"
    const val REMARKS = "Remarks"
    const val SIGNATURE = "Signature"
    const val SURNAME = "Surname"
    const val TITLE_TYPE = "TitleType"
    const val VALID_FROM = "ValidFrom"
  }

  /**
   * Each value is the literal prefix "DeResidencePermitFront." joined to the matching FieldNames
   * value. For example, BIRTH_DATE gives "DeResidencePermitFront.BirthDate". The prefix is written
   * out rather than taken from DOCUMENT_NORMALIZED_TYPE, so changing that constant leaves these
   * values unchanged.
   */
  object NormalizedFieldNames {
    const val BIRTH_DATE = "DeResidencePermitFront.${FieldNames.BIRTH_DATE}"
    const val CARD_ACCESS_NUMBER = "DeResidencePermitFront.${FieldNames.CARD_ACCESS_NUMBER}"
    const val EXPIRY_DATE = "DeResidencePermitFront.${FieldNames.EXPIRY_DATE}"
    const val GENDER = "DeResidencePermitFront.${FieldNames.GENDER}"
    const val GIVEN_NAMES = "DeResidencePermitFront.${FieldNames.GIVEN_NAMES}"
    const val ID = "DeResidencePermitFront.${FieldNames.ID}"
    const val NATIONALITY = "DeResidencePermitFront.${FieldNames.NATIONALITY}"
    const val PHOTO = "DeResidencePermitFront.${FieldNames.PHOTO}"
    const val PLACE_OF_ISSUE = "DeResidencePermitFront.${FieldNames.PLACE_OF_ISSUE}"
    const val REMARKS = "DeResidencePermitFront.${FieldNames.REMARKS}"
    const val SIGNATURE = "DeResidencePermitFront.${FieldNames.SIGNATURE}"
    const val SURNAME = "DeResidencePermitFront.${FieldNames.SURNAME}"
    const val TITLE_TYPE = "DeResidencePermitFront.${FieldNames.TITLE_TYPE}"
    const val VALID_FROM = "DeResidencePermitFront.${FieldNames.VALID_FROM}"
  }
}
