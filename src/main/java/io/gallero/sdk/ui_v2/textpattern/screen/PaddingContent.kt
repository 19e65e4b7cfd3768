package io.gallero.sdk.ui_v2.textpattern.screen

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
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

/**
 * Scaffold content lambda as a class: lays out the camera with its finder and the AR overlay, then
 * the top camera hint drawn above them.
 */
internal class PaddingContent(
    private val modifier: Modifier,
    private val context: Context,
    private val config: TextPatternScannerScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val bottomHintSize: MutableState<Dp>,
    private val viewModel: BaseTextPatternViewModel,
    private val backgroundColor: Color,
    private val bitmap: State<Bitmap?>,
    private val density: Density,
    private val previewMode: Boolean,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        BoxWithConstraints(modifier = modifier, propagateMinConstraints = false) {
            val actionBarBottomPadding = calculateActionBarBottomPadding()
            // Camera ignores start and top padding so the preview runs under the top bar; only end
            // and bottom insets shrink it.
            val cameraModifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = paddingValues.calculateBottomPadding()
                )
            // A fresh view is built on each recomposition of this box; its content draws
            // recognition results over the preview.
            val arComposeView = ArComposeView(context)
            arComposeView.setContent {
                TextPatternScannerContent(
                    config = config,
                    viewModel = viewModel,
                    bitmap = bitmap,
                    density = density
                )
            }
            // Finder bounds come from the space left between the top hint and the bottom action
            // bar plus its hint.
            GalleroComposeCamera(
                modifier = cameraModifier,
                viewModel = viewModel,
                background = backgroundColor,
                finderConfiguration = config.viewFinder.toFinder(
                    topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
                    bottomPadding = actionBarBottomPadding + Constants.Ui.actionBarHeight + bottomHintSize.value,
                    aspectRatio = viewModel.aspectRatio,
                    insetPadding = PaddingValues(
                        start = maxOf(
                            88.dp,
                            config.viewFinder.minimumInsets.left.dp
                        ),
                        top = maxOf(
                            Constants.Ui.finderBaseInset,
                            config.viewFinder.minimumInsets.top.dp
                        ),
                        end = maxOf(
                            88.dp,
                            config.viewFinder.minimumInsets.right.dp
                        ),
                        bottom = maxOf(
                            Constants.Ui.finderBaseInset,
                            config.viewFinder.minimumInsets.bottom.dp
                        ),
                    ),
                    bottomInfo = {
                        TextPatternScannerHintContent(
                            density = density,
                            bottomHintSize = bottomHintSize,
                            config = config
                        )
                    }
                ),
                view = arComposeView,
                onCameraReady = CameraFrameHandlerLambda(
                    previewMode = previewMode,
                    viewModel = viewModel
                )
            )
            // Drawn after the camera so the hint sits on top of the preview.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .safeContentArea(
                        config.topBar.mode == TopBarMode.HIDDEN,
                        false,
                        false,
                        false
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Recreated only when density changes; it writes the placed hint height into
                // cameraHintSize, which the finder's top limit reads.
                val placement = remember(density) { CameraHintSizeLambda(density, cameraHintSize) }
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(Alignment.TopCenter)
                        .onPlaced(placement),
                    visible = config.topUserGuidance.visible,
                    background = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}
