/*
 * Draws a pill-shaped date label, flanked by horizontal divider lines when the theme's layout flag
 * asks for them. The two dividers carry equal weight, so they split the leftover width evenly and
 * the label stays centered whatever the length of its text. With the flag off, only the label is
 * drawn, centered by the row's arrangement. dateText is shown exactly as passed, so any formatting
 * is up to the caller.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.theme.shared.DesignConstants

@Composable
fun DateHeader(
    dateText: String,
    modifier: Modifier = Modifier
) {
    // The flag is read once so that the arrangement and both dividers always agree on whether
    // lines are shown.
    val showDividerLines = BrandTheme.current.layout.showDividerLineOnDateHeader
    val lineColor = BrandTheme.current.colors.divider
    val lineThickness = 1.dp
    // Equal weights split the remaining width evenly. For example, a 360dp row with a 100dp label
    // gives each divider slot 130dp, and the 10dp padding leaves 120dp of visible line.
    val lineWeight = 1f

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = if (showDividerLines) Arrangement.SpaceBetween else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left line with weighted width
        if (showDividerLines) {
            // Padding is placed before weight so the 10dp gap next to the label is taken out of
            // the divider's weighted slot.
            HorizontalDivider(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(lineWeight),
                thickness = lineThickness,
                color = lineColor
            )
        }

        // Center date label sized to its content
        Box(
            modifier = Modifier
                .background(
                    color = BrandTheme.current.colors.dateLabel.background,
                    shape = RoundedCornerShape(DesignConstants.radiusPill)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // Copying the typography style overrides only its color and keeps the theme's other
            // text attributes.
            Text(
                text = dateText,
                textAlign = TextAlign.Center,
                style = BrandTheme.current.typography.chatDateLabel.copy(
                    color = BrandTheme.current.colors.dateLabel.text,
                )
            )
        }

        // Right line with weighted width
        if (showDividerLines) {
            // This divider mirrors the left one, with its gap on the start side facing the label.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(lineWeight),
                thickness = lineThickness,
                color = lineColor
            )
        }
    }
}
