/*
 * Wraps a check's GenericDocument and exposes its FontType and RawString text fields, each looked
 * up by type name at construction. Subclasses add their own fields the same way, keeping plain and
 * prefixed field names as constants.
 */
package io.gallero.sdk.check.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Represents the data extracted from scanned Check document.
 */
open class Check(document: GenericDocument): GenericDocumentWrapper(document) {

    /**
     * FontType field
     */
    val fontType: TextFieldWrapper? = document.fieldByTypeName("FontType")?.let {
        // Runs only when FontType exists, so a missing field leaves fontType null.
        TextFieldWrapper(it)
    }

    /**
     * RawString field.<br/><br/>
     */
    val rawString: TextFieldWrapper? = document.fieldByTypeName("RawString").let {
        // The lookup result goes to wrapField even when null, so wrapField decides the missing
        // case.
        wrapField(it, it)
    }

    /**
     * Type names matching the lookups above.
     */
    object FieldNames {

        /**
         * FontType field
         */
        const val FONT_TYPE: String = "FontType"

        /**
         * RawString field.<br/><br/>
         */
        const val RAW_STRING: String = "RawString"
    }

    /**
     * Same names with the Check. prefix.
     */
    object NormalizedFieldNames {

        /**
         * FontType field
         */
        const val FONT_TYPE: String = "Check.FontType"

        /**
         * RawString field.<br/><br/>
         */
        const val RAW_STRING: String = "Check.RawString"

    }

}
