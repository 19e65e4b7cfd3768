/*
 * Renders a full-width BrandButton once per brand theme so the button's styling can be compared
 * across themes.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun BrandButtonPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // fillMaxWidth stretches the button across the preview's width, and the empty onClick
        // means tapping it does nothing here.
        BrandButton(
            modifier = Modifier.fillMaxWidth(),
            label = "Some button",
            onClick = { }
        )
    }
}
