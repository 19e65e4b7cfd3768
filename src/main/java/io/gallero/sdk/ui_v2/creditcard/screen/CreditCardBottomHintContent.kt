/*
 * Draws the user guidance text under the camera finder and reports how tall it is. On each
 * placement the box writes its height in Dp into shared state. Inside the box, an AnimatedContent
 * keyed on the current scanning state looks up that state's guidance string and animates between
 * strings when the state changes. Visibility, background and text styling all come from the screen
 * configuration.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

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
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

internal class CreditCardBottomHintContent(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
    private val state: State<BaseCreditCardViewModel.CreditCardScanningState>,
    private val config: CreditCardScannerScreenConfiguration,
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .onPlaced { bottomHintSize.value = with(density) { it.size.height.toDp() } },
            contentAlignment = Alignment.TopCenter,
        ) {
            // Each content slot receives its own scanning state as value, so text that is fading
            // out keeps the string of the state it was built for.
            AnimatedContent(state.value, label = "UserGuidanceText") { value ->
                val textStr = getUserGuidanceString(value, config)

                // When getUserGuidanceString returns null for a state, no hint is drawn for it,
                // while the surrounding box is still placed and measured.
                textStr?.let {
                    GalleroCameraHint(
                        modifier = Modifier.wrapContentHeight(),
                        visible = config.scanStatusUserGuidance.visibility,
                        background = config.scanStatusUserGuidance.background,
                        text = config.scanStatusUserGuidance.title.copy(text = it),
                    )
                }
            }
        }
    }
}
