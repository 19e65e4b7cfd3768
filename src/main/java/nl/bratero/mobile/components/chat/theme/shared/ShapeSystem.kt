/*
 * Bundles the shapes and dimensions of chat widgets into one value, so copy() can change single
 * entries.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class ShapeSystem(
    val chatMessageInputBox: Shape,
    val chatMessageButton: Shape,
    val quickReplyButton: Shape,
    val scrollDownButton: Shape,
    val snackBar: Shape,
    val button: Shape,
    val chatMessageButtonSizing: SizeDp,
    val buttonHeight: Dp
)
