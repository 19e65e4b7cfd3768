package io.gallero.sdk.ui_v2.mrz.screen

import android.util.Log

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.GalleroResponsiveText
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.mrz.configuration.MrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenTextLocalization
import io.gallero.sdk.ui_v2.mrz.configuration.NoLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.ThreeLineMrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.TwoLineMrzFinderLayoutPreset

@VisibleForTesting
@Composable
fun MrzScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onMrzScannerClosed: (CloseReason) -> Unit = { },
    viewModel: BaseMrzViewModel,
) {
    // Held in remember, so a change to viewModel.configuration after the first composition does
    // not reach this screen.
    val configuration = remember { viewModel.configuration }
    // The reflective mapping runs once per composition lifetime and not on each recomposition.
    val translations = remember { configuration.localization.mappedStrings() }
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = configuration.palette,
            localization = Localization(translations),
        )
    ) {
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        BoxWithConstraints(
            modifier = modifier.keepScreenOn(viewModel.configuration.keepScreenOn)
        ) {
            // A square box counts as landscape, since only height strictly greater than width is
            // portrait.
            val isPortrait = maxHeight > maxWidth
            val cameraLayoutSettings =
                remember(maxWidth, maxHeight, isPortrait) {
                    // Keyed on both dimensions and orientation; the raw dp values are truncated to
                    // Int and passed as widthPx and heightPx without a density conversion.
                    viewModel.getCameraLay.invoke(
                        widthPx = maxWidth.value.toInt(),
                        heightPx = maxHeight.value.toInt(),
                        configuration.displayFlash,
                        isPortrait,
                    )
                }
            // Orientation is not a key here because it follows from the two dimensions already
            // used as keys.
            val finderLayoutSettings =
                remember(maxWidth, maxHeight) {
                    viewModel.getFinderLayout.invoke(
                        widthPx = maxWidth.value.toInt(),
                        heightPx = maxHeight.value.toInt(),
                    )
                }
            // Runs only when the constraints change, so the session settings are rewritten once
            // per size and not on every recomposition; the trailing Unit makes the cached value a
            // plain Unit.
            remember(maxWidth, maxHeight) {
                viewModel.editMrzSessionSettings {
                    it.finderLayoutSettings = finderLayoutSettings
                }
                "updated finder layout settings".log(priority = Log.DEBUG)
                Unit
            }
            // Starts at 0 by 0, so the first finalized preview size with a nonzero UI size always
            // reaches the view model.
            var cameraPreviewImageSize by remember { mutableStateOf(IntSize(0, 0)) }

            // Inspection mode draws a static placeholder in the camera container's layout, so no
            // camera module is opened in previews.
            if (isPreview) {
                PreviewContentViewImpl(cameraLayoutSettings.container)
            } else {
                CameraContainerContent(
                    context = context,
                    cameraLayoutSettings = cameraLayoutSettings,
                    cameraModule = viewModel.cameraModule,
                    createCameraConfiguration = viewModel::createCameraConfiguration,
                    onCreateImageAnalyzers = viewModel::createAnalyzers,
                    onSetFlashEnabled = viewModel::onSetFlashEnabled,
                    onCameraActiveChanged = viewModel::onCameraActiveChanged,
                    onZoomChanged = viewModel::onZoomChanged,
                    onCameraPreviewSizeFinalized = { cameraUiSize, cameraPreviewSize ->
                        if (cameraPreviewImageSize != cameraUiSize) {
                            // The new UI size is stored before the view model is told, so a
                            // repeated callback with the same size is ignored and the view model
                            // hears of each distinct size once.
                            cameraPreviewImageSize = cameraUiSize
                            viewModel.onCameraPreviewSizeFinalized(
                                cameraPreviewSize = cameraPreviewSize,
                                cameraPreviewImageSize = cameraPreviewImageSize,
                            )
                        }
                    }
                )

                // Drawn after the camera container in the same box, so the overlay and controls
                // sit above the preview.
                MrzScannerViewInternalContent(
                    enableBackNavigation = enableBackNavigation,
                    configuration = configuration,
                    isPreview = isPreview,
                    viewModel = viewModel,
                    cameraLayoutSettings = cameraLayoutSettings,
                    finderLayoutSettings = finderLayoutSettings,
                    onMrzScannerClosed = onMrzScannerClosed,
                    context = context,
                )
            }
        }
    }
}

@VisibleForTesting
@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // Portrait, where height is greater than width, keeps the action bar 96 dp above the bottom
    // edge; landscape uses 16 dp.
    val actionBarBottomPadding = if (maxHeight > maxWidth) {
        96.dp
    } else {
        16.dp
    }
    val density = LocalDensity.current
    // The round trip from dp to px and back gives the same Dp; the safe-area bottom inset is then
    // added to it.
    val actionBarBottomPaddingPx = with(density) { actionBarBottomPadding.toPx() }
    return with(density) { actionBarBottomPaddingPx.toDp() } +
        getSaveAreaPadding(bottom = true).calculateBottomPadding()
}

@Composable
internal fun MrzExampleLayout(mrzPreset: MrzFinderLayoutPreset) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        val percentageMaxHeight = constraints.maxHeight
        // With zero height no line height can be derived, so nothing is drawn; this also keeps the
        // Column out of the first measure pass.
        if (percentageMaxHeight == 0) return@BoxWithConstraints

        // NoLayoutPreset counts as 5 lines only for this division; no text is drawn for it.
        val numberOfLines: Int = when (mrzPreset) {
            is ThreeLineMrzFinderLayoutPreset -> 3
            is TwoLineMrzFinderLayoutPreset -> 2
            is NoLayoutPreset -> 5
        }

        // Integer division of the pixel height: 300 px over 3 lines gives 100 px, and over 2 lines
        // gives 150 px.
        val lineHeight = (percentageMaxHeight / numberOfLines)
        // This size is derived but never read below; the text size is set by layoutTextStyle and
        // the maxFontSize limit instead.
        val dynamicTextSize = LocalDensity.current.run {
            lineHeight.toSp()
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 30 sp here is a starting size; each line's text is capped by maxFontSize 20 and
            // shrunk to fit one line.
            val layoutTextStyle = LocalGalleroTheme.current.typography.subtitle2.copy(
                color = Color.White,
                fontSize = 30.sp,
                fontFamily = FontFamily.Monospace,
            )
            when (mrzPreset) {
                is ThreeLineMrzFinderLayoutPreset -> {
                    // Equal weights split the column height evenly, giving each MRZ line one third
                    // of the height.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            value = mrzPreset.mrzTextLine1.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            shouldAnimate = true,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            value = mrzPreset.mrzTextLine2.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            shouldAnimate = true,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            value = mrzPreset.mrzTextLine3.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            shouldAnimate = true,
                            maxLines = 1
                        )
                    }
                }

                is TwoLineMrzFinderLayoutPreset -> {
                    // Two equal weights give each line half of the height.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            value = mrzPreset.mrzTextLine1.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            shouldAnimate = true,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            value = mrzPreset.mrzTextLine2.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            shouldAnimate = true,
                            maxLines = 1
                        )
                    }
                }

                is NoLayoutPreset -> {}
            }
        }
    }
}

@Composable
internal fun MrzActionBar(
    modifier: Modifier = Modifier,
    configuration: MrzScannerScreenConfiguration,
    viewModel: BaseMrzViewModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed height keeps the bar's footprint the same whatever its contents.
        Box(
            modifier = Modifier
                .height(Constants.Ui.actionBarHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            val actionBarConfig = configuration.actionBar
            // Each flow is collected here, so changes to flash, zoom or camera state recompose
            // only this bar.
            GalleroCameraActionBar(
                configuration = actionBarConfig,
                flashEnabled = viewModel.flashEnabled.collectAsState(),
                flashButtonEnabled = viewModel.flashButtonEnabled.collectAsState(),
                zoomFactor = viewModel.zoomFactorUi.collectAsState(),
                cameraOpened = viewModel.cameraModule.collectAsState(),
                onAction = { viewModel.onAction(it) }
            )
        }
    }
}

@Composable
@PreviewAll
private fun PreviewSingleMode() {
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(palette = Palette())
    ) {
        PreviewSingleModeContent()
    }
}

// Collects every String field of the localization by reflection, keyed by field name.
private fun MrzScannerScreenTextLocalization.mappedStrings(): Map<String, String> {
    val newMap = mutableMapOf<String, String>()

    // Only fields declared directly on the localization class are read, so String fields inherited
    // from a superclass are left out of the map.
    MrzScannerScreenTextLocalization::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        if (field.type == String::class.java) {
            // The key is the Java field name, which Localization must look up by that same name;
            // renaming a property changes its key.
            newMap[field.name] = field.get(this) as String
        }
        // Access is turned off again after each read, and non-String fields get the same toggle.
        field.isAccessible = false
    }
    return newMap
}
