/*
 * Picks the first non-null of two optional fields and wraps it, as a text wrapper or a generic
 * wrapper. The create methods and the TextFieldFactory and FieldFactory objects all route to the
 * same wrap logic, so a change in behaviour belongs in wrap. @JvmStatic lets Java call them as
 * static methods.
 */
package io.gallero.sdk.sdkcoredocumentdata

import io.gallero.genericdocument.entity.FieldWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.sdk.genericdocument.entity.Field

/**
 * Wrap the fields of the typed document views: the field itself, else the second (typed) view of
 * it; null when the document has neither.
 */
object TextFieldWrapperFactory {
    @JvmStatic
    fun wrap(field: Field?, fallback: Field?): TextFieldWrapper? = (field ?: fallback)?.let { TextFieldWrapper(it) }

    @JvmStatic
    fun create(field: Field?, fallback: Field?): TextFieldWrapper? = wrap(field, fallback)
}

object FieldWrapperFactory {
    @JvmStatic
    fun wrap(field: Field?, fallback: Field?): FieldWrapper? = (field ?: fallback)?.let { FieldWrapper(it) }

    @JvmStatic
    fun create(field: Field?, fallback: Field?): FieldWrapper? = wrap(field, fallback)
}

object TextFieldFactory {
    @JvmStatic
    fun create(field: Field?, textDataFieldJava: Field?): TextFieldWrapper? = TextFieldWrapperFactory.wrap(field, textDataFieldJava)
}

object FieldFactory {
    @JvmStatic
    fun create(field: Field?, imageDataFieldJava: Field?): FieldWrapper? = FieldWrapperFactory.wrap(field, imageDataFieldJava)
}
