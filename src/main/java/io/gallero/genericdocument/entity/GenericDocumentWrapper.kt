/*
 * Typed views over a GenericDocument. The base class checks the document type once during
 * construction, and the extension functions return the first field or child document whose type
 * name matches, in list order. Text field wrappers read value and confidence from the field on
 * every access, so they give null and 0.0 while the field has no value.
 */
package io.gallero.genericdocument.entity

import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Base of the typed views over a [GenericDocument] (checks, ID cards, barcode documents...).
 *
 * A subclass names the document type it wraps in [requiredDocumentType]; when that is known at
 * construction, a document of another type is refused.
 */
open class GenericDocumentWrapper(val document: GenericDocument) {

    /** Type name of the documents this wrapper accepts, null when it accepts any. */
    open val requiredDocumentType: String? = null

    /**
     * Runs inside the base constructor, before any subclass initializer, so an override of
     * requiredDocumentType is seen here only when it is a getter. An override kept in a backing
     * field still reads null at this point, and the check is skipped.
     */
    init {
        requiredDocumentType?.let {
            // require throws IllegalArgumentException with this message; names are compared
            // exactly and case-sensitively.
            require(document.type.name == it) { "Wrapper for $it cannot wrap a ${document.type.name} document" }
        }
    }

    /**
     * Wraps a required text field; a field that the document lacks gives null.
     */
    protected fun wrapField(field: Field?, fallback: Field?): TextFieldWrapper? =
        (field ?: fallback)?.let { TextFieldWrapper(it) }
}

/**
 * Typed view over one [Field].
 */
open class FieldWrapper(val field: Field) {
    /** The field's type name. */
    val typeName: String
        get() = this.field.type.name
}

/**
 * Typed view over a text [Field].
 */
open class TextFieldWrapper(field: Field) : FieldWrapper(field) {
    /** The recognized text, null when the field has none. */
    val value: String?
        get() = this.field.value?.text

    /** Confidence of the recognized text (0.0 to 1.0), 0.0 when the field has none. */
    val confidence: Double
        get() = this.field.value?.confidence ?: 0.0
}

/**
 * The first field of this document whose type name is [typeName], or null.
 */
fun GenericDocument.fieldByTypeName(typeName: String): Field? = fields.firstOrNull { it.type.name == typeName }

/**
 * The first child document whose type name is [typeName], or null.
 */
fun GenericDocument.childByDocumentType(typeName: String): GenericDocument? = children.firstOrNull { it.type.name == typeName }
