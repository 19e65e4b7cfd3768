/*
 * Renders the error screen in the IDE preview twice, without and with an image, each once per
 * theme supplied by BrandThemeParameterProvider and wrapped in BrandTheme so it picks up that
 * theme.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun ErrorScreenNoImagePreviewPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        // imageRes is left out here, so the screen falls back on its default for that parameter;
        // onClick is a no-op because the preview is static.
        ErrorScreen(
            title = "Oops!",
            subTitle = "Something went wrong.",
            buttonText = "Retry",
            onClick = { },
            modifier = Modifier,
        )
    }
}

@Preview
@Composable
private fun ErrorScreenWithImagePreviewPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        ErrorScreen(
            title = "Oops!",
            subTitle = "Something went wrong.",
            buttonText = "Retry",
            onClick = { },
            imageRes = R.drawable.ic_sent_error,
            modifier = Modifier,
        )
    }
}
