package io.gallero.sdk.ui_v2.document.configuration

/**
 * Configures when user guidance hints are displayed while capturing documents.
 *
 * @see [UserGuidanceStates]
 */
enum class UserGuidanceVisibility {
    ENABLED, // User Guidance feature and both "Ready to auto-capture" and "Capture manually" instructions are displayed.

    AUTO_CAPTURE_ONLY, // User Guidance feature and "Ready to auto-capture" instruction is displayed.

    DISABLED; // No hints or instructions displayed.

    /**
     * Serializes as the constant name, so renaming a constant breaks JSON that was already stored.
     */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
