/*
 * Draws the guidance area: a padded, full-width box that reports its placed height into
 * bottomHintSize through DocumentBottomHintSizeUpdater. Its content animates to a new
 * DocumentGuidanceAnimatedContent rendering whenever the extraction state changes. Because invoke
 * reads state.value, each new DocumentExtractionState recomposes it.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

internal class DocumentDataExtractorBottomHint(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
    private val state: State<DocumentExtractionState>,
    private val config: DocumentDataExtractorScreenConfiguration,
) {

    @Composable
    operator fun invoke() {
        // The padding comes before onPlaced, so the reported height leaves out the 16 dp top
        // padding. The updater is remembered with density as its key, so one callback instance is
        // reused across recompositions and is rebuilt only when density changes.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .onPlaced(
                    remember(
                        density,
                        calculation = {
                            DocumentBottomHintSizeUpdater(
                                density = density,
                                bottomHintSize = bottomHintSize,
                            )
                        }
                    )
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // AnimatedContent is keyed on the current state and runs its default transition from
            // the old guidance to the new. The label only names the animation for tooling.
            AnimatedContent(
                targetState = state.value,
                label = "UserGuidanceText"
            ) { targetState ->
                DocumentGuidanceAnimatedContent(config).invoke(this, targetState)
            }
        }
    }
}
