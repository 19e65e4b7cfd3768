package io.gallero.sdk.ui_v2.common

/**
 * The orientation lock configuration.
 */
enum class OrientationLockMode {
    /**
     * No lock.
     */
    NONE,

    /**
     * Always portrait.
     */
    PORTRAIT,

    /**
     * Always landscape.
     */
    LANDSCAPE,
    ;

    /**
     * Serializes as the constant name, for example "PORTRAIT".
     */
    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): OrientationLockMode = OrientationLockMode.valueOf(json)
    }
}
