/*
 * Renders a wrapping, right-aligned group of outlined quick-reply buttons, one per option, and
 * reports which option was tapped. QuickReplySection lays the buttons out and binds each option
 * into its own click lambda. QuickReplyItem watches its own press state and swaps background and
 * label colors while a press lasts. All colors, shapes, border width and text styles come from
 * BrandTheme.current.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

/**
 * Options appear in list order. An empty list still draws the full-width background strip with its
 * 32dp of vertical padding. The caller's modifier comes first, and width, background and padding
 * are chained after it.
 */
@Composable
fun QuickReplySection(
    quickReplyOptions: List<QuickReplyOption>,
    onQuickReplyClicked: (QuickReplyOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // Alignment.End pushes each row toward the right edge, so a short last row lines up on the
    // right.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .background(BrandTheme.current.colors.generic.background)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 12.dp,
            alignment = Alignment.End
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each lambda captures its own option, so a tap returns exactly the option that button
        // shows. Duplicate options give duplicate buttons.
        quickReplyOptions.forEach { option ->
            QuickReplyItem(
                option = option,
                onClick = { onQuickReplyClicked(option) }
            )
        }
    }
}

/**
 * Individual quick reply option as an outlined button.
 */
@Composable
private fun QuickReplyItem(
    option: QuickReplyOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered source is also passed to the button below, so its press events reach
    // collectIsPressedAsState. With separate sources, isPressed would stay false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    
    // Theme colors switch between rest and pressed state
    val backgroundColor = if (isPressed) BrandTheme.current.colors.quickReply.backgroundPressed else BrandTheme.current.colors.quickReply.backgroundRest
    // The button colors only take the container color, so the label color is set on the Text
    // itself.
    val contentColor = if (isPressed) BrandTheme.current.colors.quickReply.textPressed else BrandTheme.current.colors.quickReply.textRest
    
    // Equal min and max fix the height at 40dp, which leaves 24dp for the label after 8dp of
    // vertical padding. Elevation is zero in every state, so the pressed look comes from color
    // alone.
    OutlinedButton(
        modifier = modifier.heightIn(min = 40.dp, max = 40.dp),
        onClick = onClick,
        shape = BrandTheme.current.shapes.quickReplyButton,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backgroundColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        border = BorderStroke(BrandTheme.current.spaces.borderStrokeQuickReply, BrandTheme.current.colors.quickReply.borderStroke),
        contentPadding = PaddingValues(horizontal = 16.dp,vertical = 8.dp),
        interactionSource = interactionSource,
    ) {
        Text(
            text = option.text,
            style = BrandTheme.current.typography.chatQuickReplyLabel,
            color = contentColor
        )
    }
}
