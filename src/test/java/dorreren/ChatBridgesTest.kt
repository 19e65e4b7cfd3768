package dorreren

import android.os.Looper
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.TimeZone
import nl.bratero.mobile.components.chat.FutureChatOpeningHoursProviderJavaWrapper.Companion.toChatOpeningHoursProvider
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.fake.FakeChatService
import nl.bratero.mobile.components.chat.ui.DateHeaderStrings
import nl.bratero.mobile.components.chat.ui.util.convertMillisToDayMonth
import nl.bratero.mobile.components.chat.viewmodel.ChatViewModel
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType
import nl.bratero.mobile.components.notices.common.NoticesProvider
import nl.bratero.mobile.components.utilities.ClipboardHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app's chat peers handed to the chat library: the view model's and the date headers' calls reach the managed side. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManagedAnalyticValues::class, ManagedNavigation::class, ManagedOpeningHours::class,
    ManagedAnalytics::class, ManagedStrings::class, ManagedDateHeaders::class])
class ChatBridgesTest {

    @Before
    fun clear() = calls.clear()

    @Test
    fun theViewModelReachesTheAppsNavigationAnalyticsAndOpeningHours() {
        val viewModel = ChatViewModel(
            FakeChatService(), evdenix.AnalyticsController(), AppChatAnalytics(), AppNavigation(),
            AppOpeningHoursProvider().toChatOpeningHoursProvider(), noNotices, object : ClipboardHelper {},
        )
        viewModel.onScreenResumed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(openingHours, viewModel.chatOpeningHours.value)

        viewModel.onBackClicked()
        viewModel.onTextLinkClicked("0800-1234", TextLinkType.PHONE)
        assertEquals(listOf("screen chat_berichten", "openingHours", "action terug", "navigateBack",
            "action bellen", "call 0800-1234"), calls)
    }

    @Test
    fun theChatStringsGiveTheDateHeadersTheirMonthNames() {
        val headers = AppChatString().dateHeaderStrings
        assertEquals("5 mrt. 2020", 1_583_402_400_000L.convertMillisToDayMonth(headers, TimeZone.UTC))
        assertEquals("vandaag", System.currentTimeMillis().convertMillisToDayMonth(headers))
    }

    companion object {
        val calls = mutableListOf<String>()
        val openingHours = ChatOpeningHours("Nu open", "Ma-vr 8:00-20:00")
        val noNotices = object : NoticesProvider {
            override fun observeNoticeForScreen(inAppLocation: String) = flowOf(null)
            override fun dismissNoticeForLocation(inAppLocation: String) = Unit
            override fun destroy() = Unit
        }
    }
}

@Implements(AppChatAnalytics::class)
class ManagedAnalyticValues {
    @Implementation
    protected fun n_getScreenNameChatMessages() = "chat_berichten"

    @Implementation
    protected fun n_getActionNameOnBack() = "terug"

    @Implementation
    protected fun n_getActionNameOnCallNumber() = "bellen"
}

@Implements(AppNavigation::class)
class ManagedNavigation {
    @Implementation
    protected fun n_navigateBack() {
        ChatBridgesTest.calls += "navigateBack"
    }

    @Implementation
    protected fun n_callPhoneNumber(number: String) {
        ChatBridgesTest.calls += "call $number"
    }
}

@Implements(crc643f3c98940595f41b.ChatOpeningHoursProvider::class)
class ManagedOpeningHours {
    @Implementation
    protected fun n_getOpeningHours(): CompletableFuture<*> {
        ChatBridgesTest.calls += "openingHours"
        return CompletableFuture.completedFuture(ChatBridgesTest.openingHours)
    }
}

@Implements(teldevio.AnalyticsClient::class)
class ManagedAnalytics {
    @Implementation
    protected fun n_sendScreenEvent(screen: String) {
        ChatBridgesTest.calls += "screen $screen"
    }

    @Implementation
    protected fun n_sendActionEvent(action: String) {
        ChatBridgesTest.calls += "action $action"
    }
}

@Implements(AppChatString::class)
class ManagedStrings {
    @Implementation
    protected fun n_getDateHeaderStrings(): DateHeaderStrings = AppDateHeaderStrings()
}

@Implements(AppDateHeaderStrings::class)
class ManagedDateHeaders {
    private val months = listOf("jan.", "feb.", "mrt.", "apr.", "mei", "jun.", "jul.", "aug.", "sep.", "okt.", "nov.", "dec.")

    @Implementation protected fun n_getJanuary() = months[0]
    @Implementation protected fun n_getFebruary() = months[1]
    @Implementation protected fun n_getMarch() = months[2]
    @Implementation protected fun n_getApril() = months[3]
    @Implementation protected fun n_getMay() = months[4]
    @Implementation protected fun n_getJune() = months[5]
    @Implementation protected fun n_getJuly() = months[6]
    @Implementation protected fun n_getAugust() = months[7]
    @Implementation protected fun n_getSeptember() = months[8]
    @Implementation protected fun n_getOctober() = months[9]
    @Implementation protected fun n_getNovember() = months[10]
    @Implementation protected fun n_getDecember() = months[11]
    @Implementation protected fun n_getToday() = "vandaag"
    @Implementation protected fun n_getYesterday() = "gisteren"
}
