/*
 * Builds the credit card scanner screen in Compose. The entry composable reads the view model's
 * configuration, turns its localization into a string map for the theme, collects the scanning
 * state and hands everything to the content composable. The content asks for the camera
 * permission, then lays out a scaffold with top bar, action bar and camera content, and puts the
 * completion overlays and the intro dialog on top; without the permission it shows the permission
 * view. Helpers pick the guidance text for each scanning state, size the action bar's bottom
 * padding, draw a rotating gradient along the finder frame and forward action bar events into the
 * view model's actions flow.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import android.Manifest
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.FabPosition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.creditcard.R
import io.gallero.sdk.ui_v2.creditcard.components.CreditCardIntroductionDialog
import io.gallero.sdk.ui_v2.creditcard.components.ScanCompletionOverlay
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import io.gallero.sap.SapManager
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.creditcard.StubCreditCardScanner
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenTextLocalization
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScanningProgressConfiguration

@Composable
fun CreditCardScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onCreditCardScannerClosed: (CloseReason) -> Unit = {},
    viewModel: BaseCreditCardViewModel
) {
    // remember has no key, so the configuration of the first view model is kept for as long as
    // this call stays in the composition, even if a different view model is passed later.
    val configuration = remember { viewModel.configuration }

    // The reflection-based map is built once, because it is remembered, and it becomes the string
    // table of the Localization provided to everything below.
    val localizedStrings = remember {
        configuration.localization.mappedStrings()
    }
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = configuration.palette,
            localization = Localization(localizedStrings)
        )
    ) {
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // The whole scanning state is collected here and passed down as a State, so only the
        // readers of its value recompose when the view model emits a new step.
        val state = viewModel.uiSteps.collectAsState()


        // The screen is held awake according to the configuration flag for as long as this box is
        // composed, and the box's constraints are the scope the content uses for its padding
        // calculation.
        BoxWithConstraints(modifier.keepScreenOn(configuration.keepScreenOn)) {
            CreditCardScannerContent(
                enableBackNavigation,
                configuration,
                isPreview,
                viewModel,
                state,
                modifier,
                onCreditCardScannerClosed,
                context
            )
        }
    }
}

@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // The sum is done in dp; the density conversion turns the safe area size into pixels and back
    // without changing its value.
    val density = LocalDensity.current
    // Portrait layouts reserve more space below the action bar than landscape ones
    val safeAreaSize = if (maxHeight > maxWidth) 96.dp else 16.dp
    // The bottom inset from getSaveAreaPadding is added to the fixed size, so a portrait screen
    // with a 24dp bottom inset gets 96 + 24 = 120dp.
    val padding = getSaveAreaPadding(false, true, false, false).calculateBottomPadding()

    return with(density) {
        (safeAreaSize.toPx().toDp() + padding)
    }
}

@Composable
internal fun getUserGuidanceString(
    state: BaseCreditCardViewModel.CreditCardScanningState,
    configuration: CreditCardScannerScreenConfiguration,
): String? {
    // Only the Initial and Scanning states yield text; every other state, such as a finished scan,
    // returns null.
    return when (state) {
        is BaseCreditCardViewModel.CreditCardScanningState.Initial -> configuration.scanStatusUserGuidance.title.text.textValue()
        is BaseCreditCardViewModel.CreditCardScanningState.Scanning -> {
            // Detection problems take precedence over the card status, so a card that is too small
            // gets the too-small text even if card reading already started.
            when (state.detectionStatus) {
                DocumentDetectionStatus.OK_BUT_TOO_SMALL -> configuration.scanStatusUserGuidance.statesTitles.tooSmall.textValue()
                DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> configuration.scanStatusUserGuidance.statesTitles.badPerspective.textValue()
                DocumentDetectionStatus.OK_BUT_TOO_DARK -> configuration.scanStatusUserGuidance.statesTitles.tooDark.textValue()
                else -> {
                    // The inner when is used as a value and has no else, so it must cover every
                    // CreditCardScanningStatus value; adding a value there requires a branch here.
                    when (state.cardStatus) {
                        CreditCardScanningStatus.ERROR_NOTHING_FOUND -> configuration.scanStatusUserGuidance.statesTitles.noCardFound.textValue()
                        CreditCardScanningStatus.INCOMPLETE, CreditCardScanningStatus.SUCCESS -> configuration.scanStatusUserGuidance.statesTitles.scanningProgress.textValue()
                    }
                }
            }
        }
        else -> null

    }
}

@Composable
internal fun CreditCardExampleLayout() {
    // propagateMinConstraints is false, so the example image keeps its own aspect-ratio height
    // instead of being stretched to the padded box.
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        CreditCardExampleContent()
    }
}

@Composable
internal fun ProgressAnimationLayout(
    configuration: CreditCardScanningProgressConfiguration,
    drawAnimationWithFrame: Boolean,
    finder: IntRect,
    borderFatness: Dp,
    borderRadius: Dp
) {
    // The transition runs from 0 to 1 with linear easing and repeats without end, taking
    // animationDuration milliseconds per cycle.
    val infinityTransition = rememberInfiniteTransition(label = "progress_infinite")
    val progress = infinityTransition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                configuration.animationDuration,
                easing = LinearEasing
            )
        ), label = "progress_float"
    )

    // The path is not remembered; it is reset and rebuilt on each draw pass from the current
    // finder rectangle.
    val animationPath = Path()

    val density = LocalDensity.current

    // The color is resolved once per composition and becomes the opaque end of the sweep gradient.
    val animationColor = configuration.progressColor.colorOrPalette()

    Canvas(modifier = Modifier
        .fillMaxSize()
        .blur(2.dp)
    ) {
        val canvasWidth: Float = size.width
        val canvasHeight: Float = size.height
        val finderStrokePx = borderFatness.toPx()

        val outsideRectTopX = canvasWidth / 2f
        val outsideRectTopY = canvasHeight / 2

        // The sweep runs from transparent to the progress color around the canvas center, so
        // rotating it moves a fading trail around that center.
        val gradient = Brush.sweepGradient(
            listOf(
                Color.Transparent,
                animationColor,
            ),
            Offset(
                outsideRectTopX,
                outsideRectTopY
            )
        )

        // The path is pushed out by half the stroke width so that the inner edge of the stroke
        // lies on the finder border. With a finder left of 100px and a stroke of 8px, the path
        // runs at 96px and the stroke covers 92 to 100px.
        val finderOffset = finderStrokePx.div(2)

        with(animationPath) {
            reset()
            val left = finder.left.toFloat().minus(finderOffset)
            val top = finder.top.toFloat().minus(finderOffset)
            val right = finder.right.toFloat().plus(finderOffset)
            val bottom = finder.bottom.toFloat().plus(finderOffset)
            moveTo(left, top)
            lineTo(right, top)
            lineTo(right, bottom)
            lineTo(left, bottom)
            lineTo(left, top)
            close()
        }
        // With the frame disabled nothing is drawn, although the progress animation keeps running.
        if (drawAnimationWithFrame) {
            drawIntoCanvas { canvas ->
                val outsideRect =
                    androidx.compose.ui.geometry.Rect(0f, 0f, canvasWidth, canvasHeight)
                val outsideRectPaint = Paint()
                // The layer isolates the frame and the gradient from what lies below, so the blend
                // mode only sees the black frame drawn inside it.
                canvas.withSaveLayer(outsideRect, outsideRectPaint) {

                    // The black stroke is a mask: its color never shows, only its coverage matters
                    // for the SrcIn blend below.
                    drawPath(
                        path = animationPath,
                        color = Color.Black,
                        style = Stroke(
                            width = finderStrokePx,
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.cornerPathEffect(borderRadius.toPx())
                        )
                    )

                    // One full cycle turns the gradient once around; progress 0.25 rotates it by
                    // 90 degrees.
                    val angle = progress.value * 360
                    val center = Offset(
                        outsideRectTopX,
                        outsideRectTopY
                    )
                    withTransform({
                        rotate(
                            angle,
                            center
                        )
                    }) {
                        // SrcIn keeps the gradient only where the frame stroke was drawn, so the
                        // gradient appears just along the rounded finder border. The radius equals
                        // the canvas width, so the circle reaches well beyond the finder in both
                        // directions from the center.
                        drawCircle(
                            brush = gradient,
                            radius = canvasWidth,
                            center = Offset(
                                canvasWidth / 2f,
                                canvasHeight / 2f
                            ),
                            blendMode = BlendMode.SrcIn
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun CreditCardActionBar(
    modifier: Modifier = Modifier,
    configuration: CreditCardScannerScreenConfiguration,
    model: BaseCreditCardViewModel
) {
    // The scope belongs to this composition, so pending emits are cancelled when the action bar
    // leaves the screen.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.height(Constants.Ui.actionBarHeight), contentAlignment = Alignment.TopStart
        ) {
            val actionBarConfiguration = configuration.actionBar
            // Flash state, flash button state, zoom and camera module are each collected
            // separately, so a change in one of them recomposes only the action bar content that
            // reads it.
            val isFlashActive = model.flashEnabled.collectAsState()
            val isFlashButtonEnable = model.flashButtonEnabled.collectAsState()
            val zoomFactor = model.zoomFactorUi.collectAsState()
            val moduleState = model.cameraModule.collectAsState()


            GalleroCameraActionBar(
                actionBarConfiguration,
                isFlashActive,
                moduleState,
                isFlashButtonEnable,
                zoomFactor,
                onAction = {
                    scope.launch { model.actions.emit(it) }
                })
        }
    }
}

@Preview
@Composable
private fun PreviewSingleMode() {
    // The preview uses a stub view model and a stub scanner with a default configuration, so the
    // screen renders without a camera.
    CreditCardScannerViewInternal(
        viewModel = StubCreditCardViewModel(
            configuration = CreditCardScannerScreenConfiguration(),
            cardScanner = StubCreditCardScanner(SapManager(LocalContext.current))
        )
    )

}

// Maps every String field of the localization to its value, keyed by the field name.
private fun CreditCardScannerScreenTextLocalization.mappedStrings(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    // declaredFields returns only the fields declared on this class itself, not inherited ones,
    // and the key is the JVM field name.
    CreditCardScannerScreenTextLocalization::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        // Fields of any type other than String are skipped, so only text values end up in the map.
        if (field.type == String::class.java) {
            map[field.name] = field.get(this) as String
        }
        // Access is reset after each read so that the field's accessibility is back where it was
        // for the next reflective user.
        field.isAccessible = false
    }
    return map
}

/**
 * Content of the credit card scanner screen: asks for the camera permission, then shows the camera
 * with its finder, top bar, action bar, intro dialog and success overlay, or the permission view
 * when the camera is not allowed.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxWithConstraintsScope.CreditCardScannerContent(
    enableBackNavigation: Boolean,
    config: CreditCardScannerScreenConfiguration,
    previewMode: Boolean,
    viewModel: BaseCreditCardViewModel,
    scanningState: State<BaseCreditCardViewModel.CreditCardScanningState>,
    modifier: Modifier,
    onCreditCardScannerClosed: (CloseReason) -> Unit,
    context: Context,
) {
    BackHandler(enabled = enableBackNavigation, onBack = BackPressedAction(viewModel))

    val background = config.backgroundColor.colorOrPalette()
    // With a transparent or non-solid top bar, the content is laid out underneath it through
    // overlayContentWithTopBar.
    val isTopBarTransparent =
        config.topBar.backgroundColor.isTransparent() || config.topBar.mode != TopBarMode.SOLID

    // In preview mode no permission is asked for and the camera screen is shown.
    val cameraPermissionState = if (previewMode) null else {
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
        val onPermissionChanged = UpdatePermissionEnabled(viewModel, permissionState)
        // The effect restarts each time the granted flag flips, so the view model is told about
        // both a new grant and a revoked one.
        LaunchedEffect(permissionState.status.isGranted) {
            CheckPermissionSuspendReference(onPermissionChanged)(this)
        }
        // Denied(false) is the state before the first request: the request is made then only.
        if (permissionState.status == PermissionStatus.Denied(false) && !LocalInspectionMode.current) {
            // SideEffect runs after every successful composition in which the condition holds, so
            // the request is fired from there and not during composition itself.
            SideEffect(LaunchPermissionRequestAction(permissionState))
        }
        permissionState
    }

    // A null permission state only occurs in preview mode and is read as granted.
    if ((cameraPermissionState?.status ?: PermissionStatus.Granted).isGranted) {
        // Both hint sizes start at 40dp and are remembered across recompositions; the content
        // lambda receives them as mutable state.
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
            topBar = { CreditCardTopBarContent(config, onCreditCardScannerClosed, viewModel)() },
            overlayContentWithTopBar = isTopBarTransparent,
            floatingActionBar = { CreditCardActionBarContent(config, viewModel)() },
            floatingActionBarPosition = FabPosition.Center,
            floatingActionBarSheetPadding = 0.dp,
            floatingActionBarScrollBottom = calculateActionBarBottomPadding(),
            backgroundColor = background,
            content = { paddingValues ->
                PaddingValuesContent(
                    context, config, cameraHintSize, viewModel, bottomHintSize, background,
                    bitmap, density, scanningState, previewMode
                )(paddingValues)
            }
        )
        // A result with incomplete data shows the incomplete-data overlay with the warning mark.
        val state = scanningState.value
        // The overlays are composed after the scaffold, so they draw above the camera content.
        if (state is BaseCreditCardViewModel.CreditCardScanningState.Success) {
            if (state.showWarning) {
                ScanCompletionOverlay(config.incompleteDataOverlay, true)
            } else {
                ScanCompletionOverlay(config.successOverlay, false)
            }
        }
        // The dialog reads its own visibility flow from the view model; the dismiss action is
        // rebuilt from the view model on each composition.
        CreditCardIntroductionDialog(
            viewModel.showIntroDialog.collectAsState(),
            config.introScreen,
            IntroDialogDismissAction(viewModel)
        )
    } else {
        // Without permission, none of the camera content or view model state collection above is
        // composed.
        GalleroCameraPermissionView(
            modifier,
            config.cameraPermission,
            0.dp,
            remember(onCreditCardScannerClosed) { CancelByUserAction(onCreditCardScannerClosed) }
        )
    }
}

/**
 * The example card shown in the finder while no card is found.
 */
@Composable
internal fun CreditCardExampleContent() {
    // The height follows the width through the aspect ratio, so 320dp of width gives about 202dp
    // of height, and the cleared semantics keep the image out of the accessibility tree.
    Image(
        painter = painterResource(R.drawable.card_front),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.586f)
            .clearAndSetSemantics { }
    )
}
