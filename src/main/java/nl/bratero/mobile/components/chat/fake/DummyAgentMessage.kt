/*
 * Holds one scripted agent reply: its text, optional quick replies, and flags for waiting on the
 * user, handing over, closing or asking feedback.
 */
package nl.bratero.mobile.components.chat.fake

import nl.bratero.mobile.components.chat.common.QuickReplyOption

public data class DummyAgentMessage(
  val text: String,
  val quickReplyOptions: List<QuickReplyOption>? = null,
  val requiresUserInputToContinue: Boolean = false,
  val changeToHumanAgent: Boolean = false,
  val closeChat: Boolean = false,
  val isFeedbackRequest: Boolean = false
)
