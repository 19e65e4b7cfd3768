package io.gallero.sdk.ui_v2.vin.screen

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import io.gallero.sdk.ui_v2.vin.components.GalleroVinWordboxOverlay
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/**
 * Draws the word-box overlay over the camera frames and fades in a preview of the captured bitmap
 * once one exists.
 */
internal class VinScannerContent(
    private val configuration: VinScannerScreenConfiguration,
    private val viewModel: BaseVinViewModel,
    private val bitmap: State<Bitmap?>,
    private val density: Density
) {

    @Composable
    operator fun invoke() {
        // Colors are resolved on every composition, so configuration changes reach the overlay on
        // the next recomposition.
        val wordBoxesFillColor = configuration.wordBoxesFillColor.colorOrPalette()
        val wordBoxesLineColor = configuration.wordBoxesLineColor.colorOrPalette()

        GalleroVinWordboxOverlay(
            WordBoxesFlow(viewModel.scanningResults),
            viewModel.frameFlow,
            drawPolygon = configuration.shouldShowWordBoxes,
            getPolygonStyle = PolygonStyleOverride(
                configuration,
                density,
                wordBoxesLineColor,
                wordBoxesFillColor
            )
        )

        // Read once so the visibility check and the preview content see the same bitmap; while the
        // bitmap is null, the preview is hidden.
        val capturedBitmap = bitmap.value
        AnimatedVisibility(
            visible = capturedBitmap != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
            content = ScanImageContent(capturedBitmap),
        )
    }
}
