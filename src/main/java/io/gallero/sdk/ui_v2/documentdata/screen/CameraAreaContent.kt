/*
 * Composes the document capture camera area from injected configuration and shared states. Inside
 * a constraints-aware box it draws the camera preview with a viewfinder. The finder's top overlay
 * shows extraction progress, its bottom slot shows the bottom hint, and a compose view over the
 * preview shows the latest bitmap. A top guidance hint sits over the camera, and its placement is
 * reported to a handler that holds cameraHintSize. The finder reads that same state as part of its
 * top padding.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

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
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

@Suppress("FunctionName")
internal class CameraAreaContent(
    private val context: Context,
    private val config: DocumentDataExtractorScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val viewModel: BaseDocumentDataExtractorViewModel,
    private val backgroundColor: Color,
    private val bitmap: State<Bitmap?>,
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
    private val state: State<DocumentExtractionState>,
    private val previewMode: Boolean
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        BoxWithConstraints {
            // The padding is derived from this box scope's constraints and is recomputed when the
            // box recomposes with new constraints.
            val actionBarBottomPadding = calculateActionBarBottomPadding(this)

            // Only the bottom and end scaffold padding shrink the camera itself, and the start
            // padding is not applied. The top padding goes into the finder instead. For example,
            // 24.dp of top padding plus a 40.dp hint puts the finder's top edge 64.dp down. The
            // bottom inset is the action bar's bottom padding plus its fixed height.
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
                    bottomPadding = actionBarBottomPadding + Constants.Ui.actionBarHeight,
                    topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
                    aspectRatio = viewModel.aspectRatio,
                    topOverlay = { finder -> DocumentDataExtractorFinderProgress(viewModel, config)(finder) },
                    bottomInfo = { DocumentDataExtractorBottomHint(density, bottomHintSize, state, config)() },
                ),
                view = ArComposeView(context).also {
                    // The State itself is passed rather than its value, so this composable never
                    // reads the bitmap and bitmap changes need not recompose the camera area.
                    it.setContent {
                        ImagePreviewContent(bitmap = bitmap)()
                    }
                },
                onCameraReady = CameraFrameHandlerRegistration(previewMode, viewModel),
            )

            // Keeps the top hint inside the safe content area below the top bar
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .safeContentArea(config.topBar.mode == TopBarMode.HIDDEN, false, false, false)
            ) {
                // The minimum height gives the hint layout a 40.dp floor, however short its text.
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(Alignment.TopCenter)
                        .onPlaced(remember(density) {
                            // Keyed on density, so the same handler instance survives
                            // recompositions and is rebuilt only when density changes.
                            CameraHintSizeUpdater(density, cameraHintSize)
                        }),
                    visible = config.topUserGuidance.visible,
                    background = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}
