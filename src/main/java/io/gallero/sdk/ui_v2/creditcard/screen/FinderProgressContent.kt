/*
 * Draws the scanning progress animation along the finder rectangle. It reads from the view model
 * whether the animation should be drawn with its frame, and derives the border radius from the
 * corner radius of the configured finder style. The border is drawn 4 dp thick.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

internal class FinderProgressContent(
    private val viewModel: BaseCreditCardViewModel,
    private val config: CreditCardScannerScreenConfiguration,
) {

    @Composable
    operator fun invoke(finder: IntRect) {
        val showPolygon by viewModel.showScanningPolygon.collectAsState()
        val finderStyle = config.viewFinder.style
        // The corner radius is taken once from the configured finder style.
        val finderCornerRadius = remember {
            when (finderStyle) {
                is FinderCorneredStyle -> finderStyle.cornerRadius
                is FinderStrokedStyle -> finderStyle.cornerRadius
            }
        }
        ProgressAnimationLayout(
            configuration = config.scanningProgress,
            drawAnimationWithFrame = showPolygon,
            finder = finder,
            borderFatness = 4.dp,
            borderRadius = finderCornerRadius.dp * 1.2f,
        )
    }
}
