/*
 * Renders the content for one scanning step of the guidance animation. The step is mapped to a
 * guidance string, and if one exists it is shown in a camera hint styled from the configuration.
 * Once the hint is placed, its height is written into the shared bottomHintSize state.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint

internal class UserGuidanceAnimatedContent(
    private val config: CheckScannerScreenConfiguration,
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, step: BaseCheckScannerViewModel.CheckScanningState) {
        // A null string for this step renders nothing and reports no height. Keying remember on
        // density reuses one placement callback until the density changes.
        getUserGuidanceString(step, config)?.let { userGuidanceString ->
            GalleroCameraHint(
                modifier = Modifier.wrapContentHeight().onPlaced(
                    remember(density) { BottomHintSizeOnPlaced(density, bottomHintSize) }
                ),
                visible = config.scanStatusUserGuidance.visibility,
                background = config.scanStatusUserGuidance.background,
                text = config.scanStatusUserGuidance.title.copy(text = userGuidanceString),
            )
        }
    }
}
