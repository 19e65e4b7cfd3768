/*
 * Shows the stacked snackbar component in the IDE preview pane. The first preview puts two
 * StackedSnackbars calls with fixed SnackbarMessage lists in a column, each over the current
 * theme's background. The second, private preview is called by Compose tooling once per BrandTheme
 * from the parameter provider and wraps its content in that theme.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.StackedSnackbars
import nl.bratero.mobile.components.chat.viewmodel.AlertType
import nl.bratero.mobile.components.chat.viewmodel.Message
import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview(showBackground = true)
@Composable
fun StackedSnackbarPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StackedSnackbars(
            listOf(
                SnackbarMessage(
                    message = Message.MESSAGE_HAS_TOO_MANY_CHARACTER,
                    alertType = AlertType.INFORMATIVE,
                )
            ),
            onDismiss = {},
            modifier = Modifier.background(BrandTheme.current.colors.generic.background).padding(16.dp)
        )
        // Two messages with the same text and alert type show more than one snackbar stacked, next
        // to the single informative one above.
        StackedSnackbars(
            listOf(
                SnackbarMessage(
                    message = Message.MESSAGE_HAS_TOO_MANY_CHARACTER,
                    alertType = AlertType.ERROR,
                ),
                SnackbarMessage(
                    message = Message.MESSAGE_HAS_TOO_MANY_CHARACTER,
                    alertType = AlertType.ERROR,
                )
            ),
            onDismiss = {},
            modifier = Modifier.background(BrandTheme.current.colors.generic.background).padding(16.dp)
        )
    }
}

/**
 * The opt-in lets the body call APIs marked with the experimental Material 3 marker without a
 * compile error or warning.
 */
@OptIn(ExperimentalMaterial3Api::class)
@PreviewLightDarkWrapper
@Composable
private fun StackedSnackbarsPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) = BrandTheme(brandTheme = theme) {
    stackedSnackbarsContent()
}
