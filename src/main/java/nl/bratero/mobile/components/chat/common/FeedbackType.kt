/*
 * Feedback kinds and a validity check for text answers.
 */
package nl.bratero.mobile.components.chat.common

enum class FeedbackType {
    CES_5,
}

fun String.isFeedbackResponse(feedbackType: FeedbackType): Boolean =
    when (feedbackType) {
        FeedbackType.CES_5 -> this.isCes5Response()
    }

/**
 * Non-numeric text or numbers outside 1..5, e.g. "6", give false.
 */
private fun String.isCes5Response(): Boolean =
    this.toIntOrNull()?.let { it in 1..5 } ?: false
