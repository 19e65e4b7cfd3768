/*
 * Builds the check scanner screen's Compose UI. `CheckScannerViewInternal` caches the view model's
 * configuration and turns its localization into a string map with `mappedStrings`. It provides a
 * theme built from that map and hands the collected scanning-state flow to `CheckScannerContent`
 * inside a `BoxWithConstraints`. The helpers supply the action bar's bottom inset, a guidance text
 * for each scanning state, an animated glowing outline around the finder rectangle and the camera
 * action bar, whose taps are forwarded as `UiAction`s to the view model. A preview entry point
 * wires the same screen to stub scanner objects.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import io.gallero.sap.SapManager
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.StubCheckScanner
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenTextLocalization
import io.gallero.sdk.ui_v2.check.configuration.CheckScanningProgressConfiguration
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

@Composable
internal fun CheckScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onCheckScannerClosed: (CloseReason) -> Unit = {},
    viewModel: BaseCheckScannerViewModel,
) {
    // Remembered without keys, so the configuration is read once per composition lifetime; later
    // changes to `viewModel.configuration` are not picked up by this screen.
    val configuration = remember { viewModel.configuration }
    val customStrings = remember {
        configuration.localization.mappedStrings()
    }
    // Every descendant reads palette and localized strings from this theme, so
    // `CheckScannerContent` must stay inside this provider.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(configuration.palette, localization = Localization(customStrings)),
    ) {
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // The `State` object is passed down rather than its value, so reading (and recomposition
        // on each new step) happens in the content that uses it.
        val checkScanningState = viewModel.uiSteps.collectAsState()
        // The screen stays awake only when the configuration's `keepScreenOn` flag asks for it.
        BoxWithConstraints(modifier.keepScreenOn(configuration.keepScreenOn)) {
            CheckScannerContent(
                enableBackNavigation,
                configuration,
                isPreview,
                viewModel,
                checkScanningState,
                modifier,
                onCheckScannerClosed,
                context
            )
        }
    }
}

@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // Portrait layouts (height greater than width) get 96dp of spacing and landscape layouts 16dp,
    // e.g. 400x800dp gives 96dp.
    val spacing = if (maxHeight > maxWidth) 96.dp else 16.dp
    val density = LocalDensity.current
    // The spacing is converted to pixels and back to dp, then the bottom safe-area padding is
    // added, so the action bar clears system insets.
    return with(density) { spacing.toPx().toDp() } + getSaveAreaPadding(false, true, false, false).calculateBottomPadding()
}

@Composable
internal fun getUserGuidanceString(
    state: BaseCheckScannerViewModel.CheckScanningState,
    configuration: CheckScannerScreenConfiguration
): String? {
    // States other than the four handled here yield null.
    return when (state) {
        is BaseCheckScannerViewModel.CheckScanningState.Initial -> {
            configuration.scanStatusUserGuidance.title.text.textValue()
        }

        is BaseCheckScannerViewModel.CheckScanningState.Scanning -> {
            // Detection problems take priority over the card status: a `Scanning` state with
            // `OK_BUT_TOO_DARK` and a `SUCCESS` card status shows the too-dark text, not scanning
            // progress.
            when (state.detectionStatus) {
                DocumentDetectionStatus.OK_BUT_TOO_SMALL -> configuration.scanStatusUserGuidance.statesTitles.tooSmall.textValue()
                DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> configuration.scanStatusUserGuidance.statesTitles.badPerspective.textValue()
                DocumentDetectionStatus.OK_BUT_TOO_DARK -> configuration.scanStatusUserGuidance.statesTitles.tooDark.textValue()
                else -> when (state.cardStatus) {
                    CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND -> {
                        configuration.scanStatusUserGuidance.statesTitles.noCheckFound.textValue()
                    }

                    CheckMagneticInkStripScanningStatus.SUCCESS -> {
                        configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
                    }

                    CheckMagneticInkStripScanningStatus.INCOMPLETE_VALIDATION -> {
                        configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
                    }
                }
            }
        }

        is BaseCheckScannerViewModel.CheckScanningState.Capturing -> {
            // Capturing and processing reuse the scanning-progress title, so the text does not
            // change between these later phases.
            configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
        }

        is BaseCheckScannerViewModel.CheckScanningState.Processing -> {
            configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
        }

        else -> null
    }
}

@Composable
internal fun CheckExampleLayout() {
    // Content is centered with 16dp horizontal and 8dp vertical padding inside a full-size box.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        ComposableSingletonsCheckScannerViewInternal.lambda1(this)
    }
}

@Composable
internal fun ProgressAnimationLayout(
    configuration: CheckScanningProgressConfiguration,
    showPolygon: Boolean,
    finder: IntRect,
    fatness: Dp,
    cornerRadius: Dp
) {
    val progressAnimationTransition = rememberInfiniteTransition(label = "progress_infinite")

    // Runs from 0 to 1 linearly over `animationDuration` milliseconds and restarts at 0 each
    // cycle, which drives one full rotation of the gradient per cycle.
    val translationProgress by progressAnimationTransition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = configuration.animationDuration,
                easing = LinearEasing,
            ),
        ), label = "progress_float"
    )

    // The path is reset inside the draw block, so it can be reused when the canvas redraws without
    // accumulating old segments.
    val rectPath = Path()

    val density = LocalDensity.current

    val gradientColor = configuration.progressColor.colorOrPalette()

    // The whole canvas, stroke and gradient alike, is blurred by 2dp to give a soft glow.
    Canvas(modifier = Modifier
        .fillMaxSize()
        .blur(2.dp)) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        val strokeWidthInPx = fatness.toPx()
        val canvasCenter = Offset(canvasWidth / 2, canvasHeight / 2)

        // The sweep fades from transparent to the progress color around the canvas center;
        // rotating it makes a moving highlight.
        val gradientBrush = Brush.sweepGradient(listOf(Color.Transparent, gradientColor), canvasCenter)
        val strokeHalfWidth = strokeWidthInPx / 2

        // Finder edges are already in pixels; widen by half the stroke so the line sits outside the finder
        val top = finder.top - strokeHalfWidth
        val bottom = finder.bottom + strokeHalfWidth
        val left = finder.left - strokeHalfWidth
        val right = finder.right + strokeHalfWidth

        rectPath.run {
            // Clears segments from any earlier draw pass before tracing the rectangle clockwise
            // from the top-left corner.
            reset()
            moveTo(left, top)
            lineTo(right, top)
            lineTo(right, bottom)
            lineTo(left, bottom)
            lineTo(left, top)
            close()
        }

        // When `showPolygon` is false nothing is drawn, leaving an empty blurred canvas.
        if (showPolygon) {
            with(drawContext.canvas) {
                try {
                    // An offscreen layer isolates the outline so the later `SrcIn` circle blends
                    // only with the black stroke, not with whatever lies beneath the canvas.
                    saveLayer(Rect(0f, 0f, canvasWidth, canvasHeight), Paint())

                    // Black acts only as a mask: its color is replaced by the gradient, and the
                    // corner path effect rounds the rectangle's corners by `cornerRadius`.
                    drawPath(
                        path = rectPath,
                        color = Color.Black,
                        style = Stroke(
                            strokeWidthInPx,
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.cornerPathEffect(cornerRadius.toPx())
                        )
                    )

                    // Maps progress to degrees, e.g. 0.25 becomes a 90-degree rotation.
                    val rotationAngle = translationProgress * 360

                    with(drawContext) {
                        // The draw context size is saved here and written back in the `finally`
                        // block, so the rotation step leaves the size as it found it.
                        val path = drawContext.size
                        // The save and restore pair confines the rotation to this circle, so later
                        // drawing is not rotated.
                        canvas.save()
                        try {
                            transform.rotate(rotationAngle, canvasCenter)
                            // With `SrcIn` the gradient shows only where the layer already holds
                            // the black stroke, producing a colored outline whose bright part
                            // rotates.
                            drawCircle(
                                brush = gradientBrush,
                                radius = size.width,
                                center = Offset(canvasWidth / 2, canvasHeight / 2),
                                blendMode = BlendMode.SrcIn
                            )
                        } finally {
                            canvas.restore()
                            drawContext.size = path
                        }
                    }
                } finally {
                    // Restoring composites the layer onto the canvas; the `finally` blocks keep
                    // save and restore calls balanced even if drawing throws.
                    restore()
                }
            }
        }
    }
}

@Composable
internal fun CheckActionBar(
    modifier: Modifier = Modifier,
    configuration: CheckScannerScreenConfiguration,
    model: BaseCheckScannerViewModel,
) {
    // The scope is tied to this composable, and emitting into `actions` may suspend, so each
    // action is launched as a coroutine.
    val scope = rememberCoroutineScope()
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .height(Constants.Ui.actionBarHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // Flash, camera module, flash-button and zoom flows are collected as state so the
            // action bar recomposes when they change; every tapped action is emitted into the view
            // model's `actions` flow.
            GalleroCameraActionBar(
                configuration.actionBar,
                model.flashEnabled.collectAsState(),
                model.cameraModule.collectAsState(),
                model.flashButtonEnabled.collectAsState(),
                model.zoomFactorUi.collectAsState(),
            ) { action: UiAction -> scope.launch { model.actions.emit(action) } }
        }
    }
}

@Composable
public fun PreviewSingleMode() {
    // A default configuration and stub scanner let the screen render without a real scanning
    // session.
    val config = CheckScannerScreenConfiguration()
    val checkScanner = StubCheckScanner(sapManager = SapManager(LocalContext.current))
    CheckScannerViewInternal(
        viewModel = StubCheckScannerViewModel(
            configuration = config,
            checkScanner = checkScanner
        )
    )
}

/**
 *  Collect and map all localization strings
 */
public fun CheckScannerScreenTextLocalization.mappedStrings(): Map<String, String> {
    val customStrings = mutableMapOf<String, String>()

    // Only fields declared directly on `CheckScannerScreenTextLocalization` are read, not those of
    // superclasses.
    CheckScannerScreenTextLocalization::class.java.declaredFields
        .forEach { field ->
            field.isAccessible = true

            // Non-String fields are skipped; each String field becomes an entry keyed by its field
            // name, e.g. a field `title` holding "Scan" yields "title" to "Scan".
            if (field.type == String::class.java) {
                val key = field.name
                val value = field.get(this) as String
                customStrings[key] = value
            }

            field.isAccessible = false
        }

    return customStrings
}
