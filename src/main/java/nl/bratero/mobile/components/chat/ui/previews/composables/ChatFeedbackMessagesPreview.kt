/*
 * Shows a feedback system message in two states, unanswered and answered, each rendered once per
 * brand theme through the shared provider.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import java.util.UUID
import kotlinx.datetime.Instant
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun ChatFeedbackMessagesUnansweredPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // The unanswered case passes no answer and uses ChatEvaluation.NoAnswer; createdAt is
        // pinned to epoch 0 so it never varies between renders, while the id is a fresh random
        // UUID each time.
        ChatFeedbackMessages(
            message = ChatMessage.System.Feedback(
                id = UUID.randomUUID(),
                createdAt = Instant.fromEpochMilliseconds(0L),
                evaluation = ChatEvaluation.NoAnswer
            )
        )
    }
}

@Preview
@Composable
private fun ChatFeedbackMessagesAnsweredPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // The answered case adds an answer text and a Positive evaluation, and otherwise builds
        // the message the same way as the unanswered preview.
        ChatFeedbackMessages(
            message = ChatMessage.System.Feedback(
                id = UUID.randomUUID(),
                answer = "Your comment is what makes this chat so great!",
                createdAt = Instant.fromEpochMilliseconds(0L),
                evaluation = ChatEvaluation.Positive
            )
        )
    }
}
