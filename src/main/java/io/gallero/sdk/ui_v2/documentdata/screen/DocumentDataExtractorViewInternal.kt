/*
 * Builds the Compose screen for document data extraction from a view model and its configuration.
 * The top entry point wraps everything in a theme whose palette comes from the configuration and
 * whose strings are collected by reflection from the localization object. It then shows either the
 * camera screen or a permission view, depending on the camera permission. The view model's flows
 * (uiSteps, bitmap, alertDialog, showIntroDialog, flash and zoom state) drive what is drawn, and
 * action-bar taps are emitted back into model.actions. Helpers compute the action bar's bottom
 * padding, pick a guidance string from the extraction state, and animate a gradient around the
 * finder outline.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import android.Manifest
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.padding
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.material.FabPosition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroDialogWrapper
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.documentdata.components.DocumentDataExtractorIntroductionDialog
import io.gallero.sdk.ui_v2.documentdata.components.ScanCompletionOverlay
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.documentdata.StubDocumentDataExtractor
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractionProgressConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenTextLocalization

// Larger bottom padding in portrait, plus the bottom system bar inset.
@Composable
internal fun calculateActionBarBottomPadding(scope: BoxWithConstraintsScope) =
    when {
        // Portrait is strictly taller than wide, so a 400x800 box gets 96dp, while a square or
        // landscape box gets 16dp.
        scope.maxHeight > scope.maxWidth -> Dp(96F)
        else -> Dp(16F)
    }.run {
        val density = LocalDensity.current
        // Only the bottom component of the returned safe-area padding is added to the chosen
        // value.
        with(density) { this@run.toPx().toDp() } +
                getSaveAreaPadding(false, true, false, false).calculateBottomPadding()
    }

/**
 * Returns null for every state other than Initial and Scanning, so no guidance text is produced
 * once scanning has ended.
 */
@Composable
internal fun getUserGuidanceString(
    state: DocumentExtractionState,
    configuration: DocumentDataExtractorScreenConfiguration,
): String? {
    return when (state) {
        is DocumentExtractionState.Initial -> configuration.scanStatusUserGuidance.statesTitles.noDocumentFound.textValue()
        is DocumentExtractionState.Scanning ->
            when (state.detectionStatus) {
                // ERROR_NOTHING_DETECTED shares the no-document text with the Initial state, and
                // any status not listed here falls through to the scanning-progress text.
                DocumentDetectionStatus.OK_BUT_TOO_SMALL -> configuration.scanStatusUserGuidance.statesTitles.tooSmall.textValue()
                DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> configuration.scanStatusUserGuidance.statesTitles.badPerspective.textValue()
                DocumentDetectionStatus.OK_BUT_TOO_DARK -> configuration.scanStatusUserGuidance.statesTitles.tooDark.textValue()
                DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> configuration.scanStatusUserGuidance.statesTitles.noDocumentFound.textValue()
                else -> configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
            }
        else -> null
    }
}

/**
 * Public entry point: provides the theme and localization, then hands the view model and the
 * collected step state to the screen content.
 */
@Composable
fun DocumentDataExtractorViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onDocumentDataExtractorClosed: (CloseReason) -> Unit = {},
    viewModel: BaseDocumentDataExtractorViewModel,
) {
    // Remembered without a key, so the configuration is read only once and a different view model
    // passed later keeps the first configuration.
    val configuration = remember { viewModel.configuration }
    // The reflective string mapping runs once, not on every recomposition.
    val mappedStrings = remember { configuration.localization.mappedStrings() }

    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            configuration.palette,
            localization = Localization(mappedStrings),
        )
    ) {
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current

        // Recomposes readers whenever uiSteps emits a new extraction state.
        val uiStepsState = viewModel.uiSteps.collectAsState()

        // BoxWithConstraints supplies the scope that the content uses to size the action bar
        // padding from maxWidth and maxHeight.
        BoxWithConstraints(
            modifier = modifier.keepScreenOn(configuration.keepScreenOn),
        ) {
            DocumentDataExtractorContent(
                enableBackNavigation = enableBackNavigation,
                configuration = configuration,
                isPreview = isPreview,
                viewModel = viewModel,
                uiStepsState = uiStepsState,
                onDocumentDataExtractorClosed = onDocumentDataExtractorClosed,
                context = context,
            )
        }
    }
}

// Draws the finder outline as a stroke and lets a rotating sweep gradient show through it.
@Composable
internal fun ProgressAnimationLayout(
    configuration: DocumentDataExtractionProgressConfiguration,
    showPolygon: Boolean,
    finder: IntRect,
    fatness: Dp,
    cornerRadius: Dp
) {
    // The value runs linearly from 0 to 1 over animationDuration milliseconds and then restarts,
    // so the rotation of 360 * progress is 90 degrees at 0.25.
    val transition = rememberInfiniteTransition(label = "progress_infinite")
    val progress = transition.animateFloat(
        initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = configuration.animationDuration,
                easing = LinearEasing,
            )
        ), label = "progress_float"
    )
    // A new Path is created on each recomposition and is reset on each draw, so it never
    // accumulates segments from earlier frames.
    val path = Path()

    val density = LocalDensity.current
    val progressColor = configuration.progressColor.colorOrPalette()
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .blur(2.dp),
    ) {
        val width = size.width
        val height = size.height

        val strokeWidth = fatness.toPx()
        // The sweep is centred on the canvas and fades from transparent to the progress colour,
        // giving a single bright edge that trails off around the centre.
        val rotationBrush = Brush.sweepGradient(
            colors = listOf(
                Color.Transparent, progressColor
            ), center = Offset(width / 2, height / 2)
        )
        path.reset()
        // The rectangle is grown by half the stroke width, so the stroke's inner edge lies on the
        // finder edge. With an 8px stroke and a finder left of 100, the path sits at 96 and the
        // stroke covers 92 to 100.
        val inset = strokeWidth / 2
        val top = finder.top - inset
        val bottom = finder.bottom + inset
        val left = finder.left - inset
        val right = finder.right + inset
        path.moveTo(left, top)
        path.lineTo(right, top)
        path.lineTo(right, bottom)
        path.lineTo(left, bottom)
        path.lineTo(left, top)
        path.close()
        // When false, nothing is drawn, but the infinite transition keeps running.
        if (showPolygon) {
            drawIntoCanvas { canvas ->
                canvas.withSaveLayer(Rect(0F, 0F, width, height), Paint()) {
                    // The black stroke acts as a mask: SrcIn keeps the later source only where
                    // this outline was drawn, so its colour never shows.
                    drawPath(
                        path, Color.Black, style = Stroke(
                            width = strokeWidth, cap = StrokeCap.Round, pathEffect = PathEffect
                                .cornerPathEffect(cornerRadius.toPx())
                        )
                    )
                    // The gradient circle, whose radius equals the canvas width, is rotated about
                    // the centre each frame, making the coloured part travel around the outline.
                    withTransform(transformBlock = {
                        rotate(360 * progress.value, Offset(width / 2f, height / 2f))
                    }, drawBlock = {
                        drawCircle(
                            rotationBrush, width, Offset(width / 2f, height / 2f), blendMode = BlendMode.SrcIn
                        )
                    })
                }
            }
        }
    }
}

/**
 * Shows the camera action bar and forwards each user action into the view model's actions flow.
 */
@Composable
internal fun DocumentExtractorActionBar(
    modifier: Modifier = Modifier,
    configuration: DocumentDataExtractorScreenConfiguration,
    model: BaseDocumentDataExtractorViewModel,
) {
    // The scope is tied to this composition, so emits still pending when the bar leaves
    // composition are cancelled.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar's height is fixed to the shared action bar height constant.
        Box(
            modifier = Modifier.height(Constants.Ui.actionBarHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            GalleroCameraActionBar(
                config = configuration.actionBar,
                flashEnabled = model.flashEnabled.collectAsState(),
                flashButtonEnabled = model.flashButtonEnabled.collectAsState(),
                zoomState = model.zoomFactorUi.collectAsState(),
                cameraModule = model.cameraModule.collectAsState(),
                onAction = { action -> scope.launch { model.actions.emit(action) } },
            )
        }
    }
}

/**
 * Preview of the screen using a stub view model with a default configuration.
 */
@Composable
fun PreviewSingleMode() {
    DocumentDataExtractorViewInternal(
        viewModel = StubDocumentDataExtractorViewModel(
            DocumentDataExtractorScreenConfiguration(),
            StubDocumentDataExtractor()
        )
    )
}

// Maps every String field of the localization to its value, keyed by field name.
fun DocumentDataExtractorScreenTextLocalization.mappedStrings(): Map<String, String> {
    // Only fields declared directly on the localization class are scanned, not inherited ones, and
    // only those whose type is exactly String become entries keyed by their JVM field name. The
    // cast requires every such field to hold a non-null value.
    return DocumentDataExtractorScreenTextLocalization::class.java.declaredFields.fold(mutableMapOf()) { result, field ->
        field.isAccessible = true
        if (field.type == String::class.java) {
            result[field.name] = field.get(this) as String
        }
        // Access is turned off again after each read, so the field's accessible flag ends as
        // false.
        field.isAccessible = false
        result
    }
}

/**
 * Content of the document data extractor screen: asks for the camera permission, then shows the
 * camera with its finder, top bar, action bar, alert dialogs, intro dialog and success overlay, or
 * the permission view when the camera is not allowed.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxWithConstraintsScope.DocumentDataExtractorContent(
    enableBackNavigation: Boolean,
    configuration: DocumentDataExtractorScreenConfiguration,
    isPreview: Boolean,
    viewModel: BaseDocumentDataExtractorViewModel,
    uiStepsState: State<DocumentExtractionState>,
    onDocumentDataExtractorClosed: (CloseReason) -> Unit,
    context: Context,
) {
    // Back presses are intercepted only while enableBackNavigation is true.
    BackHandler(enabled = enableBackNavigation, onBack = OnBackPressedAction(viewModel))

    val background = configuration.backgroundColor.colorOrPalette()
    // The top bar counts as transparent when its colour is transparent or its mode is anything
    // other than SOLID, and the scaffold then lays the content under it.
    val isTopBarTransparent =
        configuration.topBar.backgroundColor.isTransparent() || configuration.topBar.mode != TopBarMode.SOLID

    // In preview mode no permission is asked for and the camera screen is shown.
    val cameraPermissionState = if (isPreview) null else {
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
        val onPermissionChanged = PermissionGrantedUpdater(viewModel, permissionState)
        // Keyed on the granted flag, this effect restarts whenever the permission flips, for
        // example right after the user grants it.
        LaunchedEffect(permissionState.status.isGranted) {
            CheckPermissionFunction(onPermissionChanged)(this)
        }
        // Denied(false) is the state before the first request: the request is made then only.
        if (permissionState.status == PermissionStatus.Denied(false) && !LocalInspectionMode.current) {
            // SideEffect runs after every composition that still sees Denied(false), not just the
            // first one.
            SideEffect(LaunchCameraPermissionAction(permissionState))
        }
        permissionState
    }

    // A null permission state, which only happens in preview, is treated as granted.
    if ((cameraPermissionState?.status ?: PermissionStatus.Granted).isGranted) {
        // Both hint sizes start at 40dp and are passed as mutable state into the camera area.
        val cameraHintSize = remember { mutableStateOf(40.dp) }
        val bottomHintSize = remember { mutableStateOf(40.dp) }
        val bitmap = viewModel.bitmap.collectAsState()
        // The screen is blurred while a captured frame is shown.
        val animatedBlur = animateFloatAsState(if (bitmap.value == null) 0f else 20f, label = "animatedBlur")
        val density = LocalDensity.current
        GalleroScaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(background)
                .blur(animatedBlur.value.dp),
            topBar = { TopBarContent(configuration, onDocumentDataExtractorClosed, viewModel)() },
            overlayContentWithTopBar = isTopBarTransparent,
            floatingActionBar = { ActionBarContent(configuration, viewModel)() },
            floatingActionBarPosition = FabPosition.Center,
            floatingActionBarSheetPadding = 0.dp,
            floatingActionBarScrollBottom = calculateActionBarBottomPadding(this),
            backgroundColor = background,
            content = { paddingValues ->
                CameraAreaContent(
                    context, configuration, cameraHintSize, viewModel, background, bitmap,
                    density, bottomHintSize, uiStepsState, isPreview
                )(paddingValues)
            }
        )
        // Drawn after the scaffold so that it sits on top of the screen, and only while the state
        // is Success.
        if (uiStepsState.value is DocumentExtractionState.Success) {
            ScanCompletionOverlay(configuration.successOverlay, false)
        }
        // Composed after the overlay so alerts appear above it, and inset from the sides, the safe
        // area and the bottom.
        GalleroDialogWrapper(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .safeContentArea()
                .padding(bottom = 56.dp),
            dialogHandlerState = viewModel.alertDialog.collectAsState().value
        )
        // Visibility follows the showIntroDialog flow, and dismissal is routed back to the view
        // model.
        DocumentDataExtractorIntroductionDialog(
            viewModel.showIntroDialog.collectAsState(),
            configuration.introScreen,
            IntroDismissAction(viewModel)
        )
    } else {
        // Shown whenever the permission is not granted, including after a denial. The cancel
        // action is rebuilt only when the close callback changes.
        GalleroCameraPermissionView(
            Modifier,
            configuration.cameraPermission,
            0.dp,
            remember(onDocumentDataExtractorClosed) { CanceledByUserAction(onDocumentDataExtractorClosed) }
        )
    }
}
