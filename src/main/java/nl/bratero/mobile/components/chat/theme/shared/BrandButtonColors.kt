package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

/**
 * Custom button colors including an optional border stroke color.
 *
 * @param buttonColors The [ButtonColors] to apply to the button.
 * @param borderStroke The optional color to apply to the button border.
 */
data class BrandButtonColors(
    val buttonColors: ButtonColors,
    val borderStroke: Color?,
)
