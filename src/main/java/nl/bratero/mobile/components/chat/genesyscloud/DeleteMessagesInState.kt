/*
 * Turns a chat state into a deletion result. Only Started forwards the ids to its messageDeleter.
 * Stopped and Disabled return FAILED without doing any work. WaitingForRemoteFeatureToggle returns
 * null, which callers must treat differently from FAILED.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Disabled
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Started
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Stopped
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.WaitingForRemoteFeatureToggle

internal suspend fun deleteMessagesInState(state: ChatState, ids: List<String>): DeleteMessagesResult? {
  // This when has no else branch, so any new ChatState subtype needs its own branch here before
  // the code compiles.
  return when (state) {
    is Started -> state.messageDeleter.deleteMessages(ids)
    is Stopped -> DeleteMessagesResult.FAILED
    is Disabled -> DeleteMessagesResult.FAILED
    is WaitingForRemoteFeatureToggle -> null
  }
}
