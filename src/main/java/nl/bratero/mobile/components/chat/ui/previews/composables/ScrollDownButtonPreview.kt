/*
 * Renders the scroll-down button for the IDE preview pane in two ways: a fixed preview with two
 * buttons in a row on the current theme's background, and an overload that Compose tooling calls
 * once for each BrandTheme the provider yields.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.ScrollDownButton
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview(showBackground = true)
@Composable
fun ScrollDownButtonPreview() {
    Row(
        modifier = Modifier.background(BrandTheme.current.colors.generic.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Click handlers are empty because previews take no input; the labels put a two-character
        // and a one-character text side by side for comparison.
        ScrollDownButton(onClick = {}, "9+")
        ScrollDownButton(onClick = {}, "#")
    }
}

@PreviewLightDarkWrapper
@Composable
fun ScrollDownButtonPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) brandTheme: BrandTheme
) = BrandTheme(brandTheme) {
    scrollDownButtonContent()
}
