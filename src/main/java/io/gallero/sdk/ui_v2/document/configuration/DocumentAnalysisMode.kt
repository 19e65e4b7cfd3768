/*
 * Two document analysis modes, serialized by constant name; fromJson throws on any unknown name.
 */
package io.gallero.sdk.ui_v2.document.configuration

public enum class DocumentAnalysisMode {
    FILTERED_DOCUMENT,
    UNFILTERED_DOCUMENT;

    public fun toJson(): String = this.name

    public companion object {
        @JvmStatic
        public fun fromJson(json: String): DocumentAnalysisMode = DocumentAnalysisMode.valueOf(json)
    }
}
