/*
 * Renders the pull-to-refresh indicator in light and dark previews, once per brand theme from
 * BrandThemeParameterProvider, inside a box on that theme's generic background. A hand-built
 * PullToRefreshState pins the pull distance and ignores every animation call, so the indicator is
 * drawn in one fixed, non-refreshing pose.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.PullToRefreshIndicator
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * The opt-in is required because PullToRefreshState belongs to Material 3's experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@PreviewLightDark
private fun PullToRefreshIndicatorPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) = BrandTheme(brandTheme = theme) {
    // The box is 60 + 40 = 100 dp tall, and 10 dp padding on each side leaves 80 dp of height for
    // the indicator.
    Box(
        modifier = Modifier
            .height(60.dp + 40.dp)
            .background(BrandTheme.current.colors.generic.background)
            .padding(10.dp),
        content = {
            PullToRefreshIndicator(
                // Static state that shows the indicator fully pulled out
                state = object : PullToRefreshState {
                    // A value of 1f means the pull has reached exactly the refresh threshold.
                    override val distanceFraction: Float = 1f

                    // Nothing drives these suspend calls in a preview, so they do nothing and
                    // distanceFraction stays at 1f.
                    override suspend fun animateToHidden() {}
                    override suspend fun animateToThreshold() {}
                    override suspend fun snapTo(targetValue: Float) {}
                },
                isRefreshing = false,
            )
        }
    )
}
