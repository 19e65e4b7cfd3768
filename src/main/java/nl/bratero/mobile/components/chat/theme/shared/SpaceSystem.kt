/*
 * Groups the chat theme's Dp values for padding, fixed heights, elevations and border strokes into
 * one immutable value object.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.unit.Dp

/**
 * Top app bar height and elevation have separate Android and iOS fields; nothing here picks one,
 * and copy can change single values.
 */
data class SpaceSystem(
    val chatFeedContentPadding: Dp,
    val messageInfoTextStartPadding: Dp,
    val buttonContentPadding: Dp,
    val errorScreenButtonBottomPadding: Dp,
    val textInputFieldHeight: Dp,
    val topAppBarHeightAndroid: Dp,
    val topAppBarHeightIOS: Dp,
    // elevation
    val blockBelowTopAppBarElevation: Dp,
    val topAppBarElevationAndroid: Dp,
    val topAppBarElevationiOS: Dp,
    val snackBarElevation: Dp,
    val scrollDownButtonElevation: Dp,
    val agentMessageElevation: Dp,
    val userMessageElevation: Dp,
    val sendMessageButtonElevation: Dp,
    val infoMessageElevation: Dp,
    // borders
    val borderStrokeQuickReply: Dp,
    val borderStrokeChatInput: Dp
)
