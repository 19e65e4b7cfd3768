/*
 * Exposes the fields of a generic document of type EuropeanDriverLicenseFront as named, typed
 * properties. The constructor passes the document to GenericDocumentWrapper. The init block then
 * looks up each field once by its plain name from FieldNames and stores the result. Text fields
 * are built either by wrapping the lookup result in TextFieldWrapper, which yields null when
 * nothing matches, or through TextFieldFactory. Photo and signature go through FieldFactory as
 * image fields. NormalizedFieldNames holds the same names prefixed with the normalized type, for
 * callers that address fields by qualified name.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.sdkcoredocumentdata.FieldFactory
import io.gallero.sdk.sdkcoredocumentdata.TextFieldFactory

/**
 * The constructor parameter document is not kept as a property here; it is used only in the
 * superclass call and in init, where every field lookup reads it.
 */
class EuropeanDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Overrides the base property to return DOCUMENT_TYPE rather than DOCUMENT_NORMALIZED_TYPE;
     * both hold the same text here, but only the latter feeds NormalizedFieldNames.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * These properties have no initializers, so Kotlin requires init to assign each exactly once;
     * a new property needs a matching assignment in init or the class will not compile. Only photo
     * and signature are FieldWrapper; all others are TextFieldWrapper.
     */
    val address: TextFieldWrapper?
    val administrativeNumber: TextFieldWrapper?
    val barcode: TextFieldWrapper?
    val birthDate: TextFieldWrapper?
    val birthplace: TextFieldWrapper?
    val citizenship: TextFieldWrapper?
    val country: TextFieldWrapper?
    val expiryDate: TextFieldWrapper?
    val gender: TextFieldWrapper?
    val givenNames: TextFieldWrapper?
    val id: TextFieldWrapper?
    val issueDate: TextFieldWrapper?
    val issuingAuthority: TextFieldWrapper?
    val licenseCategories: TextFieldWrapper?
    val mrz: TextFieldWrapper?
    val photo: FieldWrapper?
    val restrictions: TextFieldWrapper?
    val serialNumber: TextFieldWrapper?
    val signature: FieldWrapper?
    val surname: TextFieldWrapper?

    object FieldNames {
        // These values are the keys passed to fieldByTypeName in init, so the text must match the
        // field type names inside the document; changing a value changes which field is found.
        const val ADDRESS = "Address"
        const val ADMINISTRATIVE_NUMBER = "AdministrativeNumber"
        const val BARCODE = "Barcode"
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val CITIZENSHIP = "Citizenship"
        const val COUNTRY = "Country"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val MRZ = "MRZ"
        const val PHOTO = "Photo"
        const val RESTRICTIONS = "Restrictions"
        const val SERIAL_NUMBER = "SerialNumber"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    /**
     * Each entry is the normalized type, a dot and the plain name, so ADDRESS becomes
     * "EuropeanDriverLicenseFront.Address". They are compile-time constants because both parts are
     * const, and init never uses them.
     */
    object NormalizedFieldNames {
        const val ADDRESS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ADDRESS}"
        const val ADMINISTRATIVE_NUMBER =
            "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ADMINISTRATIVE_NUMBER}"
        const val BARCODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BARCODE}"
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val CITIZENSHIP = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CITIZENSHIP}"
        const val COUNTRY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.COUNTRY}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY =
            "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val LICENSE_CATEGORIES =
            "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.LICENSE_CATEGORIES}"
        const val MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MRZ}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val RESTRICTIONS = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RESTRICTIONS}"
        const val SERIAL_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SERIAL_NUMBER}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    init {
        // Direct-wrap path: ?.let builds a TextFieldWrapper only when the lookup returned a field;
        // otherwise the property is null.
        address =  run {
            document.fieldByTypeName(FieldNames.ADDRESS)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        administrativeNumber =  run {
            document.fieldByTypeName(FieldNames.ADMINISTRATIVE_NUMBER)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        barcode =  run {
            document.fieldByTypeName(FieldNames.BARCODE)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        // Factory path: the single lookup result is passed as both field and textDataFieldJava, so
        // the two arguments are always the same object or both null.
        birthDate = run {
            val field = document.fieldByTypeName(FieldNames.BIRTH_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field,
            )
        }
        birthplace =  run {
            document.fieldByTypeName(FieldNames.BIRTHPLACE)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        citizenship =  run {
            document.fieldByTypeName(FieldNames.CITIZENSHIP)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        country = run {
            val field = document.fieldByTypeName(FieldNames.COUNTRY)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        expiryDate = run {
            val field = document.fieldByTypeName(FieldNames.EXPIRY_DATE)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        gender =  run {
            document.fieldByTypeName(FieldNames.GENDER)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        givenNames = run {
            val field = document.fieldByTypeName(FieldNames.GIVEN_NAMES)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        id = run {
            val field = document.fieldByTypeName(FieldNames.ID)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
        issueDate =  run {
            document.fieldByTypeName(FieldNames.ISSUE_DATE)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        issuingAuthority =  run {
            document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        licenseCategories =  run {
            document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        mrz =  run {
            document.fieldByTypeName(FieldNames.MRZ)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        // Uses FieldFactory with imageDataFieldJava instead of the text factory, matching photo's
        // FieldWrapper type; signature below takes the same path.
        photo = run {
            val field = document.fieldByTypeName(FieldNames.PHOTO)

            FieldFactory.create(
                field = field,
                imageDataFieldJava = field
            )
        }
        restrictions =  run {
            document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        serialNumber =  run {
            document.fieldByTypeName(FieldNames.SERIAL_NUMBER)?.let { io.gallero.genericdocument.entity.TextFieldWrapper(it) }
        }
        signature = run {
            val field = document.fieldByTypeName(FieldNames.SIGNATURE)

            FieldFactory.create(
                field = field,
                imageDataFieldJava = field
            )
        }
        surname = run {
            val field = document.fieldByTypeName(FieldNames.SURNAME)

            TextFieldFactory.create(
                field = field,
                textDataFieldJava = field
            )
        }
    }

    /**
     * DOCUMENT_NORMALIZED_TYPE prefixes NormalizedFieldNames, while requiredDocumentType returns
     * DOCUMENT_TYPE. They are separate constants with equal text, so editing one leaves the other
     * unchanged.
     */
    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "EuropeanDriverLicenseFront"
        const val DOCUMENT_TYPE = "EuropeanDriverLicenseFront"
    }
}
