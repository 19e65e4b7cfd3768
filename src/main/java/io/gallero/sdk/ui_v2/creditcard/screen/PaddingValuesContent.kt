/*
 * Builds the body of the credit card scanner screen from the scaffold's padding values. A camera
 * view fills the area left after the end and bottom insets. Its viewfinder sits between a top
 * offset and a bottom offset. The top offset is the scaffold top padding plus the camera hint
 * height, and the bottom offset is the action bar padding and height plus the bottom hint height.
 * A top-aligned box layered over the camera draws the hint and hands cameraHintSize to its
 * placement callback. Because cameraHintSize.value and bottomHintSize.value are read during
 * composition, any write to them recomposes this content and moves the finder.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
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
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.components.toFinder
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

/**
 * cameraHintSize and bottomHintSize are shared with the caller and with the hint content, so their
 * current values feed the finder offsets on every composition.
 */
internal class PaddingValuesContent(
    private val context: Context,
    private val config: CreditCardScannerScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val viewModel: BaseCreditCardViewModel,
    private val bottomHintSize: MutableState<Dp>,
    private val backgroundColor: Color,
    private val bitmap: State<Bitmap?>,
    private val density: Density,
    private val scanningState: State<BaseCreditCardViewModel.CreditCardScanningState>,
    private val previewMode: Boolean,
) {

    /**
     * Used as the scaffold's content lambda, so paddingValues are the insets left by the
     * scaffold's bars.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        BoxWithConstraints(modifier = Modifier) {
            // For example, with 16.dp here and a 48.dp bottom hint, the finder's bottom offset is
            // 64.dp plus Constants.Ui.actionBarHeight.
            val actionBarBottomPadding = calculateActionBarBottomPadding()

            // Only the end and bottom insets pad the camera. The top inset goes into the finder's
            // topPadding instead: a 56.dp scaffold top plus a 40.dp hint gives 96.dp.
            GalleroComposeCamera(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                viewModel = viewModel,
                background = backgroundColor,
                finderConfiguration = config.viewFinder.toFinder(
                    actionBarBottomPadding + Constants.Ui.actionBarHeight + bottomHintSize.value,
                    topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
                    aspectRatio = viewModel.aspectRatio,
                    topOverlay = { finder -> FinderProgressContent(viewModel, config)(finder) },
                    bottomInfo = { CreditCardBottomHintContent(density, bottomHintSize, scanningState, config)() },
                    finderContent = { CardLayoutExampleContent(viewModel)() },
                ),
                view = ArComposeView(context = context).apply {
                    // The overlay reads the bitmap State inside this view, which the camera
                    // receives as its extra view.
                    setContent {
                        CreditCardImageOverlay(bitmap = bitmap)()
                    }
                },
                onCameraReady = CameraFrameHandlers(previewMode, viewModel),
            )

            // The first safeContentArea flag is true only when the top bar mode is HIDDEN. The
            // other three are fixed at false.
            val safeAreaModifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .safeContentArea(
                    config.topBar.mode == TopBarMode.HIDDEN,
                    false,
                    false,
                    false
                )
            // This Box comes after the camera within BoxWithConstraints, so it is drawn on top of
            // the camera.
            Box(modifier = safeAreaModifier) {
                // Camera hint at top
                val cameraHintSizeUpdater = remember(density) {
                    // Keyed on density, so the measurer is recreated only when density changes.
                    CameraHintSizeMeasurer(density, cameraHintSize)
                }
                // The hint is at least 40.dp tall and has square corners. Its visibility,
                // background and title all come from topUserGuidance.
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(Alignment.TopCenter)
                        .onPlaced(cameraHintSizeUpdater),
                    visible = config.topUserGuidance.visible,
                    background = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}
