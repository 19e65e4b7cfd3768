/*
 * Draws a full-width warning panel that shows a message and a row of uppercase text actions, with
 * colours and text styles read from BrandTheme.current. The primary action is always shown and
 * calls its callback. The secondary action appears only when both a secondary label and
 * data.deeplink are present, and tapping it passes that deeplink to onDeeplinkClicked.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData

/**
 * The caller's modifier comes first in the chain, so fillMaxWidth, the background and the padding
 * are applied after anything the caller sets.
 */
@Composable
fun WarningMessage(
    data: WarningMessageData,
    primaryButtonText: String,
    onPrimaryButtonClicked: () -> Unit,
    secondaryButtonText: String? = null,
    onDeeplinkClicked: (deepLink: String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = BrandTheme.current.colors.warningMessageContainer.background
            )
            .padding(16.dp)
    ) {
        // A long message is capped at 300dp and scrolls inside the panel instead of pushing the
        // buttons down. rememberScrollState keeps the scroll position across recompositions.
        Text(
            text = data.message,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .heightIn(max = 300.dp)
                .verticalScroll(rememberScrollState()),
            color = BrandTheme.current.colors.warningMessageContainer.warningText,
            style = BrandTheme.current.typography.warningMessageContainer.message
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Locale.ROOT makes the casing the same on every device, so "retry" becomes "RETRY"
            // even under a Turkish locale.
            Text(
                text = primaryButtonText.uppercase(Locale.ROOT),
                modifier = Modifier.clickable(onClick = onPrimaryButtonClicked),
                color = BrandTheme.current.colors.warningMessageContainer.actionText,
                style = BrandTheme.current.typography.warningMessageContainer.actionButton
            )
            // If either the label or data.deeplink is null, no secondary action is drawn and the
            // default empty onDeeplinkClicked is never reached.
            if (secondaryButtonText != null) {
                data.deeplink?.let { deeplink ->
                    Text(
                        text = secondaryButtonText.uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(
                                start = 16.dp
                            )
                            .clickable(onClick = { onDeeplinkClicked(deeplink) }),
                        color = BrandTheme.current.colors.warningMessageContainer.actionText,
                        style = BrandTheme.current.typography.warningMessageContainer.actionButton
                    )
                }
            }
        }
    }
}
