package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.graphics.Color

/**
 * System of color groups
 */
data class ColorSystem(
    val topAppBarColors: TopAppBarColors,
    val divider: Color,
    val errorMessageContainer: ErrorContainerColors,
    val warningMessageContainer: WarningContainerColors,
    val infoMessageContainer: InfoContainerColors,
    val dateLabel: DateLabelColors,
    val typingIndicator: TypingIndicatorColors,
    val agentMessage: ChatMessageColors,
    val userMessage: ChatMessageColors,
    val feedbackMessage: FeedbackMessageColors,
    val chatMessageInputBox: ChatMessageInputBoxColors,
    val chatHeading: Color,
    val chatMessageSelectedBox: ChatMessageSelectedBoxColors,
    val quickReply: QuickReplyColors,
    val scrollDownButton: ScrollDownButtonColors,
    val snackBar: SnackBarColors,
    val generic: GenericColors
)
