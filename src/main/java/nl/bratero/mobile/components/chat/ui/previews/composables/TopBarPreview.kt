package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.TopBar
import nl.bratero.mobile.components.chat.ui.previews.data.previewOpeningHours
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageData

/**
 * Baseline with no warning: warningData is null, and both queue and case chat are allowed for an
 * online user with no story showing.
 */
@Preview
@Composable
fun TopBarPreview() {
    TopBar(
        onEndChat = {},
        onStartQueueChat = {},
        onOpenCaseChat = {},
        onSwipeUp = {},
        onSwipeDown = {},
        onOpenUrl = {},
        onOpenIBANChecker = {},
        openingHours = previewOpeningHours,
        warningData = null,
        isShowingStory = false,
        canStartQueueChat = true,
        canOpenCaseChat = true,
        isUserOnline = true,
    )

}

/**
 * Same arguments as TopBarPreview except warningData, so any visual difference between the two
 * comes from the warning alone.
 */
@Preview
@Composable
fun TopBarWarningPreview() {
    TopBar(
        onEndChat = {},
        onStartQueueChat = {},
        onOpenCaseChat = {},
        onSwipeUp = {},
        onSwipeDown = {},
        onOpenUrl = {},
        onOpenIBANChecker = {},
        openingHours = previewOpeningHours,
        warningData = previewWarningMessageData,
        isShowingStory = false,
        canStartQueueChat = true,
        canOpenCaseChat = true,
        isUserOnline = true,
    )
}
