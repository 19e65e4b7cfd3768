package io.gallero.sdk.ui_v2.mrz.screen

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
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
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

/**
 * Scaffold content lambda for the MRZ screen, taking the scaffold's inner padding. The hint
 * heights are shared mutable state, so the finder padding follows the hints' measured sizes.
 */
internal class MrzScannerBoxWithConstraints(
    private val context: Context,
    private val config: MrzScannerScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val viewModel: BaseMrzViewModel,
    private val bottomHintSize: MutableState<Dp>,
    private val backgroundColor: Color,
    private val bitmap: State<Bitmap?>,
    private val density: Density,
    private val previewMode: Boolean
) : @Composable ((PaddingValues) -> Unit) {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // The camera is drawn first and the hint box after it, so the top hint sits over the
        // camera preview.
        BoxWithConstraints(Modifier) {
            val actionBarBottomPadding = calculateActionBarBottomPadding()
            // Top inset for the finder: the scaffold top padding plus the top hint height measured
            // below, so the finder starts under the top hint.
            val calculateTopPadding = paddingValues.calculateTopPadding() + cameraHintSize.value
            // Top padding is left off the camera modifier; only bottom and end insets shrink the
            // preview, so it runs under the top bar.
            GalleroComposeCamera(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = paddingValues.calculateBottomPadding(),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current)
                    ),
                viewModel = viewModel,
                background = backgroundColor,
                finderConfiguration = config.viewFinder.toFinder(
                    aspectRatio = viewModel.aspectRatio,
                    topPadding = calculateTopPadding,
                    // Keeps the finder clear of the action bar and the bottom hint
                    bottomPadding = actionBarBottomPadding + Constants.Ui.actionBarHeight + bottomHintSize.value,
                    bottomInfo = FinderUserGuidanceHint(density, bottomHintSize, config),
                    finderContent = MrzExampleContent(config)
                ),
                view = ArComposeView(context).apply {
                    // The AR layer renders from the bitmap state and recomposes when that state
                    // changes.
                    setContent { MrzPreviewImageVisibility(bitmap)() }
                },
                onCameraReady = CameraFrameHandlerRegistration(previewMode, viewModel)
            )
            // This layer only holds the top hint and is placed below the top bar's padding. When
            // the top bar is hidden, it is also kept inside the safe content area.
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
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(alignment = Alignment.TopCenter)
                        .onPlaced(
                            remember(density) {
                                // Writes the placed hint height into cameraHintSize, which moves
                                // the finder's top edge on the next composition.
                                CameraHintSizeListener(density, cameraHintSize)
                            }
                        ),
                    visible = config.topUserGuidance.visible,
                    background = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}
