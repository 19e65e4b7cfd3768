/*
 * Wraps the Material 3 pull-to-refresh indicator so that its container and spinner colours come
 * from the current BrandTheme.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

/**
 * The opt-in is required because the Material 3 pull-to-refresh API is experimental. The caller's
 * state and isRefreshing drive the indicator unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PullToRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = isRefreshing,
        modifier = modifier,
        containerColor = BrandTheme.current.colors.generic.pullToRefresh.container,
        color = BrandTheme.current.colors.generic.pullToRefresh.indicator,
    )
}
