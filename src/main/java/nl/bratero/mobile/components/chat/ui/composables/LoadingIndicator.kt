/*
 * Shows a 36 dp circular progress indicator, centred across the full width and coloured from the
 * current BrandTheme.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

@Composable
internal fun LoadingIndicator() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // No progress value is passed, so the indicator spins indefinitely. The 1 dp stroke keeps
        // the ring thin, and both the ring and track colours follow the active brand.
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = BrandTheme.current.colors.generic.progressIndicator,
            strokeWidth = 1.dp,
            trackColor = BrandTheme.current.colors.generic.progressIndicatorBackground,
        )
    }
}
