/*
 * Draws a message composer row: a text field that grows with its content, and a send button beside
 * it, both coloured from the brand theme's chatMessageInputBox palette. The caller controls the
 * field fully. It passes the current text in value and must feed each onValueChange result back,
 * or typing will not show. Each recomposition checks the length against the limit again, and that
 * one flag picks the border colour and decides whether the counter appears.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.viewmodel.MAX_MESSAGE_CHARACTER_AMOUNT
import org.jetbrains.compose.resources.painterResource

/**
 * The text field where the user types a message, with its send button. Past
 * [MAX_MESSAGE_CHARACTER_AMOUNT] characters the border and the character counter switch to their
 * limit-exceeded colours; the view model refuses such a message.
 */
@Composable
internal fun ChatMessageInputBox(
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    value: String,
    modifier: Modifier = Modifier,
) {
    val colors = BrandTheme.current.colors.chatMessageInputBox
    val typography = BrandTheme.current.typography
    // The comparison is strictly greater, so a value of exactly the limit keeps the normal look,
    // and limit + 1 characters switches it.
    val exceeded = value.length > MAX_MESSAGE_CHARACTER_AMOUNT
    // Either theme colour may be null, and null falls back to a transparent outline. The same
    // colour goes to both the focused and the unfocused border, so focus never changes it.
    val border = (if (exceeded) colors.borderStrokeLimitExceeded else colors.borderStroke) ?: Color.Transparent
    // Both descriptions are read during composition and captured as plain strings by the semantics
    // blocks further down.
    val textLabelDescription = ChatStringValues.current.textLabelContentDescription
    val sendDescription = ChatStringValues.current.sendButtonContentDescription
    // Bottom alignment keeps the send button level with the field's lower edge while a multi-line
    // message makes the field taller.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) gives the field and its counter all the width left over after the send button
        // and its start padding.
        Column(modifier = Modifier.weight(1f)) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = typography.chatInputText,
                placeholder = { Text(ChatStringValues.current.inputFieldHint, style = typography.chatInputHint) },
                shape = BrandTheme.current.shapes.chatMessageInputBox,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colors.text,
                    unfocusedTextColor = colors.text,
                    focusedContainerColor = colors.inputFieldBackground,
                    unfocusedContainerColor = colors.inputFieldBackground,
                    cursorColor = colors.cursor,
                    focusedBorderColor = border,
                    unfocusedBorderColor = border,
                    focusedPlaceholderColor = colors.textHint,
                    unfocusedPlaceholderColor = colors.textHint,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = BrandTheme.current.spaces.textInputFieldHeight)
                    .semantics { contentDescription = textLabelDescription },
            )
            // The counter appears only past the limit and reads length over limit, so a value 3
            // characters over shows (limit + 3)/limit, right-aligned under the field.
            if (exceeded) {
                Text(
                    text = "${value.length}/$MAX_MESSAGE_CHARACTER_AMOUNT",
                    style = typography.chatCounterExceededText,
                    color = colors.characterAmountExceeded,
                    modifier = Modifier.align(Alignment.End),
                )
            }
        }
        // The button border always uses the normal borderStroke colour, never the exceeded one,
        // and is left off when that colour is null.
        Surface(
            shape = BrandTheme.current.shapes.chatMessageButton,
            color = colors.button,
            shadowElevation = BrandTheme.current.spaces.sendMessageButtonElevation,
            border = colors.borderStroke?.let { BorderStroke(BrandTheme.current.spaces.borderStrokeChatInput, it) },
            modifier = Modifier.padding(start = 8.dp),
        ) {
            // onSend fires on every tap, even over the limit, and the click carries no text, so
            // the caller sends from its own copy of the message.
            IconButton(
                onClick = onSend,
                colors = IconButtonDefaults.iconButtonColors(contentColor = colors.icon),
                modifier = Modifier
                    .size(
                        BrandTheme.current.shapes.chatMessageButtonSizing.width,
                        BrandTheme.current.shapes.chatMessageButtonSizing.height,
                    )
                    .semantics { contentDescription = sendDescription },
            ) {
                // The icon has no description of its own because the enclosing IconButton already
                // carries sendDescription, so a screen reader announces it once.
                Icon(painter = painterResource(BrandTheme.current.icons.send), contentDescription = null)
            }
        }
    }
}
