/*
 * Pairs a width and a height in density-independent pixels, compared by value.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.unit.Dp

data class SizeDp(
    val width: Dp,
    val height: Dp
)
