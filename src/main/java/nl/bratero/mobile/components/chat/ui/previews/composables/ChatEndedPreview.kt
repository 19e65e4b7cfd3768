/*
 * Renders the chat-ended view once per brand theme, with both of its actions wired to empty
 * callbacks.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun ChatEndedPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        // onClose and onEvaluate do nothing, so the view's controls can be seen but trigger no
        // behaviour.
        ChatEndedView(
            onClose = { },
            onEvaluate = { }
        )
    }
}
