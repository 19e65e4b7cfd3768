package io.gallero.sdk.document

/**
 * DocumentScannerEngineMode specifies engine which will detect document on image.
 */
enum class DocumentScannerEngineMode {
    /**
     * Default mode.
     */
    ML,

    /**
     * Legacy detection engine.
     */
    LEGACY
    ;

    /**
     * The JSON form is exactly the constant name, so renaming a constant breaks stored
     * configurations.
     */
    @Suppress("unused")
    fun toJson(): String {
        return name
    }

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentScannerEngineMode {
            // Throws IllegalArgumentException for any string that is not an exact, case-sensitive
            // constant name.
            return DocumentScannerEngineMode.valueOf(json)
        }
    }
}
