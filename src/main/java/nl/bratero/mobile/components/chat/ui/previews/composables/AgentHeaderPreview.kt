/*
 * Renders the agent header once per brand theme, with a fixed agent name and the
 * ResolveUtil.AVATAR_NOT_AVAILABLE value in place of a real avatar URL.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun AgentHeaderPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    // Wrapping the content in BrandTheme(theme) is what lets each provided entry style the header;
    // without it the preview parameter would have no effect.
    BrandTheme(theme) {
        AgentHeader(
            agentName = "Henk",
            agentAvatarUrl = ResolveUtil.AVATAR_NOT_AVAILABLE
        )
    }
}
