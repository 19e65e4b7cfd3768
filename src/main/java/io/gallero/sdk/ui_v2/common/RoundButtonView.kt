/*
 * Draws a top bar's overflow-dots button from an IconButton configuration. The Material IconButton
 * is imported under another name because IconButton here means that configuration type.
 */
package io.gallero.sdk.ui_v2.common

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The round "more" button of a top bar, drawn from [buttonConfiguration]: its icon colour and
 * accessibility description. A hidden configuration draws nothing.
 */
@Composable
fun RoundButton(
    modifier: Modifier = Modifier,
    buttonConfiguration: IconButton,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // A hidden configuration returns before composing anything, so no space is taken and there is
    // no click target.
    if (!buttonConfiguration.visible) return
    val color = buttonConfiguration.color.colorOrPalette()
    MaterialIconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // When disabled, the same colour is drawn at Material's disabled alpha.
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = buttonConfiguration.accessibilityDescription.textValue(),
            tint = if (enabled) color else color.copy(alpha = ContentAlpha.disabled),
        )
    }
}
