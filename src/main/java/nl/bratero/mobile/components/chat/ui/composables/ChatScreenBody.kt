/*
 * Renders the chat screen: a Scaffold with a top bar, a bottom bar that holds either the message
 * input or the selection toolbar, a scroll-down FAB with stacked snackbars, and a feed of chat
 * entries that can be pulled to refresh. The caller supplies nearly all state through parameters
 * and callbacks. Only the draft text and the scroll position are held here. One LazyListState is
 * shared by the feed, the derived "scrolled to bottom" flag and the FAB's scroll action. When
 * isFeatureDisabled is true, the feed is replaced by an error screen, the bottom bar and FAB are
 * dropped, and the opening hours, warning, connection-lost banner and close button are hidden. The
 * private helpers below pick the vertical gap for each entry from the message groups of
 * neighbouring entries.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.isScrolledToBottom
import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData

internal const val MESSAGE_WIDTH_SCALE = 0.82f

@Composable
@Suppress("MagicNumber", "LongMethod", "CognitiveComplexMethod")
internal fun ChatScreenBody(
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    showHouseRulesButton: Boolean,
    onHouseRulesButtonClicked: () -> Unit,
    onUserMessageUpdate: () -> Unit,
    onSendMessage: (String) -> Boolean,
    chatEntries: List<ChatEntry>,
    selectedMessages: List<String>,
    onCopyMessagesIconClicked: (String, String) -> Unit,
    onDeleteMessagesIconClicked: () -> Unit,
    onSelectModeCancelClicked: () -> Unit,
    isDialogVisible: Boolean,
    isLoading: Boolean,
    isTyping: Boolean,
    quickReplyOptions: List<QuickReplyOption>?,
    connectionLost: Boolean,
    openingHours: ChatOpeningHours?,
    warningMessage: WarningMessageData?,
    onWarningMessagePrimaryButtonClicked: () -> Unit,
    onWarningMessageSecondaryButtonClicked: (String) -> Unit,
    onQuickReplyClicked: (QuickReplyOption) -> Unit,
    onReconnectClicked: () -> Unit,
    onExpandOpeningHours: () -> Unit,
    onScrollToBottomButtonClicked: () -> Unit,
    isScrolledDown: (Boolean) -> Unit,
    isRefreshing: Boolean,
    onFetchMoreMessages: () -> Unit,
    isLoadingMore: Boolean,
    fabLabel: String?,
    onTextLinkClicked: (String, TextLinkType) -> Unit,
    onFeedbackClicked: (String, FeedbackType) -> Unit,
    onMessageClicked: (String) -> Unit,
    onMessageLongPressed: (String) -> Unit,
    snackbarMessages: List<SnackbarMessage>,
    onSnackbarMessageRemoved: (SnackbarMessage) -> Unit,
    isFeatureDisabled: Boolean,
) {
    // The draft text is owned here rather than by the caller, and rememberSaveable keeps it across
    // configuration changes and process recreation.
    val messageBoxValue = rememberSaveable { mutableStateOf("") }

    // This state is shared by the LazyColumn, the bottom-detection flag and the FAB's animated
    // scroll, so all three see the same scroll position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val isScrolledToBottom = remember { derivedStateOf { listState.isScrolledToBottom() } }

    // Keying on the boolean reports each change to the caller once, including the initial value on
    // first composition.
    LaunchedEffect(isScrolledToBottom.value) {
        isScrolledDown(isScrolledToBottom.value)
    }

    // The screen is blurred while a dialog or the loading overlay emitted below is showing.
    Scaffold(
        modifier = if (isDialogVisible || isLoading) Modifier.blur(4.dp) else Modifier,
        topBar = {
            TopBar(
                onBackClicked = onBackClicked,
                onCloseClicked = onCloseClicked,
                onReconnectClicked = onReconnectClicked,
                onExpandOpeningHours = onExpandOpeningHours,
                onWarningMessagePrimaryButtonClicked = onWarningMessagePrimaryButtonClicked,
                onWarningMessageSecondaryButtonClicked = onWarningMessageSecondaryButtonClicked,
                onHouseRulesButtonClicked = onHouseRulesButtonClicked,
                hours = if (isFeatureDisabled) null else openingHours,
                data = if (isFeatureDisabled) null else warningMessage,
                connectionLost = connectionLost && !isFeatureDisabled,
                showBackButton = showBackButton,
                showCloseButton = if (isFeatureDisabled) false else showCloseButton,
                showHouseRulesButton = showHouseRulesButton,
            )
        },
        bottomBar = {
            if (!isFeatureDisabled) {
                // imePadding lifts the bar above the keyboard. The background is applied after it,
                // so the colour also fills the bottom safe-drawing inset padded below, behind the
                // navigation bar.
                Column(
                    modifier = Modifier
                        .imePadding()
                        .background(BrandTheme.current.colors.chatMessageInputBox.container)
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                ) {
                    // Any selected message switches the bar into selection mode, which replaces
                    // the input box.
                    if (selectedMessages.isEmpty()) {
                        ChatMessageInputBox(
                            { text ->
                                messageBoxValue.value = text
                                // Called on every edit, after the local draft is updated.
                                onUserMessageUpdate()
                            },
                            {
                                // The draft is cleared only when the caller reports that the send
                                // succeeded. If onSendMessage returns false, the typed text stays
                                // in the box for another try.
                                val messageSent = onSendMessage(messageBoxValue.value)
                                if (messageSent) messageBoxValue.value = ""
                            },
                            messageBoxValue.value,
                        )
                    } else {
                        // The count is the number of selected ids, for example 3 when three
                        // messages are selected.
                        ChatMessageSelectedOverviewBox(
                            messageCount = selectedMessages.size,
                            onCopyIconClicked = onCopyMessagesIconClicked,
                            onDeleteIconClicked = onDeleteMessagesIconClicked,
                            onCancelClicked = onSelectModeCancelClicked,
                        )
                    }
                }
            }
        },
        floatingActionButton = {
            if (!isFeatureDisabled) {
                // The scroll-down button is offered only while the feed is not at the bottom. Its
                // click scrolls to item 0, the always-present loading slot, which reverseLayout
                // places at the visual bottom.
                FABSectionWithStackedSnackbars(
                    showScrollDownButton = !isScrolledToBottom.value,
                    onFabClicked = {
                        onScrollToBottomButtonClicked()
                        coroutineScope.launch { listState.animateScrollToItem(0) }
                    },
                    onSnackbarMessageRemoved = onSnackbarMessageRemoved,
                    scrollDownText = fabLabel,
                    messages = snackbarMessages,
                    modifier = Modifier
                        .offset(x = 16.dp)
                        .padding(horizontal = 16.dp),
                )
            }
        }
    ) {
        // Only the scaffold's top and bottom padding are applied here, and the error button reuses
        // the back action.
        if (isFeatureDisabled) {
            ErrorScreenContent(
                title = ChatStringValues.current.featureDisabledMessageTitle,
                description = ChatStringValues.current.featureDisabledMessageDescription,
                buttonText = ChatStringValues.current.featureDisabledButton,
                resource = BrandTheme.current.icons.featureDisabledImage,
                onButtonClick = onBackClicked,
                modifier = Modifier
                    .background(BrandTheme.current.colors.generic.background)
                    .padding(
                        top = it.calculateTopPadding(),
                        bottom = it.calculateBottomPadding()
                    )
            )
        } else {
            // The controller can be null, which is why the tap handler uses a safe call.
            val softKeyboardController = LocalSoftwareKeyboardController.current
            val pullToRefreshState = rememberPullToRefreshState()
            // A pull calls onFetchMoreMessages rather than reloading. pointerInput is keyed on
            // Unit, so the tap detector is not restarted on recomposition, and it sits before
            // padding, so taps in the padded area also count.
            @Suppress("OPT_IN_USAGE")
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = onFetchMoreMessages,
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Tapping the feed hides the soft keyboard
                        detectTapGestures(onTap = { softKeyboardController?.hide() })
                    }
                    .padding(it)
                    .background(BrandTheme.current.colors.generic.background),
                state = pullToRefreshState,
                indicator = {
                    PullToRefreshIndicator(
                        state = pullToRefreshState,
                        isRefreshing = isRefreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            ) {
                // One gap per entry index, recomputed only when a different chatEntries list is
                // passed. For example, [agent, agent, user] gives [0, 8, 16] dp.
                val spacings = remember(chatEntries) {
                    chatEntries.indices.map { calculateSpacing(chatEntries, it) }
                }
                // Inserted items fade in slowly, while removed items fade out quickly because of
                // the high stiffness.
                val itemInsertFadeInSpec: FiniteAnimationSpec<Float> = spring(stiffness = Spring.StiffnessVeryLow)
                val itemRemoveFadeOutSpec: FiniteAnimationSpec<Float> = spring(stiffness = Spring.StiffnessHigh)
                // With reverseLayout, item 0 is drawn at the bottom and later items stack upward.
                // The fixed slots declared first therefore sit below the chat entries.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(BrandTheme.current.spaces.chatFeedContentPadding),
                    reverseLayout = true,
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // This item is always emitted, even when empty, so key "LoadingIndicator" is a
                    // stable item 0 that the FAB can scroll to.
                    item(key = "LoadingIndicator") {
                        if (isLoadingMore) {
                            LoadingIndicator()
                            Spacer(Modifier.height(16.dp))
                        }
                    }

                    // A stable key lets animateItem fade the indicator in and out as isTyping
                    // toggles.
                    if (isTyping) {
                        item(key = "TypingIndicator") {
                            TypingIndicator(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .animateItem(
                                        fadeInSpec = itemInsertFadeInSpec,
                                        fadeOutSpec = itemRemoveFadeOutSpec
                                    )
                            )
                        }
                    }

                    // Quick replies are hidden while messages are selected, and also when the
                    // caller passes null.
                    if (selectedMessages.isEmpty() && quickReplyOptions != null) {
                        item(key = "QuickReplySection") {
                            QuickReplySection(
                                quickReplyOptions = quickReplyOptions,
                                onQuickReplyClicked = { quickReply ->
                                    onQuickReplyClicked(quickReply)
                                },
                                modifier = Modifier.animateItem(
                                    fadeInSpec = itemInsertFadeInSpec,
                                    fadeOutSpec = itemRemoveFadeOutSpec,
                                )
                            )
                        }
                    }

                    // Entries are keyed by id, and LazyColumn requires these keys to be unique.
                    // The spacing is found by position with indexOf, a linear search that uses
                    // equals.
                    items(chatEntries, key = { it.id }) { chatEntry ->
                        ChatEntryItem(
                            chatEntry = chatEntry,
                            spacing = spacings[chatEntries.indexOf(chatEntry)],
                            selectedMessages = selectedMessages,
                            onTextLinkClicked = onTextLinkClicked,
                            onFeedbackClicked = onFeedbackClicked,
                            onMessageClicked = onMessageClicked,
                            onMessageLongPressed = onMessageLongPressed,
                            modifier = Modifier.animateItem(
                                fadeInSpec = itemInsertFadeInSpec,
                                fadeOutSpec = itemRemoveFadeOutSpec,
                            )
                        )
                    }
                }
            }
        }
    }

    // A full-size translucent layer is emitted after the Scaffold. Its clickable has no indication
    // and an empty onClick, so it absorbs taps aimed at that area without visual feedback.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x59000000))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) {
            // A rounded 67 dp tile gives the 36 dp spinner a background. The parent's center
            // alignment stacks both on the same point.
            Box(
                modifier = Modifier
                    .size(67.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(BrandTheme.current.colors.generic.background)
            )

            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = BrandTheme.current.colors.generic.progressIndicator,
                strokeWidth = 1.dp,
                trackColor = BrandTheme.current.colors.generic.progressIndicatorBackground,
            )
        }
    }
}

/**
 * Returns the gap for the entry at indexCurrentItem based on its group and the group of the entry
 * at the previous index. Any OTHER entry on either side gives 32 dp, two entries of the same agent
 * or user group give 8 dp, and an agent/user switch gives 16 dp.
 */
private fun calculateSpacing(chatEntries: List<ChatEntry>, indexCurrentItem: Int): Dp {
    // For index 0, getOrNull returns null, so the first entry gets no gap.
    val previousMessageType = chatEntries.getOrNull(indexCurrentItem - 1)?.getMessageType() ?: return 0.dp
    val currentMessageType = chatEntries[indexCurrentItem].getMessageType()
    val showExtraSpacing =
        previousMessageType == MessageGroupType.OTHER || currentMessageType == MessageGroupType.OTHER
    val sameMessageType = previousMessageType == currentMessageType
    return when {
        showExtraSpacing -> 32.dp
        sameMessageType -> 8.dp
        else -> 16.dp
    }
}

/**
 * Agent messages and feedback requests fall in the agent group, and user messages and feedback
 * responses in the user group. Every other entry kind is OTHER, which calculateSpacing separates
 * with the widest gap.
 */
private fun ChatEntry.getMessageType(): MessageGroupType = when (this) {
    is ChatEntry.AgentMessage, is ChatEntry.FeedbackRequest -> MessageGroupType.AGENT
    is ChatEntry.UserMessage, is ChatEntry.FeedbackResponse -> MessageGroupType.USER
    else -> MessageGroupType.OTHER
}
