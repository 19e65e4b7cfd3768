/*
 * Previews the connection-lost state: the private function renders ConnectionLostView under a
 * theme from BrandThemeParameterProvider, and the @Preview function renders ConnectionLost with an
 * empty onReconnect, so the reconnect action does nothing.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.ConnectionLost

@Composable
private fun ConnectionLostPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        ConnectionLostView()
    }
}

@Preview
@Composable
fun ConnectionLostPreview() {
    ConnectionLost(
        onReconnect = {}
    )
}
