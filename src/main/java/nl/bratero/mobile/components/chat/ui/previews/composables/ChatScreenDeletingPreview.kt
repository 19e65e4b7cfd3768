/*
 * Shows the chat screen while messages are being deleted. The private function wraps
 * ChatScreen(isDeleting = true) in a theme from BrandThemeParameterProvider. The public function
 * calls ChatScreenBody directly with shared preview data, empty callbacks, isSending = true and
 * one informative snackbar. Its deleting list is made from the ids of the entries at even indexes.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import nl.bratero.mobile.components.chat.ui.composables.ChatScreenBody
import nl.bratero.mobile.components.chat.ui.previews.data.previewChatEntries
import nl.bratero.mobile.components.chat.ui.previews.data.previewOpeningHours
import nl.bratero.mobile.components.chat.ui.previews.data.previewQuickReplyMultiRowOptions
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageData
import nl.bratero.mobile.components.chat.viewmodel.AlertType
import nl.bratero.mobile.components.chat.viewmodel.Message
import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage

@Composable
private fun ChatScreenDeletingPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        // isDeleting is the only argument passed, so every other ChatScreen parameter keeps its
        // default.
        ChatScreen(isDeleting = true)
    }
}

@PreviewBratero
@PreviewAllBratero
@Composable
fun ChatScreenDeletingPreview() {
    // For five entries, indexes 0, 2 and 4 yield their ids while 1 and 3 yield null, which
    // mapIndexedNotNull drops, so three ids are marked as deleting; an empty previewChatEntries
    // gives an empty list. The trailing unnamed false is matched by position. Kotlin allows this
    // only while each named argument before it sits at its declared position, so reordering those
    // arguments breaks the call.
    ChatScreenBody(
        onChatOpen = { },
        onChatReady = { },
        isOptIn = true,
        isKeepAliveEnabled = true,
        isChatNotEstablished = true,
        onChatStart = { },
        onChatStop = { },
        onTextChange = { true },
        chatItems = previewChatEntries,
        // Every other entry is shown as being deleted
        deletingChatItems = previewChatEntries.mapIndexedNotNull { index, entry ->
            if (index % 2 == 0) entry.id else null
        },
        onTextSubmit = { _, _ -> },
        onTextClear = { },
        onTextCopy = { },
        showPrivacy = false,
        isSending = true,
        showRestartChat = false,
        quickReplyOptions = previewQuickReplyMultiRowOptions,
        showOpeningHoursBanner = true,
        openingHours = previewOpeningHours,
        warningMessageData = previewWarningMessageData,
        onQuestionFrequencyClick = { },
        onRetryMessageClick = { },
        onQuickReplySelected = { },
        onRetryQuickReplyClick = { },
        onCancelQuickReplyClick = { },
        onScrollEnd = { },
        onToggleFeedback = { },
        isSendingFeedback = false,
        onDismissUnsuccessfulFeedbackAlert = { },
        isAuthorized = true,
        numQuestionsBeforeFeedback = "2",
        onLinkClick = { _, _ -> },
        onSubmitUnsuccessfulFeedbackClick = { _, _ -> },
        onPhoneClick = { },
        onEmailClick = { },
        snackbarMessages = listOf(
            SnackbarMessage(
                message = Message.FETCH_MORE_RESULT_NO_MORE_MESSAGES,
                alertType = AlertType.INFORMATIVE,
            )
        ),
        onSnackbarAction = { /* No-op */ },
        false,
    )
}
