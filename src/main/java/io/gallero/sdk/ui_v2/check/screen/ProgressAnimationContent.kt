package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle

/**
 * Draws the scanning progress animation over the finder area.
 *
 * Collects [BaseCheckScannerViewModel.showScanningPolygon] to control whether the animation
 * layer is visible. The corner radius of the animation border is the finder's corner radius
 * multiplied by 1.2.
 *
 * @param viewModel      Scanner ViewModel supplying [BaseCheckScannerViewModel.showScanningPolygon].
 * @param scannerConfig  Scanner screen configuration; source for the scanning progress and the view finder.
 */
internal class ProgressAnimationContent(
    private val viewModel: BaseCheckScannerViewModel,
    private val scannerConfig: CheckScannerScreenConfiguration,
) {

    @Composable
    operator fun invoke(finder: IntRect) {
        // Recomposes whenever the flow emits, toggling the animation layer without recreating the
        // layout.
        val showPolygon by viewModel.showScanningPolygon.collectAsState()

        // Computed once per composition position with no keys, so a later change to the view
        // finder style in the same configuration object is not picked up until this leaves the
        // composition.
        val cornerRadius = remember {
            // The when is exhaustive over the two finder styles, so adding a style fails to
            // compile here rather than falling through.
            when (val style = scannerConfig.viewFinder.style) {
                is FinderCorneredStyle -> style.cornerRadius
                is FinderStrokedStyle -> style.cornerRadius
            }
        }

        ProgressAnimationLayout(
            configuration = scannerConfig.scanningProgress,
            showPolygon = showPolygon,
            finder = finder,
            fatness = 4.dp,
            cornerRadius = cornerRadius.toFloat().dp * 1.2f,
        )
    }
}
