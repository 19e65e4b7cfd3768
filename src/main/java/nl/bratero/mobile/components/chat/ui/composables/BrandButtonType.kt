/*
 * Chooses which BrandTheme colours, border and icon BrandButton applies.
 */
package nl.bratero.mobile.components.chat.ui.composables

enum class BrandButtonType {
    PRIMARY,
    SECONDARY
}
