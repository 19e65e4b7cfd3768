package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.WarningMessage
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageData
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageDataNoDeeplink

@Preview
@Composable
fun WarningMessagePreview() {
    // The callbacks do nothing; this preview only renders.
    WarningMessage(
        previewWarningMessageData,
        buttonCloseLabel = "Sluiten",
        onClickButtonClose = {},
        buttonMoreLabel = "Lees meer",
        onClickButtonMore = {},
    )
}

/**
 * Arguments match WarningMessagePreview except the data, so differences between the two renderings
 * come from the data only.
 */
@Preview
@Composable
fun WarningMessageNoDeeplinkPreview() {
    WarningMessage(
        previewWarningMessageDataNoDeeplink,
        buttonCloseLabel = "Sluiten",
        onClickButtonClose = {},
        buttonMoreLabel = "Lees meer",
        onClickButtonMore = {},
    )
}
