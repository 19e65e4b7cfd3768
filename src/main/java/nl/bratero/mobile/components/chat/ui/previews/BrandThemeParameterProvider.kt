/*
 * Feeds every BrandTheme entry, in declaration order, to @PreviewParameter previews so each
 * preview renders once per theme.
 */
package nl.bratero.mobile.components.chat.ui.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

class BrandThemeParameterProvider : PreviewParameterProvider<BrandTheme> {
    override val values = BrandTheme.entries.asSequence()
}
