/*
 * Shows the typing indicator in two previews. One draws it on the generic background colour with
 * padding. The other places it inside a BrandTheme from BrandThemeParameterProvider with a fixed
 * sender name.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.TypingIndicator
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
fun TypingIndicatorPreview() {
    // The background comes before the padding in the modifier chain, so the colour also fills the
    // 16 dp padded border.
    TypingIndicator(
        Modifier
            .background(BrandTheme.current.colors.generic.background)
            .padding(16.dp)
    )
}

@Composable
private fun TypingIndicatorPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    TypingIndicator(senderName = "senderName")
  }
}
