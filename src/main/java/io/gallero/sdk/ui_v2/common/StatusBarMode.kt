/*
 * Status bar display choices; JSON uses the constant name, and fromJson throws
 * IllegalArgumentException for any other string.
 */
package io.gallero.sdk.ui_v2.common

/**
 * Defines how the status bar is displayed.
 */
enum class StatusBarMode {
    DARK,
    LIGHT,
    HIDDEN,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): StatusBarMode = StatusBarMode.valueOf(json)
    }
}
