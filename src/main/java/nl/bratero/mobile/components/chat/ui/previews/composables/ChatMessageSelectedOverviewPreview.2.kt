package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.ChatMessageSelectedOverviewBox

@CombinedPreviews
@Composable
internal fun ChatMessageSelectedOverviewPreview() {
    // The Column's background reads BrandTheme.current, so it must stay inside
    // ChatMobileComponentsTheme.
    ChatMobileComponentsTheme {
        Column(
            modifier = Modifier
                .background(
                    color = BrandTheme.current.colors.chatMessageInputBox.container
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Five selected messages is a fixed sample; every callback is a no-op, including the
            // two-argument remove handler, so taps in the preview change nothing.
            ChatMessageSelectedOverviewBox(
                numOfSelectedMessages = 5,
                removeAllSelectedMessages = { _, _ -> },
                forwardAllMessages = {},
                closeSelectedMessages = {}
            )
        }
    }
}
