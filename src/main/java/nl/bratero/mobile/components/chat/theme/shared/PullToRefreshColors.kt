/*
 * Pairs the container and indicator colours for pull-to-refresh.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class PullToRefreshColors(
    val container: Color,
    val indicator: Color,
)
