/*
 * Renders DateHeader in Compose previews, once with a fixed 80 dp height over the theme's generic
 * background, and once per theme that BrandThemeParameterProvider supplies.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.DateHeader
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview(showBackground = true)
@Composable
fun DateHeaderPreview() {
    // The background and height are set here so the header shows against a visible area. No
    // BrandTheme block encloses this call.
    DateHeader(
        text = "10 jan",
        modifier = Modifier
            .background(BrandTheme.current.colors.generic.background)
            .height(80.dp)
    )
}

/**
 * This shares its name with the preview above, and its differing parameter list makes the two
 * distinct overloads.
 */
@Preview
@Composable
private fun DateHeaderPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    // Wrapping in BrandTheme applies each provided theme to the header.
    BrandTheme(theme = theme) {
        DateHeader(text = "17 dec")
    }
}
