/*
 * Lays out the VIN scanner body inside the scaffold padding: a camera preview carrying a hosted
 * compose view and a view finder, with a top camera hint drawn over it. Measured hint heights flow
 * through the shared cameraHintSize and bottomHintSize states into the finder's top and bottom
 * padding, so the finder moves when the hints change size. The camera is declared before the hint
 * box, so the hint is drawn on top of the preview.
 */
package io.gallero.sdk.ui_v2.vin.screen

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.components.toFinder
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/**
 * Main content of padding
 *
 * @suppress
 */
@Composable
internal fun VinScannerPaddingContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    context: Context,
    config: VinScannerScreenConfiguration,
    cameraHintSize: MutableState<Dp>,
    bottomHintSize: MutableState<Dp>,
    viewModel: BaseVinViewModel,
    backgroundColor: Color,
    bitmap: State<Bitmap?>,
    density: Density,
    previewMode: Boolean,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Space kept for the action bar; it is added to Constants.Ui.actionBarHeight and the
        // bottom hint height to form the finder's bottom padding.
        val actionBarBottomPadding = calculateActionBarBottomPadding()
        // Start and top padding are zero, so the preview reaches into the top padding area; the
        // finder adds the top padding back itself below.
        val cameraPaddingModifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = paddingValues.calculateEndPadding(
                    LocalLayoutDirection.current
                ),
                bottom = paddingValues.calculateBottomPadding(),
            )
        // VinScannerContent returns a composable, which is invoked immediately inside setContent;
        // the resulting view is handed to the camera as its view.
        val arView = ArComposeView(context).apply {
            setContent {
                VinScannerContent(
                    configuration = config,
                    viewModel = viewModel,
                    bitmap = bitmap,
                    density = density
                )()
            }
        }
        // Example: with 24.dp top padding and a 40.dp camera hint, the finder's top padding is
        // 64.dp. Side insets start at 88.dp and vertical ones at Constants.Ui.finderBaseInset,
        // each raised to the configured minimum inset when that is larger, so a left minimum of
        // 100 gives 100.dp.
        val finder = config.viewFinder.toFinder(
            topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
            bottomPadding = actionBarBottomPadding + Constants.Ui.actionBarHeight + bottomHintSize.value,
            aspectRatio = viewModel.aspectRatio,
            insetPadding = PaddingValues(
                start = 88.dp
                    .coerceAtLeast(
                        config.viewFinder.minimumInsets.left.dp
                    ),
                bottom = Constants.Ui.finderBaseInset
                    .coerceAtLeast(
                        config.viewFinder.minimumInsets.bottom.dp
                    ),
                end = 88.dp
                    .coerceAtLeast(
                        config.viewFinder.minimumInsets.right.dp
                    ),
                top = Constants.Ui.finderBaseInset
                    .coerceAtLeast(
                        config.viewFinder.minimumInsets.top.dp
                    ),
            ),
            bottomInfo = { BottomHintContent(density, bottomHintSize, config)() },
        )
        // CameraFrameHandlerRegistrar runs as the camera-ready callback and receives previewMode
        // together with the view model.
        GalleroComposeCamera(
            modifier = cameraPaddingModifier,
            viewModel = viewModel,
            background = backgroundColor,
            finderConfiguration = finder,
            view = arView,
            onCameraReady = CameraFrameHandlerRegistrar(
                previewMode = previewMode,
                viewModel = viewModel
            )
        )
        // The hint box starts below the top padding; safeContentArea gets true as its first flag
        // only when the top bar mode is HIDDEN, and false for the other three.
        val safeContentPaddingModifier = Modifier
            .fillMaxSize()
            .padding(
                top = paddingValues.calculateTopPadding()
            )
            .safeContentArea(
                config.topBar.mode == TopBarMode.HIDDEN,
                false,
                false,
                false
            )

        Box(safeContentPaddingModifier, contentAlignment = Alignment.TopStart) {
            // Keyed on density, so the listener is rebuilt only when density changes; it writes
            // into cameraHintSize, which feeds the finder's top padding.
            val onCameraHintPlaced = remember(density) {
                CameraHintSizeListener(
                    density = density,
                    cameraHintSize = cameraHintSize
                )
            }
            // Full width, at least 40.dp tall, square corners; its placement is passed to the
            // listener, which keeps cameraHintSize in step with the hint's size.
            GalleroCameraHint(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 40.dp)
                    .align(Alignment.TopCenter)
                    .onPlaced(onCameraHintPlaced),
                visible = config.topUserGuidance.visible,
                background = config.topUserGuidance.background,
                text = config.topUserGuidance.title,
                shape = RoundedCornerShape(0.dp),
            )
        }
    }
}
