package io.gallero.sdk.ui_v2.common

/**
 * Defines how the navigation bar is displayed in view
 */
enum class NavigationBarMode {
    /**
     * The navigation bar is dark.
     */
    DARK,

    /**
     * The navigation bar is light.
     */
    LIGHT,

    /**
     * The navigation bar is hidden.
     */
    HIDDEN,
    ;

    /**
     * Serializes as the constant name, for example "HIDDEN".
     */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): NavigationBarMode = NavigationBarMode.valueOf(json)
    }
}
