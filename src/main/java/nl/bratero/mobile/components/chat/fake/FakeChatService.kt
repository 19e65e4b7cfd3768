package nl.bratero.mobile.components.chat.fake

import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.UserMessageState

// Cycles through the chat service states.
private fun ChatServiceState.getNextState(): ChatServiceState {
  // Compared with == rather than a subject when, so any state outside these five throws instead of
  // being cycled.
  return when {
    this == ChatServiceState.Disconnected -> ChatServiceState.Synchronizing
    this == ChatServiceState.Synchronizing -> ChatServiceState.Started
    this == ChatServiceState.Started -> ChatServiceState.Stopped
    this == ChatServiceState.Stopped -> ChatServiceState.Disabled
    // Disabled wraps back to Disconnected, so repeated calls loop through all five states.
    this == ChatServiceState.Disabled -> ChatServiceState.Disconnected
    else -> throw NoWhenBranchMatchedException()
  }
}

private fun UserMessageState.getNextState(): UserMessageState {
  // PENDING advances to SENT; every other state, including SENT and READ, ends at READ.
  return when (this) {
    UserMessageState.PENDING -> UserMessageState.SENT
    else -> UserMessageState.READ
  }
}
