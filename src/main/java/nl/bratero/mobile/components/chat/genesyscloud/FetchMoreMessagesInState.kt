/*
 * Turns a chat state into a history fetch result. Only Started asks its historyFetcher for more
 * messages. Stopped and Disabled return FAILED. WaitingForRemoteFeatureToggle returns null, which
 * callers must treat differently from FAILED.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Disabled
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Started
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Stopped
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.WaitingForRemoteFeatureToggle

internal suspend fun fetchMoreMessagesInState(state: ChatState): FetchMoreMessagesResult? {
  // This when has no else branch, so any new ChatState subtype needs its own branch here before
  // the code compiles.
  return when (state) {
    is Started -> state.historyFetcher.fetchMoreMessages()
    is Stopped -> FetchMoreMessagesResult.FAILED
    is Disabled -> FetchMoreMessagesResult.FAILED
    is WaitingForRemoteFeatureToggle -> null
  }
}
