/*
 * Previews the multi-select state of the chat. The private function shows one TextMessage built
 * inline with isSelected and isSelectMode both true, inside a LazyColumn under a theme from
 * BrandThemeParameterProvider. The @CombinedPreviews function draws ChatMessageSelectedOverviewBox
 * with a fixed count of 5 and empty callbacks. That box sits inside a Column whose background is
 * the chatMessageInputBox container colour.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.bratero.mobile.components.chat.ui.composables.ChatMessageSelectedOverviewBox

@Composable
private fun ChatMessageSelectedOverviewPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        LazyColumn {
            item {
                // The message is constructed directly rather than copied from MESSAGES, with id
                // "5" and grouped = false.
                ChatMessage(
                    message = TextMessage(
                        id = "5",
                        text = "Test message 2",
                        user = USER,
                        grouped = false
                    ),
                    isSelected = true,
                    isSelectMode = true,
                    onLongPress = null,
                    onClick = null
                )
            }
        }
    }
}

@CombinedPreviews
@Composable
internal fun ChatMessageSelectedOverviewPreview() {
    ChatMobileComponentsTheme {
        // The background colour is read from BrandTheme.current inside the
        // ChatMobileComponentsTheme block, so it follows the theme in scope there.
        Column(
            modifier = Modifier
                .background(
                    color = BrandTheme.current.colors.chatMessageInputBox.container
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every callback discards its input, including both arguments of
            // removeAllSelectedMessages, so pressing delete, forward or close changes nothing
            // here.
            ChatMessageSelectedOverviewBox(
                numOfSelectedMessages = 5,
                removeAllSelectedMessages = { _, _ -> },
                forwardAllMessages = {},
                closeSelectedMessages = {}
            )
        }
    }
}
