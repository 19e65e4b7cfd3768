/*
 * Names the two input kinds. toJson and fromJson convert through the constant name, and fromJson
 * throws IllegalArgumentException on unknown names.
 */
package io.gallero.sdk.mrz

/**
 * How the MRZ scanner treats its input: LIVE for camera frames, SINGLE_SHOT for a still image.
 */
enum class MrzScanningMode {
    LIVE,
    SINGLE_SHOT;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): MrzScanningMode = valueOf(json)
    }
}
