/*
 * Turns a ChatService into screen state and action handlers for a chat screen. Service flows are
 * re-exposed as StateFlows that stay active while observed plus a 5-second grace period. Each
 * handler forwards to the service or navigator and usually logs an analytics action event. The
 * view model also holds its own state for refresh and delete progress, the selected message ids,
 * the delete confirmation dialog, a notice-driven warning banner, opening hours and a deduplicated
 * snackbar queue; the UI drains that queue through onSnackbarMessageTimedOut. Selecting, copying
 * and deleting messages work only when the local delete-messages toggle is on, and every selection
 * change writes chatService.deleteModeActive. The screen must call onScreenResumed and
 * onScreenPaused in pairs, because they save and restore the read-marking flag, start and stop the
 * screen-event collector and switch delete mode on the service.
 */
package nl.bratero.mobile.components.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData
import nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.notices.common.NoticesProvider
import nl.bratero.mobile.components.utilities.ClipboardHelper

const val MAX_MESSAGE_CHARACTER_AMOUNT: Int = 2_000

const val IN_APP_LOCATION_APP_CHAT: String = "appchat"

class ChatViewModel(
    private val chatService: ChatService,
    private val analytics: AnalyticsClient,
    private val chatAnalyticValues: ChatAnalyticValues,
    private val chatNavigator: ChatNavigator,
    private val chatOpeningHoursProvider: ChatOpeningHoursProvider,
    private val noticesProvider: NoticesProvider,
    private val clipboardHelper: ClipboardHelper,
) : ViewModel() {
    /**
     * Reads and writes go straight to chatService.markMessagesAsRead with no local copy, so when
     * onScreenPaused clears the service flag, this also reads false.
     */
    var isScrolledDown: Boolean
        get() = chatService.markMessagesAsRead
        set(value) {
            chatService.markMessagesAsRead = value
        }

    /**
     * Badge text for the unread count: below 1 gives null (no badge), 1 to 9 gives the digits, and
     * 10 or more gives "9+". For example, 0 gives null, 7 gives "7" and 42 gives "9+".
     */
    val unreadMessagesBadgeText = chatService
        .unreadMessagesCount
        .map { unreadMessagesCount ->
            when {
                unreadMessagesCount < 1 -> null
                unreadMessagesCount < 10 -> unreadMessagesCount.toString()
                else -> "9+"
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /**
     * True only while the service state is Synchronizing, and false until the upstream first
     * emits.
     */
    val synchronizingSpinnerVisible = chatService
        .serviceState
        .map { serviceState -> serviceState == ChatServiceState.Synchronizing }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    val isAgentTyping = chatService
        .isAgentTyping
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * Set true when a pull-to-refresh job starts and false once that job has the fetch result.
     */
    private val _isFetchingMoreMessages = MutableStateFlow(false)
    val isFetchingMoreMessages: StateFlow<Boolean> = _isFetchingMoreMessages.asStateFlow()

    /**
     * True while deleteMessages waits on chatService.deleteMessages.
     */
    private val _isDeletingMessages = MutableStateFlow(false)
    val isDeletingMessages: StateFlow<Boolean> = _isDeletingMessages.asStateFlow()

    /**
     * Holds emptyList until the upstream first emits, and onCopyMessagesIconClicked reads .value
     * directly, so copying only sees entries that this flow has already received.
     */
    val chatEntries = chatService
        .chatEntries
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    val quickReplyOptions = chatService
        .quickReplyOptions
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    val disconnectedBannerVisible = chatService
        .serviceState
        .map { serviceState -> serviceState == ChatServiceState.Disconnected }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * Written only by the collector started in onScreenResumed, and only when the feature is not
     * disabled.
     */
    private val _chatOpeningHours = MutableStateFlow<ChatOpeningHours?>(null)
    val chatOpeningHours: StateFlow<ChatOpeningHours?> = _chatOpeningHours.asStateFlow()

    /**
     * Written by the notice collector in init and cleared by onWarningMessagePrimaryButtonClicked.
     */
    private val _warningMessage = MutableStateFlow<WarningMessageData?>(null)
    val warningMessage: StateFlow<WarningMessageData?> = _warningMessage

    /**
     * Over 2,000 characters it queues an error snackbar and returns false; exactly 2,000 is
     * accepted. The length is checked before escaping, so the sent text can be longer than the
     * limit. Backslashes are escaped first, so the backslashes added by the later replacements are
     * not doubled. For example, "a_b" is sent as "a\_b" and "==" as "\==".
     */
    fun onSendMessageClicked(
        userMessage: String
    ): Boolean = if (userMessage.length > MAX_MESSAGE_CHARACTER_AMOUNT) {
        queueSnackbarMessage(Message.MESSAGE_HAS_TOO_MANY_CHARACTER, AlertType.ERROR)
        false
    } else {
        // Escape markdown control characters before sending
        chatService.sendMessage(
            userMessage
                .replace("\\", "\\\\")
                .replace("==", "\\==")
                .replace("~", "\\~")
                .replace("*", "\\*")
                .replace("`", "\\`")
                .replace("_", "\\_")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("[", "\\[")
                .replace("]", "\\]")
        )
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSendMessage)
        true
    }

    fun onQuickReplyClicked(quickReplyOption: QuickReplyOption) {
        chatService.onQuickReplySelected(quickReplyOption)
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSendQuickReply)
    }

    fun onReconnectClicked() {
        chatService.reconnect()
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnReconnect)
    }

    fun onScrollToBottomButtonClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnScrollDown)
    }

    fun onExpandOpeningHoursClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnExpandChatTimes)
    }

    /**
     * Both branches log analytics before navigating, and value passes unchanged as the phone
     * number or the URL.
     */
    fun onTextLinkClicked(value: String, type: TextLinkType) {
        when (type) {
            TextLinkType.PHONE -> {
                analytics.sendActionEvent(chatAnalyticValues.actionNameOnCallNumber)
                chatNavigator.callPhoneNumber(value)
            }

            TextLinkType.OPEN_URL -> {
                analytics.sendActionEvent(chatAnalyticValues.actionNameOnOpenLink)
                chatNavigator.openLink(value)
            }
        }
    }

    fun onFeedbackClicked(feedbackValue: String, feedbackType: FeedbackType) {
        // The service takes the arguments in the opposite order: type first, then value.
        chatService.answerFeedbackRequest(feedbackType, feedbackValue)
    }

    fun onBackClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnBack)
        chatNavigator.navigateBack()
    }

    /**
     * Logs a different action name from onBackClicked but navigates the same way.
     */
    fun onCloseClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnClose)
        chatNavigator.navigateBack()
    }

    /**
     * Nothing is throttled here; each call reaches the service.
     */
    fun onUserMessageUpdated() {
        chatService.notifyUserTyping()
    }

    private var fetchMoreMessagesJob: Job? = null
    /**
     * Cancelling the previous job keeps only one fetch running per pull.
     */
    fun onPulledToRefresh() {
        fetchMoreMessagesJob?.cancel()
        fetchMoreMessagesJob = viewModelScope.launch {
            _isFetchingMoreMessages.value = true

            val fetchMoreResultJob = async {
                chatService.fetchMoreMessages()
            }

            // The delay runs while the async fetch is in flight. The spinner therefore shows for
            // at least 100 ms even when the fetch returns at once, and slower fetches take no
            // extra time.
            delay(100)

            val fetchMoreResult = fetchMoreResultJob.await()
            _isFetchingMoreMessages.value = false

            // SUCCEEDED shows nothing, FAILED queues an error snackbar and NO_MORE_MESSAGES queues
            // an informative one.
            when (fetchMoreResult) {
                FetchMoreMessagesResult.SUCCEEDED -> Unit
                FetchMoreMessagesResult.FAILED ->
                    queueSnackbarMessage(Message.FETCH_MORE_RESULT_FAILED, AlertType.ERROR)

                FetchMoreMessagesResult.NO_MORE_MESSAGES ->
                    queueSnackbarMessage(Message.FETCH_MORE_RESULT_NO_MORE_MESSAGES, AlertType.INFORMATIVE)
            }
        }
    }

    /**
     * Pending snackbars in arrival order, with duplicates kept out by queueSnackbarMessage; the UI
     * removes each one through onSnackbarMessageTimedOut.
     */
    private val _snackbarMessageQueue = MutableStateFlow<List<SnackbarMessage>>(emptyList())
    val snackbarMessageQueue = _snackbarMessageQueue.asStateFlow()

    fun onSnackbarMessageTimedOut(snackbarMessage: SnackbarMessage) {
        // Removes entries equal by message and alert type. The queue holds no duplicates, so at
        // most one entry goes, and an unknown message leaves the queue unchanged.
        _snackbarMessageQueue.value = snackbarMessageQueue.value.filter { it != snackbarMessage }
    }

    /**
     * The same string is used to observe and to dismiss the notice, so both calls target one
     * location.
     */
    private val contentNoticeLocation = "appchat"

    init {
        // Runs for the ViewModel's whole lifetime. A notice with a non-blank message becomes the
        // banner, keeping its deeplink, while a null notice or a null or blank message clears the
        // banner.
        viewModelScope.launch {
            noticesProvider.observeNoticeForScreen(contentNoticeLocation).collectLatest { notice ->
                if (notice != null && !notice.message.isNullOrBlank()) {
                    _warningMessage.update { WarningMessageData(notice.message, notice.deeplink) }
                } else {
                    _warningMessage.update { null }
                }
            }
        }
    }

    /**
     * Hides the banner locally at once, then asks the provider to dismiss the notice for this
     * location.
     */
    fun onWarningMessagePrimaryButtonClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnNoticeCloseClicked)
        _warningMessage.update { null }
        noticesProvider.dismissNoticeForLocation(contentNoticeLocation)
    }

    /**
     * Unlike the primary button, this leaves the banner visible.
     */
    fun onWarningMessageSecondaryButtonClicked(deeplink: String) {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnNoticeDeeplinkClicked)
        chatNavigator.openLink(deeplink)
    }

    fun onHouseRulesButtonClicked() {
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnOpenHouseRules)
        chatNavigator.openHouseRules()
    }

    /**
     * Ids in the order they were selected; a non-empty list means select mode is active.
     */
    private val _selectedMessages = MutableStateFlow<List<String>>(emptyList())
    val selectedMessages = _selectedMessages.asStateFlow()

    /**
     * Evaluated once, on first use, so a later toggle change has no effect on this ViewModel.
     */
    private val isDeleteMessagesEnabled by lazy {
        LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES)
    }

    fun onMessageClicked(id: String) {
        if (!isDeleteMessagesEnabled) return
        // A plain tap only toggles once select mode is active, so the first selection has to come
        // from a long press.
        if (_selectedMessages.value.isEmpty()) return

        toggleMessage(id)
    }

    fun onMessageLongPressed(id: String) {
        if (!isDeleteMessagesEnabled) return

        toggleMessage(id)
    }

    /**
     * Adds or removes the id, then logs exactly one event. For example, [] plus "a" logs start;
     * ["a"] with "a" tapped logs deselect-all; ["a"] plus "b" logs select; and ["a","b"] with "a"
     * tapped logs deselect.
     */
    private fun toggleMessage(id: String) {
        val currentSelection = _selectedMessages.value
        val previouslySelected = currentSelection.contains(id)

        val newSelection = currentSelection.toMutableList()
        if (previouslySelected) newSelection.remove(id) else newSelection.add(id)

        val isFirstMessageSelected = currentSelection.isEmpty() && newSelection.isNotEmpty()
        val isLastMessageDeselected = newSelection.isEmpty()
        if (isFirstMessageSelected) {
            analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeStart)
        } else {
            if (isLastMessageDeselected) {
                analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeDeSelectAllMessages)
            } else if (previouslySelected) {
                analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeDeSelectMessage)
            } else {
                analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeSelectMessage)
            }
        }

        updateSelectedMessages(newSelection)
    }

    /**
     * The only place that changes the selection, keeping chatService.deleteModeActive equal to
     * whether any message is selected.
     */
    private fun updateSelectedMessages(newSelection: List<String>) {
        _selectedMessages.update { newSelection }
        chatService.deleteModeActive = newSelection.isNotEmpty()
    }

    /**
     * Copies the text of the selected entries in timestamp order, one per line; ids not found in
     * chatEntries are ignored. With agent prefix "A" and client prefix "C", an agent "Hi" followed
     * by a user "Yo" gives "A: Hi\nC: Yo", while a single entry copies bare text. The selection is
     * cleared whether or not anything was copied.
     */
    fun onCopyMessagesIconClicked(
        messageCopyPrefixAgent: String,
        messageCopyPrefixClient: String
    ) {
        if (!isDeleteMessagesEnabled) return

        val selectedIds = _selectedMessages.value
        val selectedChatEntries = chatEntries
            .value
            .filter { selectedIds.contains(it.id) }
            .sortedBy { it.timestamp }

        // This count includes selected entries that yield no text. One user message plus one such
        // entry still gets a prefix, even though only one line is copied.
        var totalMessageCount = selectedChatEntries.size
        // Sender prefixes are only added when more than one entry is copied
        var appendChatEntryPrefix = totalMessageCount > 1

        val messageContent = selectedChatEntries.map { chatEntry ->
            val messagePrefixTemplate = when (chatEntry) {
                is ChatEntry.AgentMessage,
                is ChatEntry.FeedbackRequest ->
                    if (appendChatEntryPrefix) messageCopyPrefixAgent + ": " else ""

                is ChatEntry.UserMessage ->
                    if (appendChatEntryPrefix) messageCopyPrefixClient + ": " else ""

                else -> null
            }

            val messageContent = when (chatEntry) {
                is ChatEntry.AgentMessage -> chatEntry.text
                is ChatEntry.FeedbackRequest -> chatEntry.text
                is ChatEntry.UserMessage -> chatEntry.text
                else -> null
            }

            // Only entry types without text yield null here, and filterNotNull drops them.
            if (messageContent != null) messagePrefixTemplate + messageContent else messageContent
        }.filterNotNull()

        // When no selected entry has text, nothing is copied and no snackbar or event is sent.
        // Whether the snackbar is singular or plural depends on the number of copied lines.
        if (messageContent.isNotEmpty()) {
            val clipboardContent = messageContent.joinToString(separator = "\n")
            clipboardHelper.copyToClipboard(clipboardContent)

            val snackbarMessage = if (messageContent.size == 1) {
                Message.MESSAGE_COPIED
            } else {
                Message.MESSAGES_COPIED
            }

            queueSnackbarMessage(snackbarMessage, AlertType.INFORMATIVE)
            analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeCopy)
        }

        updateSelectedMessages(emptyList())
    }

    /**
     * Opened by the delete icon and closed by either confirmation button.
     */
    private val _isDeleteMessagesConfirmVisible = MutableStateFlow(false)
    val isDeleteMessagesConfirmVisible = _isDeleteMessagesConfirmVisible.asStateFlow()

    fun onDeleteMessagesIconClicked() {
        if (!isDeleteMessagesEnabled) return
        _isDeleteMessagesConfirmVisible.value = true
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeOpenDeleteConfirmation)
    }

    fun onSelectModeCancelClicked() {
        if (!isDeleteMessagesEnabled) return
        updateSelectedMessages(emptyList())
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeCancel)
    }

    fun onDeleteMessagesConfirmationConfirmClicked() {
        if (!isDeleteMessagesEnabled) return
        // The id list is captured now, so later selection changes don't alter this request. The
        // dialog closes before the deletion finishes, and progress shows through
        // isDeletingMessages.
        deleteMessages(selectedMessages.value)
        _isDeleteMessagesConfirmVisible.value = false
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeDeleteConfirmationConfirm)
    }

    fun onDeleteMessagesConfirmationCancelClicked() {
        if (!isDeleteMessagesEnabled) return
        _isDeleteMessagesConfirmVisible.value = false
        analytics.sendActionEvent(chatAnalyticValues.actionNameOnSelectModeDeleteConfirmationCancel)
    }

    private var deleteMessagesJob: Job? = null
    private fun deleteMessages(ids: List<String>) {
        // A new delete request cancels one that is still running.
        deleteMessagesJob?.cancel()
        deleteMessagesJob = viewModelScope.launch {
            _isDeletingMessages.value = true
            when (chatService.deleteMessages(ids)) {
                // Success clears the selection, which also turns off delete mode on the service;
                // on failure the selection is kept.
                DeleteMessagesResult.SUCCEEDED -> updateSelectedMessages(emptyList())
                DeleteMessagesResult.FAILED ->
                    queueSnackbarMessage(Message.DELETE_RESULT_FAILED, AlertType.ERROR)
            }
            _isDeletingMessages.value = false
        }
    }

    /**
     * Also drives the screen-event collector started in onScreenResumed.
     */
    val isFeatureDisabled = chatService
        .serviceState
        .map { serviceState -> serviceState == ChatServiceState.Disabled }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    private var screenResumedJob: Job? = null
    /**
     * Starts true, so the first resume turns read-marking on.
     */
    private var wasScrolledDownWhenScreenPaused = true
    fun onScreenResumed() {
        // Restores the flag saved by onScreenPaused before restarting the collector.
        isScrolledDown = wasScrolledDownWhenScreenPaused

        screenResumedJob?.cancel()
        screenResumedJob = viewModelScope.launch {
            // debounce drops values replaced within 100 ms. For example, the initial false
            // followed quickly by Disabled yields one disabled-screen event and no chat-screen
            // event. distinctUntilChanged then skips repeats, and each time the feature is enabled
            // the chat screen event is logged and opening hours are reloaded.
            isFeatureDisabled
                .debounce(100)
                .distinctUntilChanged()
                .collectLatest { isFeatureDisabled ->
                    if (isFeatureDisabled) {
                        analytics.sendScreenEvent(chatAnalyticValues.screenNameFeatureDisabled)
                        return@collectLatest
                    }

                    analytics.sendScreenEvent(chatAnalyticValues.screenNameChatMessages)

                    _chatOpeningHours.value = chatOpeningHoursProvider.getOpeningHours()
                }
        }

        // Re-applies delete mode on the service from the selection kept across the pause.
        chatService.deleteModeActive = _selectedMessages.value.isNotEmpty()
    }

    fun onScreenPaused() {
        // The flag is saved before it is forced off, so no messages are marked read while paused.
        wasScrolledDownWhenScreenPaused = isScrolledDown
        chatService.markMessagesAsRead = false
        // Stopping the collector means the next resume logs a screen event again, even if the
        // state has not changed.
        screenResumedJob?.cancel()
        screenResumedJob = null

        chatService.deleteModeActive = false
    }

    /*
        Adds the message to the snackbar queue, unless an equal message is already queued.
     */
    private fun queueSnackbarMessage(message: Message, alertType: AlertType) {
        val newSnackbarMessage = SnackbarMessage(message, alertType)

        // update makes the check and append one atomic step, so concurrent callers cannot both add
        // the same message. An equal message can be queued again once its earlier copy has timed
        // out.
        _snackbarMessageQueue.update { currentValue ->
            if (currentValue.contains(newSnackbarMessage)) {
                currentValue
            } else {
                currentValue + newSnackbarMessage
            }
        }
    }
}
