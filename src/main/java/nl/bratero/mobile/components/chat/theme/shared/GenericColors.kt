/*
 * Bundles the colours shared across chat theme screens into one immutable value, with nested
 * colour sets per component.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class GenericColors(
    val buttonPrimary: BrandButtonColors,
    val buttonSecondary: BrandButtonColors,
    val background: Color,
    val progressIndicatorBackground: Color,
    val progressIndicator: Color,
    val pullToRefresh: PullToRefreshColors,
    val errorScreen: ErrorScreenColors,
    val checkBox: CheckBoxColors,
    val showDarkSystemBarIcons: Boolean,
)
