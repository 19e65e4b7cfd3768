/*
 * Binarization modes, stored in JSON by constant name; fromJson throws IllegalArgumentException
 * for any other string.
 */
package io.gallero.sdk.tiff.model

import kotlin.jvm.JvmStatic

enum class Binarization {
    DISABLED,
    ENABLED,
    ENABLED_IF_BINARIZATION_FILTER_SET;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): Binarization = valueOf(json)
    }
}
