/*
 * Provides the default chat screen for previews. The private function renders ChatScreen() with
 * all defaults under a theme from BrandThemeParameterProvider. chatScreenPreviewLambda stores a
 * composable block that calls ChatScreenBody with the shared preview entries, quick replies,
 * opening hours and warning data, empty callbacks and one informative snackbar. Because it is
 * internal, it can be handed as content to other composables in the module.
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
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType

@Composable
private fun ChatScreenPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        ChatScreen()
    }
}

/**
 * Defining the lambda composes nothing. ChatScreenBody runs only when the lambda is invoked inside
 * a composition, and each invocation builds it from the same fixed arguments.
 */
internal val chatScreenPreviewLambda = @Composable {
    // The flags describe an online, active chat whose screen reports being in the foreground while
    // appIsInForeground is false. Microphone permission is denied, but
    // hasSpeechToTextBulbPermission returns true, and allCompletedActions starts empty.
    ChatScreenBody(
        onNavigateBack = { },
        onClose = { },
        isFirstContactAfterReopening = true,
        isChatInForeground = true,
        showFooter = true,
        onStartChat = { },
        onStartSpeechToText = { },
        hasSpeechToTextBulbPermission = { true },
        messages = previewChatEntries,
        allCompletedActions = emptyList(),
        onCompletedAction = { _, _ -> },
        onOpenSettings = { },
        onScrollToBottom = { },
        appIsInForeground = false,
        hasMicrophonePermission = false,
        isOnline = true,
        quickReplyOptions = previewQuickReplyMultiRowOptions,
        shouldShowQuickReplyOverviewButton = true,
        chatOpeningHours = previewOpeningHours,
        storedWarningMessageData = previewWarningMessageData,
        onResetWarningMessage = { },
        onDismissSnackbarMessage = { },
        onRegisterPopupRect = { },
        onRequestMicrophonePermission = { },
        onRequestOsDialogMicrophonePermission = { },
        onLoadMoreMessages = { },
        onQuickReplyOverviewVisibilityChange = { },
        isRenewAuthenticationActive = false,
        onRetryConnect = { },
        isChatActive = true,
        uniqueDayMessage = "2",
        onTextCopied = { _: String, _: TextLinkType -> },
        onFeedback = { _, _ -> },
        onDeclarationSubmit = { _ -> },
        onUpdateAttachmentAnswers = { _ -> },
        activeSnackbarMessages = listOf(
                SnackbarMessage(
                    messageType = Message.FETCH_MORE_RESULT_NO_MORE_MESSAGES,
                    alertType = AlertType.INFORMATIVE
                )
        ),
        onAfterShowSnackbarMessage = { },
        hasError = false
    )
}
