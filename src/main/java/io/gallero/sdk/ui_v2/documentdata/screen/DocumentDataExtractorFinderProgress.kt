/*
 * Draws the scanning progress animation around the finder rectangle. The polygon flag comes from
 * the view model's flow and the corner radius from the viewfinder style.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

internal class DocumentDataExtractorFinderProgress(
    private val viewModel: BaseDocumentDataExtractorViewModel,
    private val config: DocumentDataExtractorScreenConfiguration
) {

    @Composable
    operator fun invoke(finder: IntRect) {
        val showScanningPolygon by viewModel.showScanningPolygon.collectAsState()

        // With no keys, remember reads the radius once and keeps it for the life of this call
        // site, so later config changes are not reflected.
        val finderCornerRadius = remember {
            config.viewFinder.run {
                // This when has no else branch, so it compiles only because the style type admits
                // just these two cases.
                when (val style = config.viewFinder.style) {
                    is FinderCorneredStyle -> style.cornerRadius
                    is FinderStrokedStyle -> style.cornerRadius
                }
            }
        }

        // The corner radius is scaled by 1.2, so a finder radius of 10 becomes 12.dp, drawn with a
        // fixed 4 dp stroke.
        ProgressAnimationLayout(
            configuration = config.extractionProgress,
            showPolygon = showScanningPolygon,
            finder = finder,
            fatness = 4.dp,
            cornerRadius = finderCornerRadius.dp * 1.2f
        )
    }
}
