/*
 * Lists the two sheet modes; their JSON form is the constant name, and fromJson throws on any
 * other string.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

enum class SheetMode {
    BUTTON,

    COLLAPSED_SHEET;

    fun toJson(): String {
        return this.name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): SheetMode {
            return SheetMode.valueOf(json)
        }
    }
}
