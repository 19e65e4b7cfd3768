/*
 * Shows the chat screen in message selection mode. The private function renders ChatScreen with
 * isSelectMode = true and MESSAGES[0] as the only selected message, under a theme from
 * BrandThemeParameterProvider. The @Preview function passes every ChatScreenBody argument by
 * position, so each value binds only by its place in the list.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.ChatScreenBody
import nl.bratero.mobile.components.chat.ui.previews.data.getPreviewChatEntries
import nl.bratero.mobile.components.chat.ui.previews.data.getPreviewOpeningHours
import nl.bratero.mobile.components.chat.ui.previews.data.getPreviewQuickReplyMultiRowOptions
import nl.bratero.mobile.components.chat.ui.previews.data.getPreviewWarningMessageData
import nl.bratero.mobile.components.chat.viewmodel.AlertType
import nl.bratero.mobile.components.chat.viewmodel.Message
import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage

@Composable
private fun ChatScreenSelectionModePreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        ChatScreen(isSelectMode = true, selectedMessages = listOf(MESSAGES[0]))
    }
}

@Preview(showBackground = true)
@Composable
fun ChatScreenSelectionModePreview() {
    // The selected ids come from a second call to getPreviewChatEntries, so they line up with the
    // displayed entries only if that function returns the same ids on each call. With entries a,
    // b, c and d, the ids of a and c are used. Inserting or removing any parameter of
    // ChatScreenBody shifts every value after it.
    ChatScreenBody(
        {},
        {},
        true,
        true,
        true,
        {},
        {},
        { true },
        getPreviewChatEntries(),
        // Every other entry is selected
        getPreviewChatEntries().mapIndexedNotNull { index, chatEntry ->
            if (index % 2 == 0) chatEntry.id else null
        },
        { _, _ -> },
        {},
        {},
        false,
        false,
        false,
        getPreviewQuickReplyMultiRowOptions(),
        true,
        getPreviewOpeningHours(),
        getPreviewWarningMessageData(),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        false,
        {},
        true,
        "2",
        { _, _ -> },
        { _, _ -> },
        {},
        {},
        listOf(
            SnackbarMessage(
                Message.FETCH_MORE_RESULT_NO_MORE_MESSAGES,
                AlertType.INFORMATIVE
            )
        ),
        {},
        false,
    )
}
