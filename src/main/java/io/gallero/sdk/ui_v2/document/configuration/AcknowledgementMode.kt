/*
 * Three acknowledgement modes, serialized as their exact constant names; fromJson throws
 * IllegalArgumentException for any other string.
 */
package io.gallero.sdk.ui_v2.document.configuration

enum class AcknowledgementMode {
    BAD_QUALITY,
    ALWAYS,
    NONE;

    fun toJson(): String {
        return this.name
    }

    companion object {

        @JvmStatic
        fun fromJson(json: String): AcknowledgementMode {
            return AcknowledgementMode.valueOf(json)
        }
    }
}
