/*
 * Lets an activity show the chat screen as its Compose content, passing each service, provider,
 * theme, text value and button flag unchanged to ChatScreen.
 */
package nl.bratero.mobile.components.chat

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatScreen
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.viewmodel.analytics.ChatAnalyticValues
import nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
import nl.bratero.mobile.components.notices.common.NoticesProvider

object BrateroGenericFeatureHelper {

    fun setContentForAppChat(
        activity: ComponentActivity,
        chatService: ChatService,
        brandTheme: BrandTheme,
        analyticsClient: AnalyticsClient,
        chatOpeningHoursProvider: ChatOpeningHoursProvider,
        chatNavigator: ChatNavigator,
        chatAnalyticValues: ChatAnalyticValues,
        chatStringValues: ChatStringValues,
        noticesProvider: NoticesProvider,
        showBackButton: Boolean,
        showCloseButton: Boolean,
        showHouseRulesButton: Boolean,
    ) {
        // setContent installs ChatScreen as the activity's root content, replacing whatever
        // content was set before. It must run on the main thread, as in onCreate. Calling this
        // again swaps in a new screen built from the new arguments.
        activity.setContent {
            ChatScreen(
                chatNavigator = chatNavigator,
                brandTheme = brandTheme,
                chatService = chatService,
                analyticsClient = analyticsClient,
                chatOpeningHoursProvider = chatOpeningHoursProvider,
                chatAnalyticValues = chatAnalyticValues,
                chatStringValues = chatStringValues,
                noticesProvider = noticesProvider,
                showBackButton = showBackButton,
                showCloseButton = showCloseButton,
                showHouseRulesButton = showHouseRulesButton,
            )
        }
    }
}
