/*
 * Lays out the guidance hint area with a 16 dp top gap and 24 dp side insets, aligned to the top
 * center, and animates between scanning states. Each state read from the State holder is passed to
 * UserGuidanceAnimatedContent, which reports the hint's height into the shared bottomHintSize.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration

internal class UserGuidanceBoxContent(
    private val state: State<BaseCheckScannerViewModel.CheckScanningState>,
    private val config: CheckScannerScreenConfiguration,
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Reading state.value here makes this composable recompose whenever the scanning state
            // changes. AnimatedContent keeps the outgoing step composed during the transition
            // while the new step animates in.
            AnimatedContent(
                targetState = state.value,
                label = "UserGuidanceText",
                content = { step -> UserGuidanceAnimatedContent(config, density, bottomHintSize)(this, step) },
            )
        }
    }
}
