package io.gallero.sdk.ui_v2.check.screen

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
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.toFinder
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.safeContentArea

/**
 * Content lambda for the check scanner screen: camera preview with finder overlay, plus the top
 * hint placed over it.
 */
internal class CheckScannerBoxContent(
    private val context: Context,
    private val config: CheckScannerScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val viewModel: BaseCheckScannerViewModel,
    private val bottomHintSize: MutableState<Dp>,
    private val backgroundColor: Long,
    private val bitmap: State<Bitmap>,
    private val state: State<BaseCheckScannerViewModel.CheckScanningState>,
    private val density: Density,
    private val previewMode: Boolean
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {

        BoxWithConstraints(
            modifier = Modifier,
        ) {
            // Height kept free below the finder: action bar plus the measured bottom hint, e.g.
            // 56dp + 40dp = 96dp.
            val height = Constants.Ui.actionBarHeight + bottomHintSize.value

            // Added to the reserved height so the finder also clears the bottom safe area.
            val safeArea = calculateActionBarBottomPadding()

            // Camera takes only end and bottom padding; the top inset goes into the finder's
            // topPadding instead, so the preview runs under the top hint.
            GalleroComposeCamera(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        end = paddingValues.calculateEndPadding(
                            layoutDirection = LocalLayoutDirection.current
                        ),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                viewModel = viewModel,
                backgroundColor = backgroundColor,
                finderOverlay = config.viewFinder.toFinder(
                    reservedHeight = safeArea + height,
                    topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
                    aspectRatio = viewModel.aspectRatio,
                    footer = { CheckScannerFinderFooter(viewModel) },
                    overlay = { CheckScannerFinderOverlay(viewModel, config) },
                    hint = { CheckScannerFinderHint(state, config, density, bottomHintSize) }
                ),
                arAnimation = ArComposeView(context).apply {
                    // Composed inside a separate view so the bitmap can be drawn by the camera's
                    // AR layer.
                    setContent {
                        CheckScannerBitmapContent(bitmap)
                    }
                },
                onCameraOpened = CheckScannerCameraAction(previewMode, viewModel))

            // Overlay box for the top hint; start/end insets apply only when the top bar is
            // hidden, since otherwise the bar already handles them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .safeContentArea(
                        horizontal = config.topBar.mode == TopBarMode.HIDDEN,
                        top = false,
                        bottom = false,
                        end = false
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Its placed height is written into cameraHintSize, which feeds the finder's
                // topPadding on the next composition.
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(Alignment.TopCenter)
                        .onPlaced(remember(density) {
                            // Remembered per density so a new callback is only created when the
                            // density changes.
                            CheckScannerPlacedAction(density, cameraHintSize)
                        }),
                    visible = config.topUserGuidance.visible,
                    backgroundColor = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    fullScreen = true,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}
