package nl.bratero.mobile.components.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.reflect.KClass
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.ChatScreenBody
import nl.bratero.mobile.components.chat.ui.native_.ActionSheet
import nl.bratero.mobile.components.chat.ui.native_.ActionSheetText
import nl.bratero.mobile.components.chat.viewmodel.ChatViewModel
import nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
import nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
import nl.bratero.mobile.components.notices.common.NoticesProvider
import nl.bratero.mobile.components.utilities.SetAndroidSystemBarColors
import nl.bratero.mobile.components.utilities.getClipboardHelper

/**
 * The chat screen.
 *
 * @param chatNavigator Initiates navigation to other Chat screens.
 * @param brandTheme Contains colors used throughout the Chat UI component.
 * @param chatService Used by the view model to interact with the chat.
 * @param analyticsClient Used to track analytics related events.
 * @param chatOpeningHoursProvider Provides the opening hours of the chat.
 * @param chatAnalyticValues Used for analytics integration.
 * @param chatStringValues Used to set all String values used in the UI.
 * @param noticesProvider Retrieves notices for display in the chat.
 * @param showBackButton Whether the top bar shows a back button.
 * @param showCloseButton Whether the top bar shows a close button.
 * @param showHouseRulesButton Whether the opening hours show the house rules button.
 */
@Composable
internal fun ChatScreen(
    chatNavigator: ChatNavigator,
    brandTheme: BrandTheme,
    chatService: ChatService,
    analyticsClient: AnalyticsClient,
    chatOpeningHoursProvider: ChatOpeningHoursProvider,
    chatAnalyticValues: ChatAnalyticValues,
    chatStringValues: ChatStringValues,
    noticesProvider: NoticesProvider,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    showHouseRulesButton: Boolean,
) {
    // Obtained before the factory so the view model receives it as a constructor dependency
    // instead of reading it from composition.
    val clipboardHelper = getClipboardHelper()
    // The factory only runs when no ChatViewModel exists yet for this owner; on recomposition or
    // configuration change the stored instance is returned and the parameters passed here are not
    // applied to it again.
    val model: ChatViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The cast is needed because the factory always builds a ChatViewModel whatever modelClass
        // is requested; it holds only as long as this factory is used for ChatViewModel alone.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
            ChatViewModel(
                chatService,
                analyticsClient,
                chatAnalyticValues,
                chatNavigator,
                chatOpeningHoursProvider,
                noticesProvider,
                clipboardHelper
            ) as T
    })

    // Resume and pause are forwarded so the view model can track whether the screen is actually
    // visible, not merely composed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.onScreenResumed() }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { model.onScreenPaused() }

    // Each flow is collected with the lifecycle, so collection stops while the screen is below
    // STARTED and the last value is kept for the next recomposition.
    val chatEntries by
        model.chatEntries.collectAsStateWithLifecycle()

    val selectedMessages by
        model.selectedMessages.collectAsStateWithLifecycle()

    val isAgentTyping by
        model.isAgentTyping.collectAsStateWithLifecycle()

    val isDeleteMessagesConfirmVisible by
        model.isDeleteMessagesConfirmVisible.collectAsStateWithLifecycle()

    val isDeletingMessages by
        model.isDeletingMessages.collectAsStateWithLifecycle()

    val synchronizingSpinnerVisible by
        model.synchronizingSpinnerVisible.collectAsStateWithLifecycle()

    val quickReplyOptions by
        model.quickReplyOptions.collectAsStateWithLifecycle()

    val disconnectedBannerVisible by
        model.disconnectedBannerVisible.collectAsStateWithLifecycle()

    val unreadMessagesBadgeText by
        model.unreadMessagesBadgeText.collectAsStateWithLifecycle()

    val chatOpeningHours by
        model.chatOpeningHours.collectAsStateWithLifecycle()

    val isFetchingMoreMessages by
        model.isFetchingMoreMessages.collectAsStateWithLifecycle()

    val snackbarMessageQueue by
        model.snackbarMessageQueue.collectAsStateWithLifecycle()

    val isFeatureDisabled by
        model.isFeatureDisabled.collectAsStateWithLifecycle()

    val warningMessage by
        model.warningMessage.collectAsStateWithLifecycle()

    // System bar colors are set outside BrandTheme and read from brandTheme directly, so they do
    // not depend on the theme scope below.
    SetAndroidSystemBarColors(
        brandTheme.colors.topAppBarColors.containerColor,
        // To make sure that the background color of the System Bar matches that of
        // the Message Input Box when user can initiate a chat.
        if (isFeatureDisabled) {
            // When the feature is disabled the input box is not shown, so the bottom bar follows
            // the general background instead.
            brandTheme.colors.generic.background
        } else {
            brandTheme.colors.chatMessageInputBox.container
        },
        brandTheme.colors.generic.showDarkSystemBarIcons
    )

    // ChatStringValues.current below resolves only inside this scope, which is why the strings are
    // read here and not at the top of the function.
    BrandTheme(brandTheme, chatStringValues) {
        // The arguments are positional, so their order must match ChatScreenBody's parameter list
        // exactly; swapping two of the same type compiles without error.
        ChatScreenBody(
            model::onBackClicked,
            model::onCloseClicked,
            showBackButton,
            showCloseButton,
            showHouseRulesButton,
            model::onHouseRulesButtonClicked,
            model::onUserMessageUpdated,
            model::onSendMessageClicked,
            chatEntries,
            selectedMessages,
            model::onCopyMessagesIconClicked,
            model::onDeleteMessagesIconClicked,
            model::onSelectModeCancelClicked,
            isDeleteMessagesConfirmVisible,
            isDeletingMessages,
            isAgentTyping,
            quickReplyOptions,
            disconnectedBannerVisible,
            chatOpeningHours,
            warningMessage,
            model::onWarningMessagePrimaryButtonClicked,
            model::onWarningMessageSecondaryButtonClicked,
            model::onQuickReplyClicked,
            model::onReconnectClicked,
            model::onExpandOpeningHoursClicked,
            model::onScrollToBottomButtonClicked,
            { model.isScrolledDown = it },
            isFetchingMoreMessages,
            model::onPulledToRefresh,
            synchronizingSpinnerVisible,
            unreadMessagesBadgeText,
            model::onTextLinkClicked,
            model::onFeedbackClicked,
            model::onMessageClicked,
            model::onMessageLongPressed,
            snackbarMessageQueue,
            model::onSnackbarMessageTimedOut,
            isFeatureDisabled,
        )

        // The action sheet is drawn after the body within the same theme scope so it appears above
        // the chat content while confirmation is pending.
        if (isDeleteMessagesConfirmVisible) {
            val text = ActionSheetText(
                ChatStringValues.current.deleteConfirmationTitle,
                ChatStringValues.current.deleteConfirmationDescription,
                ChatStringValues.current.deleteConfirmationConfirm,
                ChatStringValues.current.deleteConfirmationCancel
            )

            // Both confirm and cancel go back to the view model, which owns
            // isDeleteMessagesConfirmVisible and decides when the sheet is removed.
            ActionSheet(
                text,
                model::onDeleteMessagesConfirmationConfirmClicked,
                model::onDeleteMessagesConfirmationCancelClicked
            )
        }
    }
}
