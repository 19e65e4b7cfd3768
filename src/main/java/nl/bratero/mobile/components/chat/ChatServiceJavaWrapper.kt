/*
 * Adapts a coroutine-based ChatService for Java callers. Each stream (entries, quick replies,
 * typing, unread count, state) is collected in a coroutine launched on the wrapper's scope and
 * forwarded to a FlowCallback. The returned Cancellable stops that one collection. Suspending
 * operations are returned as CompletableFuture through scope.future, and other calls are passed
 * straight to the service. onDestroy cancels the scope, which ends every active collection and
 * pending future before the service is destroyed.
 */
package nl.bratero.mobile.components.chat

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.utils.Cancellable
import nl.bratero.mobile.components.utils.FlowCallback
import nl.bratero.mobile.components.utils.toCancellable

class ChatServiceJavaWrapper @JvmOverloads constructor(
    private val chatService: ChatService,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {

    /**
     * Pure pass-through: the value lives in the service, not the wrapper.
     */
    var markMessagesAsRead: Boolean
        get() = chatService.markMessagesAsRead
        set(value) { chatService.markMessagesAsRead = value }

    var pushIdentifier: String?
        get() = chatService.pushIdentifier
        set(value) { chatService.pushIdentifier = value }

    /**
     * Callback order is onStart before the first value, onResult per emission, then onCompletion
     * with null on normal end, or the exception (including cancellation through the Cancellable)
     * otherwise.
     */
    fun getChatEntries(callback: FlowCallback<List<ChatEntry>>): Cancellable = scope.launch {
        chatService.chatEntries.onStart {
            callback.onStart()
        }.onCompletion {
            callback.onCompletion(it)
        }.collect {
            callback.onResult(it)
        }
    }.toCancellable()

    fun getQuickReplyOptions(callback: FlowCallback<List<QuickReplyOption>?>): Cancellable = scope.launch {
        chatService.quickReplyOptions
            .onStart {
                callback.onStart()
            }.onCompletion {
            callback.onCompletion(it)
        }.collect {
            callback.onResult(it)
        }
    }.toCancellable()

    fun getIsAgentTyping(callback: FlowCallback<Boolean>): Cancellable = scope.launch {
        chatService.isAgentTyping.onStart {
            callback.onStart()
        }.onCompletion {
            callback.onCompletion(it)
        }.collect {
            callback.onResult(it)
        }
    }.toCancellable()

    /**
     * Unlike the other streams this uses collectLatest, so a new count cancels a still-running
     * handler for the previous count.
     */
    fun getUnreadMessageCount(callback: FlowCallback<Int>): Cancellable = scope.launch {
        chatService.unreadMessagesCount.onStart {
            callback.onStart()
        }.onCompletion {
            callback.onCompletion(it)
        }.collectLatest {
            callback.onResult(it)
        }
    }.toCancellable()

    fun getServiceState(callback: FlowCallback<ChatServiceState>): Cancellable = scope.launch {
        chatService.serviceState.onStart {
            callback.onStart()
        }.onCompletion {
            callback.onCompletion(it)
        }.collect {
            callback.onResult(it)
        }
    }.toCancellable()

    fun sendMessage(message: String) {
        chatService.sendMessage(message)
    }

    /**
     * Failures from deleteMessages complete the future exceptionally, and cancelling the scope
     * cancels a pending future.
     */
    fun deleteMessages(ids: List<String>): CompletableFuture<DeleteMessagesResult> = scope.future {
        chatService.deleteMessages(ids)
    }

    fun onQuickReplyClicked(quickReplyOption: QuickReplyOption) {
        chatService.onQuickReplySelected(quickReplyOption)
    }

    fun notifyUserTyping() = chatService.notifyUserTyping()

    fun fetchMoreMessages(): CompletableFuture<FetchMoreMessagesResult> = scope.future {
        chatService.fetchMoreMessages()
    }

    @Deprecated("Temporary method specifically for Zorg, should be removed once Zorg chatbot is placed behind Genesys")
    fun addCustomAttributes(customAttributes: Map<String, String>) = chatService.addCustomAttributes(customAttributes)

    fun reconnect() { chatService.reconnect() }

    /**
     * The scope is cancelled first so collectors and futures stop before the service they read
     * from is destroyed.
     */
    fun onDestroy() {
        scope.cancel()
        chatService.destroy()
    }
}
