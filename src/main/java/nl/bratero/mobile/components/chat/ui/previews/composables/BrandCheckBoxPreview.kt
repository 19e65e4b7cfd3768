/*
 * Renders a labelled BrandCheckBox once per brand theme, fixed in its checked state.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun BrandCheckBoxPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // isChecked is hard-coded to true and onToggle ignores the event, so the box stays checked
        // even if it is tapped in an interactive preview.
        BrandCheckBox(
            label = "I understand what I am clicking",
            isChecked = true,
            onToggle = { },
        )
    }
}
