/*
 * Whether the top bar is drawn solid or hidden; the JSON form is the constant name.
 */
package io.gallero.sdk.ui_v2.common

/**
 * Defines how the top bar is displayed.
 */
enum class TopBarMode {
    SOLID,
    HIDDEN,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): TopBarMode = TopBarMode.valueOf(json)
    }
}
