/*
 * toJson writes the constant's name and fromJson reads it back with valueOf, so an unknown string
 * throws IllegalArgumentException.
 */
package io.gallero.sdk.check

/**
 * The national cheque standards, told apart by the layout of the cheque's MICR line.
 */
enum class CheckStandard {
    USA,
    CAN,
    AUS,
    FRA,
    IND,
    ISR,
    KWT,
    UAE;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CheckStandard = valueOf(json)
    }
}
