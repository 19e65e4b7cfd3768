package nl.bratero.mobile.components.chat.theme.shared

/**
 * Configuration for layout-related system settings.
 */
data class LayoutSystem(
    val centerTopAppBarTitleAndroid: Boolean,
    val centerTopAppBarTitleIOS: Boolean,
    val showDividerLineOnChatHeader: Boolean,
    val showDividerLineOnDateHeader: Boolean,
    val showDividerLineOnChatEndedHeader: Boolean,
)
