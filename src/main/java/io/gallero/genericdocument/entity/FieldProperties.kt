/*
 * Plain value holders for display settings. As data classes they compare, hash and copy by their
 * constructor values, so two equal labels with the same display state are equal.
 */
package io.gallero.genericdocument.entity

/**
 * How a field is shown in a result screen: its (localised) label and when it is displayed.
 */
data class FieldProperties(val value: String, val displayState: DisplayState) {

    enum class DisplayState {
        /** Always shown, also when the field is empty. */
        AlwaysVisible,

        /** Shown only when the field has a value. */
        VisibleIfNotEmpty,

        /** Never shown. */
        Hidden
    }
}

/**
 * How a document is shown in a result screen: its (localised) title.
 */
data class DocumentProperties(val documentType: String)
