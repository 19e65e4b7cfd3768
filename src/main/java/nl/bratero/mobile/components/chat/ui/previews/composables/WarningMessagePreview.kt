/*
 * Shows the warning message in previews. The public previews pass preview data with fixed button
 * labels and empty click handlers, one with a deeplink and one without. The private variants take
 * a BrandTheme from BrandThemeParameterProvider and build their text with
 * buildMarkdownAnnotatedString.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.WarningMessage
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageData
import nl.bratero.mobile.components.chat.ui.previews.data.previewWarningMessageDataNoDeeplink
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
fun WarningMessagePreview() {
    // Both buttons get labels and empty handlers, so the close and read-more controls are drawn
    // but do nothing when tapped.
    WarningMessage(
        previewWarningMessageData,
        buttonCloseLabel = "Sluiten",
        onClickButtonClose = {},
        buttonMoreLabel = "Lees meer",
        onClickButtonMore = {},
    )
}

@Preview
@Composable
fun WarningMessageNoDeeplinkPreview() {
    // It uses the same labels and handlers as WarningMessagePreview, so the two previews differ
    // only in the data object.
    WarningMessage(
        previewWarningMessageDataNoDeeplink,
        buttonCloseLabel = "Sluiten",
        onClickButtonClose = {},
        buttonMoreLabel = "Lees meer",
        onClickButtonMore = {},
    )
}

@Composable
private fun WarningMessageWithDeeplinkPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    // The source string uses markdown link syntax, a bracketed label followed by a parenthesised
    // target.
    val annotatedString =
      buildMarkdownAnnotatedString("[HELLO](https://www.company.example) WORLD!")
    WarningMessage(text = annotatedString, colors = BrandTheme.colors)
  }
}

@Composable
private fun WarningMessageWithoutDeeplinkPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    // This is the counterpart of the deeplink variant, with plain text and false passed as the
    // second argument.
    val annotatedString =
      buildMarkdownAnnotatedString("HELLO WORLD!", false)
    WarningMessage(text = annotatedString, colors = BrandTheme.colors)
  }
}
