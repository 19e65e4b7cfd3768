/*
 * Draws the scanner's word-box overlay and, above it, a full-screen image of a captured bitmap.
 * Word boxes come from the view model's scanning results, mapped to each result's wordBoxes list.
 * They are drawn against the camera frame flow, using a polygon style built from the configured
 * line and fill colours and the density. The bitmap state controls an animated visibility with
 * fade transitions: a non-null bitmap is shown cropped to fill the screen.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import io.gallero.sdk.ui_v2.textpattern.components.GalleroTextPatternWordboxOverlay
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import kotlinx.coroutines.flow.map

@Composable
internal fun TextPatternScannerContent(
    config: TextPatternScannerScreenConfiguration,
    viewModel: BaseTextPatternViewModel,
    bitmap: State<Bitmap?>,
    density: Density
) {
    val wordBoxLineColor = config.wordBoxesLineColor.colorOrPalette()
    val wordBoxFillColor = config.wordBoxesFillColor.colorOrPalette()

    val cameraFrameFlow = viewModel.frameFlow
    val wordBoxesFlow = viewModel.scanningResults.map { result -> result.wordBoxes }

    GalleroTextPatternWordboxOverlay(
        wordBoxesFlow = wordBoxesFlow,
        frameFlow = cameraFrameFlow,
        drawPolygon = config.shouldShowWordBoxes,
        getPolygonStyle = PolygonStyleCopy(config, density, wordBoxLineColor, wordBoxFillColor)
    )

    // The state is read once so that the visibility check and the image use the same value.
    val value = bitmap.value
    AnimatedVisibility(
        visible = value != null,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            bitmap = (value ?: return@AnimatedVisibility).asImageBitmap(),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
    }
}
