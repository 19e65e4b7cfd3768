/*
 * Shows the chat top bar in Compose previews, using fixed preview data and empty callbacks so it
 * renders without a live chat. The two public previews differ only in warningData, which is null
 * in one and previewWarningMessageData in the other. A private variant takes a BrandTheme from
 * BrandThemeParameterProvider. It stacks two bars in one column, styled for Android and for iOS,
 * so both can be compared.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.TopBar
import nl.bratero.mobile.components.chat.ui.previews.data.previewOpeningHours
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import nl.bratero.mobile.components.chat.ui.util.Platform

/**
 * This is the baseline state: no warning, no story, user online and both queue and case chat
 * allowed. Every callback is an empty lambda, so taps do nothing.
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
 * The flags match TopBarPreview and only warningData is set, so any visual difference comes from
 * the warning alone.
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

@Composable
private fun TopBarPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Each bar gets its own BrandTheme scope, so BrandTheme.colors inside it resolves to this
    // theme with the chosen platform.
    BrandTheme(theme = theme, platform = Platform.ANDROID) {
      TopBar(senderName = "senderName", colors = BrandTheme.colors)
    }

    // The 16 dp gap keeps the Android and iOS renders visually apart.
    Spacer(modifier = Modifier.height(16.dp))

    BrandTheme(theme = theme, platform = Platform.IOS) {
      TopBar(senderName = "senderName", colors = BrandTheme.colors)
    }
  }
}
