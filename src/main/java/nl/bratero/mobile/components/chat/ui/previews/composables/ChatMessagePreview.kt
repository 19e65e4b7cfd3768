/*
 * Renders ChatMessage rows inside a LazyColumn under BrandTheme, with the theme supplied by
 * BrandThemeParameterProvider so each function is drawn once per provided theme. Every message is
 * a copy of an entry from MESSAGES whose custom data is replaced by a CustomMessageData with
 * deliveryStatus READ and a chosen grouped flag. Selection is off and both onLongPress and onClick
 * are null in all three previews, so the rows show only their static look.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * Puts MESSAGES[0] and MESSAGES[1] in consecutive items, both with grouped = false, to show two
 * ungrouped messages one after another.
 */
@Composable
private fun GroupedAgentAndUserChatMessagesPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        LazyColumn {
            item {
                // The text is cut after its fifth character and rejoined around a blank line, so
                // "Hello world" becomes "Hello", an empty line, then " world". Text of five
                // characters or fewer keeps all its characters and just gains the two line breaks
                // at the end.
                ChatMessage(
                    message = MESSAGES[0].copy(
                        text = MESSAGES[0].text.take(5) + "\n\n" + MESSAGES[0].text.drop(5),
                        custom = CustomMessageData(
                            grouped = false,
                            deliveryStatus = DeliveryStatus.READ
                        )
                    ),
                    isSelected = false,
                    isSelectMode = false,
                    onLongPress = null,
                    onClick = null
                )
            }

            item {
                ChatMessage(
                    message = MESSAGES[1].copy(
                        custom = CustomMessageData(
                            grouped = false,
                            deliveryStatus = DeliveryStatus.READ
                        )
                    ),
                    isSelected = false,
                    isSelectMode = false,
                    onLongPress = null,
                    onClick = null
                )
            }
        }
    }
}

@Composable
private fun SingleAgentChatMessagePreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        LazyColumn {
            item {
                // Only the custom data and the id differ from MESSAGES[1]: grouped becomes true
                // and the id becomes "3".
                ChatMessage(
                    message = MESSAGES[1].copy(
                        custom = CustomMessageData(
                            grouped = true,
                            deliveryStatus = DeliveryStatus.READ
                        ),
                        id = "3"
                    ),
                    isSelected = false,
                    isSelectMode = false,
                    onLongPress = null,
                    onClick = null
                )
            }
        }
    }
}

@Composable
private fun SingleUserChatMessagePreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        LazyColumn {
            item {
                // Built the same way as the single preview above, but from MESSAGES[0] and with
                // the id "2".
                ChatMessage(
                    message = MESSAGES[0].copy(
                        custom = CustomMessageData(
                            grouped = true,
                            deliveryStatus = DeliveryStatus.READ
                        ),
                        id = "2"
                    ),
                    isSelected = false,
                    isSelectMode = false,
                    onLongPress = null,
                    onClick = null
                )
            }
        }
    }
}
