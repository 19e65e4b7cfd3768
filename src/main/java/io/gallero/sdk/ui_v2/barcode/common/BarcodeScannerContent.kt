/*
 * Derives the bottom paddings and reserved heights of the barcode scanner screen, and draws the
 * dialogs for each scanning use case, the user-guidance hint and the AR overlays over the camera
 * preview. The layout helpers start from the bottom safe-area inset and add fixed UI constants
 * chosen by the use case, the sheet mode and whether the screen is wider than tall. The dialog
 * composables collect view-model state flows, so each new value recomposes them, and they pick
 * sheet and overlay colors from the configuration based on the current step. The AR views pass the
 * shared barcode and frame flows to GalleroBarcodesArOverlay and turn each barcode's formatted
 * data from the view model into badges and polygon styles. Each dialog and AR composable expects
 * configuration.useCase to be the matching scanning mode and throws otherwise.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogError
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArOverlayCounterBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeView
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViewPlaceholder
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodePolygonStyle
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayCounterBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayStateBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.GalleroBarcodesArOverlay
import io.gallero.sdk.ui_v2.barcode.components.bottomSheetToggleButtonLayoutHeight
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.CollapsedVisibleHeight
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.components.GalleroAlert
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.GalleroModalDialog
import io.gallero.sdk.ui_v2.common.components.FabAdditionalSpacing as fabAdditionalSpacing
import io.gallero.sdk.ui_v2.common.components.FabSpacing as fabSpacing
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.math.roundToInt

/**
 * Bottom padding for the action bar. It is the safe-area inset plus fabSpacing for the multiple
 * and find-and-pick modes. Single mode adds fabAdditionalSpacing in portrait only. The width and
 * height are read only to detect landscape.
 */
@Composable
internal fun getActionBarBottomPadding(
    screenWidth: Dp,
    screenHeight: Dp,
    useCase: BarcodeUseCase
): Dp {
    val bottomSafeArea = getSaveAreaPadding().calculateBottomPadding()
    // Landscape means strictly wider than tall, so a square screen counts as portrait.
    val isLandscape = screenWidth > screenHeight

    return when (useCase) {
        is MultipleScanningMode -> {
            bottomSafeArea + fabSpacing
        }
        is SingleScanningMode -> {
            // In landscape, the single-mode action bar sits directly on the safe area with no
            // extra spacing.
            bottomSafeArea + if (isLandscape) 0.dp else fabAdditionalSpacing
        }
        is FindAndPickScanningMode -> {
            bottomSafeArea + fabSpacing
        }
    }
}

/**
 * Height to keep free below the scan finder so it stays clear of the action bar, the hint or the
 * sheet. The branches are tried in order, so an enabled hint decides the result for every use case
 * before the sheet mode is looked at.
 */
@Composable
internal fun calculateFinderBottomSafeArea(
    screenWidth: Dp,
    screenHeight: Dp,
    useCase: BarcodeUseCase,
    disableHint: Boolean
): Dp {
    val safeArea = getSaveAreaPadding().calculateBottomPadding()
    // Action bar plus FAB spacing is the base reservation that several branches share. It does not
    // include the safe-area inset.
    val scanButtonSafeArea = Constants.Ui.actionBarHeight + fabSpacing

    val isLandscape = screenWidth > screenHeight

    // The hint branch does not add the safe-area inset, unlike every branch that follows it.
    return when {
        // room for the action bar plus the hint and its 16.dp spacing
        !disableHint -> scanButtonSafeArea + Constants.Ui.hintContentSize + 16.dp

        useCase is MultipleScanningMode -> {
            safeArea + when (useCase.sheet.mode) {
                // The toggle button mode also reserves the button's own layout height on top of
                // the action bar and the FAB spacing.
                SheetMode.BUTTON -> bottomSheetToggleButtonLayoutHeight + Constants.Ui.actionBarHeight + fabSpacing
                SheetMode.COLLAPSED_SHEET -> scanButtonSafeArea
            }
        }
        useCase is FindAndPickScanningMode -> {
            safeArea + when (useCase.sheet.mode) {
                SheetMode.BUTTON -> bottomSheetToggleButtonLayoutHeight + Constants.Ui.actionBarHeight + fabSpacing
                SheetMode.COLLAPSED_SHEET -> scanButtonSafeArea
            }
        }
        // Example in portrait with an 800.dp tall screen: sheetHeight is min(100, 80) = 80.dp, so
        // the result is safeArea + actionBarHeight + fabSpacing + 80.dp. At 1200.dp tall the share
        // would be 120.dp, so it is capped at 100.dp.
        useCase is SingleScanningMode -> {
            // in portrait, 10% of the screen height (at most 100.dp) is kept free below the finder
            val sheetHeight = if (isLandscape) 0.dp else min(100.dp, screenHeight * 0.1f)
            safeArea + if (isLandscape) {
                // Landscape reserves only the action bar. Here sheetHeight is 0.dp and fabSpacing
                // is not added.
                Constants.Ui.actionBarHeight + sheetHeight
            } else {
                scanButtonSafeArea + sheetHeight
            }
        }
        else -> safeArea + scanButtonSafeArea
    }
}

/**
 * Height the collapsed bottom sheet takes at the screen bottom. Single mode and the button sheet
 * mode reserve nothing. The collapsed sheet reserves the safe-area inset plus a share of the
 * screen height: 10% capped at 100.dp for SMALL, and 30% capped at 300.dp for LARGE.
 */
@Composable
internal fun calculateSheetPickHeight(
    screenWidth: Dp,
    screenHeight: Dp,
    configuration: BarcodeScannerScreenConfiguration
): Dp {
    val bottomSafeArea = getSaveAreaPadding().calculateBottomPadding()
    return when (val useCase = configuration.useCase) {
        is SingleScanningMode -> {
            0.dp
        }
        is MultipleScanningMode -> {
            when (useCase.sheet.mode) {
                // in bottom sheet button mode, no height padding
                SheetMode.BUTTON -> 0.dp
                SheetMode.COLLAPSED_SHEET -> {
                    // For multiple scanning mode, collapsed sheet height + safe area
                    bottomSafeArea + when (useCase.sheet.collapsedVisibleHeight) {
                        // Example: a 700.dp tall screen gives 70.dp here, while a 1200.dp one hits
                        // the 100.dp cap.
                        CollapsedVisibleHeight.SMALL -> {
                            min(100.dp, screenHeight * 0.1f)
                        }
                        CollapsedVisibleHeight.LARGE -> {
                            // Example: a 700.dp tall screen gives 210.dp here, while a 1200.dp one
                            // hits the 300.dp cap.
                            min(300.dp, screenHeight * 0.3f)
                        }
                    }
                }
            }
        }
        is FindAndPickScanningMode -> {
            // Same rules and numbers as the multiple scanning branch above.
            when (useCase.sheet.mode) {
                // in bottom sheet button mode, no height padding
                SheetMode.BUTTON -> 0.dp
                SheetMode.COLLAPSED_SHEET -> {
                    // For find and pick scanning mode, collapsed sheet height + safe area
                    bottomSafeArea + when (useCase.sheet.collapsedVisibleHeight) {
                        CollapsedVisibleHeight.SMALL -> {
                            min(100.dp, screenHeight * 0.1f)
                        }
                        CollapsedVisibleHeight.LARGE -> {
                            min(300.dp, screenHeight * 0.3f)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Extra bottom padding for the floating action buttons. In button sheet mode it equals the toggle
 * button's layout height, without the safe-area inset. In collapsed sheet mode it is the safe-area
 * inset plus actionBarSheetPadding. Single mode depends only on orientation.
 */
@Composable
internal fun calculateFabScreenBottomPadding(
    screenWidth: Dp,
    screenHeight: Dp,
    useCase: BarcodeUseCase
): Dp {
    val bottomSafeArea = getSaveAreaPadding().calculateBottomPadding()
    return when (useCase) {
        is SingleScanningMode -> {
            // Landscape adds nothing. In portrait the result is clamped at zero: an 800.dp tall
            // screen gives 80.dp minus actionBarHeight, or 0.dp if the action bar is taller than
            // 80.dp.
            if (screenWidth > screenHeight) {
                0.dp
            } else {
                // 10% of the screen height (at most 100.dp) minus the action bar height
                max(0.dp, min(100.dp, screenHeight * 0.1f) - Constants.Ui.actionBarHeight)
            }
        }
        is MultipleScanningMode -> {
            when (useCase.sheet.mode) {
                SheetMode.BUTTON -> {
                    bottomSheetToggleButtonLayoutHeight
                }
                // Unlike the button mode, the collapsed sheet mode includes the bottom safe-area
                // inset.
                SheetMode.COLLAPSED_SHEET -> {
                    bottomSafeArea + Constants.Ui.actionBarSheetPadding
                }
            }
        }
        is FindAndPickScanningMode -> {
            when (useCase.sheet.mode) {
                SheetMode.BUTTON -> {
                    bottomSheetToggleButtonLayoutHeight
                }
                SheetMode.COLLAPSED_SHEET -> {
                    bottomSafeArea + Constants.Ui.actionBarSheetPadding
                }
            }
        }
    }
}

/**
 * Shows the single scanning mode's modal dialog. Its visibility comes from showConfirmationDialog,
 * while uiSteps chooses the colors and the animated content, so the step can change while the
 * dialog stays open. The empty onDismiss means a dismiss request changes no state here.
 */
@Composable
internal fun SingleUseCaseDialogs(
    viewModel: SingleScanningUseCaseViewModel,
    configuration: BarcodeScannerScreenConfiguration
) {
    val steps = viewModel.uiSteps.collectAsState()
    // This unchecked cast throws ClassCastException when the configuration holds another use case.
    val useCase = configuration.useCase as SingleScanningMode
    // The loading and mapping-failure steps take the barcodeInfoMapping colors. Every other step,
    // including PresentingResult, uses the use case's own colors.
    val overlayColor = when (steps.value) {
        is SingleScanningStep.LoadingData -> useCase.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.MappingFailure -> useCase.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.PresentingResult -> useCase.modalOverlayColor
        else -> useCase.modalOverlayColor
    }

    // Chosen by the same step rules as the overlay color above.
    val sheetColor = when (steps.value) {
        is SingleScanningStep.LoadingData -> useCase.barcodeInfoMapping.sheetColor
        is SingleScanningStep.MappingFailure -> useCase.barcodeInfoMapping.sheetColor
        is SingleScanningStep.PresentingResult -> useCase.sheetColor
        else -> useCase.sheetColor
    }

    // Keeps the dialog 16.dp from the sides and 56.dp above the bottom edge.
    val margins = Modifier
        .padding(horizontal = 16.dp)
        .padding(bottom = 56.dp)

    // Collected separately from the step, so the dialog can be hidden while uiSteps still holds a
    // value.
    val showDialog = viewModel.showConfirmationDialog.collectAsState().value

    GalleroModalDialog(
        modifier = margins,
        showDialog = showDialog,
        overlayColor = overlayColor.colorOrPalette(),
        sheetColor = sheetColor.colorOrPalette(),
        onDismiss = {},
    ) {
        // Keyed on the step value, so a new step animates the old content out and renders the new
        // one through singleUseCaseDialogStep.
        AnimatedContent(
            targetState = steps.value,
        ) { state ->
            singleUseCaseDialogStep(state, useCase, configuration, viewModel)
        }
    }

}

/**
 * Shows the multiple scanning mode's two dialogs: manual count edit and barcode-info error. Each
 * has its own visibility flow from the view model.
 */
@Composable
internal fun MultipleUseCaseDialogs(
    viewModel: MultipleScanningUseCaseViewModel,
    configuration: BarcodeScannerScreenConfiguration
) {

    val useCase = configuration.useCase as MultipleScanningMode
    // Shared horizontal margin. Each dialog appends its own 56.dp bottom padding.
    val modifier = Modifier
        .padding(horizontal = 16.dp)

    // Dismissing the count dialog discards the pending count change; dismissing the error dialog
    // discards the failed barcodes.
    GalleroModalDialog(
        modifier = modifier.padding(bottom = 56.dp),
        contentAlignment = Alignment.Center,
        showDialog = viewModel.showCountEditDialog.collectAsState().value,
        sheetColor = useCase.manualCountEditDialog.sheetColor.colorOrPalette(),
        overlayColor = useCase.manualCountEditDialog.modalOverlayColor.colorOrPalette(),
        onDismiss = viewModel::onCancelBarcodeCounter
    ) {
        // The count-edit state drives the animated content. The dialog's visibility is a separate
        // flow, so the content can change while the dialog stays shown.
        AnimatedContent(
            targetState = viewModel.countEditDialog.collectAsState().value,
        ) { state ->
            multipleUseCaseCountEditStep(state, configuration, viewModel)
        }
    }

    // No sheet or overlay colors are passed, so this dialog uses GalleroModalDialog's defaults
    // rather than colors from the configuration.
    GalleroModalDialog(
        modifier = modifier.padding(bottom = 56.dp),
        showDialog = viewModel.showErrorDialog.collectAsState().value,
        onDismiss = viewModel::onCancelErrorDialogClick
    ) {
        // Texts and styling come from barcodeInfoMapping. The retry and discard handlers are built
        // from the view model by multipleUseCaseErrorRetry and multipleUseCaseErrorDismiss.
        BarcodeInfoDialogError(
            config = useCase.barcodeInfoMapping,
            retryClick = multipleUseCaseErrorRetry(viewModel),
            discardClick = multipleUseCaseErrorDismiss(viewModel)
        )
    }
}

/**
 * Single modal dialog for find-and-pick whose content, sheet color and overlay color all follow
 * viewModel.dialog. Whichever dialog is showing, a dismiss calls onCancelBarcodeCounter.
 */
@Composable
internal fun FindAndPickUseCaseDialogs(
    viewModel: FindAndPickUseCaseViewModel,
    configuration: BarcodeScannerScreenConfiguration
) {

    // Collected once and read for both the colors and the animated content, so the colors and the
    // content always come from the same state.
    val state = viewModel.dialog.collectAsState()

    // This unchecked cast throws ClassCastException for any other use case.
    val useCase = configuration.useCase as FindAndPickScanningMode

    // The edit-count, confirmation and partial-scan states use their own configured colors. Any
    // other state falls back to the manual count edit dialog's colors.
    val sheetColor = when (state.value) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.sheetColor.colorOrPalette()
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.sheetColor.colorOrPalette()
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.sheetColor.colorOrPalette()
        else -> useCase.manualCountEditDialog.sheetColor.colorOrPalette()
    }

    // Same mapping as the sheet color, applied to the modal overlay.
    val overlayColor = when (state.value) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.modalOverlayColor.colorOrPalette()
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.modalOverlayColor.colorOrPalette()
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.modalOverlayColor.colorOrPalette()
        else -> useCase.manualCountEditDialog.modalOverlayColor.colorOrPalette()
    }

    GalleroModalDialog(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 56.dp),
        contentAlignment = Alignment.Center,
        showDialog = viewModel.showDialog.collectAsState().value,
        sheetColor = sheetColor,
        overlayColor = overlayColor,
        onDismiss = viewModel::onCancelBarcodeCounter
    ) {
        // Animates between dialog states, and findAndPickDialogStep draws each one.
        AnimatedContent(state.value) { dialog ->
            findAndPickDialogStep(dialog, configuration, viewModel, useCase)
        }
    }
}

/**
 * Centers the user-guidance hint in a column with at least 8.dp of space above and below it. The
 * two spacers add up to the 16.dp that calculateFinderBottomSafeArea reserves next to
 * hintContentSize.
 */
@Composable
internal fun Hint(modifier: Modifier, configuration: BarcodeScannerScreenConfiguration) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.sizeIn(minHeight = 8.dp))

        // Visibility, background and text all come from configuration.userGuidance. The spacers
        // around it are composed regardless of visible.
        GalleroCameraHint(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .wrapContentSize(),
            visible = configuration.userGuidance.visible,
            background = configuration.userGuidance.background,
            text = configuration.userGuidance.title
        )

        Spacer(modifier = Modifier.sizeIn(minHeight = 8.dp))

    }
}

/**
 * AR overlay for the single and multiple scanning modes. It outlines barcodes with the configured
 * polygon colors and, for each barcode, can draw a counter badge and an info box below it. A
 * find-and-pick configuration throws IllegalStateException.
 */
@Composable
internal fun DefaultArView(
    barcodesFlow: MutableSharedFlow<BarcodeScannerResult>,
    frameFlow: MutableSharedFlow<FrameHandler.Frame>,
    viewModel: BaseBarcodeViewModel,
    configuration: BarcodeScannerScreenConfiguration,
    density: Density
) {

    // Remembered without keys, so the use case and its overlay settings are read once. A different
    // configuration passed later is not picked up while this composable stays in the composition.
    val useCase = remember {
        configuration.useCase
    }

    val arOverlay = remember {
        when (useCase) {
            is MultipleScanningMode -> {
                useCase.arOverlay
            }

            is SingleScanningMode -> {
                useCase.arOverlay
            }

            is FindAndPickScanningMode -> throw IllegalStateException("FindAndPickScanningMode is not supported for this AR view")
        }
    }

    // Deselected styling is the polygon's regular look and selected is its highlighted look. These
    // four colors are keys of the remembered polygon style lambda below.
    val strokeColor = arOverlay.polygon.deselected.strokeColor.colorOrPalette()
    val strokeHighlightedColor = arOverlay.polygon.selected.strokeColor.colorOrPalette()
    val fillColor = arOverlay.polygon.deselected.fillColor.colorOrPalette()
    val fillHighlightedColor = arOverlay.polygon.selected.fillColor.colorOrPalette()

    // DISABLED turns off the info box drawn below each barcode.
    val overlayPosition = arOverlay.barcodeItemInfoPosition

    // The overlay asks the view model for shouldHighlight and getFormattedData per barcode. The
    // overlay's onClick, the counter badge and the info box all report to onArBarcodeItemClick.
    GalleroBarcodesArOverlay(
        onClick = viewModel::onArBarcodeItemClick,
        barcodesFlow = barcodesFlow,
        frameFlow = frameFlow,
        shouldHighlight = { barcodeItem -> viewModel.shouldHighlight(barcodeItem) },
        getData = { item -> viewModel.getFormattedData(item) },
        view = { path, barcodeItem, data, isSelected ->
            val counterBadge = arOverlay.counterBadge
            // the counter badge is only shown for counted barcodes in counting mode
            val showCounterBadge = data.count > 0 &&
                    useCase is MultipleScanningMode &&
                    useCase.mode == MultipleBarcodesScanningMode.COUNTING &&
                    counterBadge.visible

            if (showCounterBadge) {
                // The badge is drawn before the info box, which badgeOffset then pushes down so
                // the two do not overlap.
                ArOverlayCounterBadge(
                    counterBadge,
                    path,
                    overlayPosition,
                    { item -> viewModel.onArBarcodeItemClick(item) },
                    barcodeItem,
                    data,
                    counterBadge
                )
            }

            if (overlayPosition != BarcodeItemInfoPosition.DISABLED) {
                // A custom layout places the info box in the overlay's pixel space relative to the
                // barcode outline, instead of following the parent's layout flow.
                Box(
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            val bounds = path.getBounds()
                            // When a counter badge is drawn, the box moves down by half its own
                            // height to clear the badge.
                            val badgeOffset = if (showCounterBadge) placeable.height / 2 else 0
                            layout(placeable.width, placeable.height) {
                                // Example: bounds centered at x = 200px with a bottom at 300px,
                                // and a box 120px wide and 40px tall with a badge, give x = 200 -
                                // 60 = 140 and y = 300 + 20 = 320.
                                placeable.place(
                                    (bounds.center.x - placeable.width / 2f).roundToInt(),
                                    bounds.bottom.roundToInt() + badgeOffset
                                )
                            }
                        }
                        .clickable {
                            viewModel.onArBarcodeItemClick(barcodeItem)
                        }
                ) {
                    // Loading or failed data shows a placeholder with the same configuration
                    // instead of the formatted barcode.
                    if (!data.isLoading && !data.isError) {
                        ArTrackingBarcodeView(
                            config = arOverlay.barcodeItemConfiguration,
                            barcodeFormattedData = data,
                            isSelected = isSelected
                        )
                    } else {
                        ArTrackingBarcodeViewPlaceholder(
                            config = arOverlay.barcodeItemConfiguration,
                            isSelected = isSelected
                        )
                    }
                }
            }
        },
        getPolygonStyle = remember(strokeColor, density, strokeHighlightedColor, fillColor, fillHighlightedColor) {
            { defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem ->
                val visible = arOverlay.polygon.visible
                // Only the colors and density are remember keys. Radii, widths and visibility are
                // read from arOverlay on every call. Config values are treated as dp and converted
                // to pixels, so a radius of 4 at density 2.0 becomes 8px.
                val cornerRadius = with(density) { arOverlay.polygon.deselected.cornerRadius.toFloat().dp.toPx() }
                val cornerHighlightedRadius = with(density) { arOverlay.polygon.selected.cornerRadius.toFloat().dp.toPx() }
                val strokeWidth = with(density) { arOverlay.polygon.deselected.strokeWidth.toFloat().dp.toPx() }
                val strokeHighlightedWidth = with(density) { arOverlay.polygon.selected.strokeWidth.toFloat().dp.toPx() }
                // copy receives its arguments by position, so their order must follow its
                // parameter list. Radius and width put the selected values before the deselected
                // ones. The colors go stroke, highlighted stroke, fill, highlighted fill.
                defaultStyle.copy(
                    visible,
                    true,
                    true,
                    cornerHighlightedRadius,
                    strokeHighlightedWidth,
                    cornerRadius,
                    strokeWidth,
                    strokeColor,
                    strokeHighlightedColor,
                    fillColor,
                    fillHighlightedColor,
                    false
                )
            }
        }
    )


}

/**
 * AR overlay for find-and-pick, where each barcode's badge and polygon show how many of its
 * expected items were counted. Colors, radii and widths for the rejected, partially-scanned and
 * completed states are recomputed on every recomposition. Radii and widths are converted from dp
 * to pixels through density.
 */
@Composable
internal fun FindAndPickArView(
    barcodesFlow: MutableSharedFlow<BarcodeScannerResult>,
    frameFlow: MutableSharedFlow<FrameHandler.Frame>,
    viewModel: FindAndPickUseCaseViewModel,
    configuration: BarcodeScannerScreenConfiguration,
    density: Density
) {

    val useCase = remember {
        // The as? cast with an explicit throw turns a wrong use case into IllegalStateException
        // rather than ClassCastException.
        configuration.useCase as? FindAndPickScanningMode
            ?: throw IllegalStateException("FindAndPickScanningMode is not supported for this AR view")

    }

    // Remembered without a key, like the use case, so it is read only once.
    val arConfiguration = remember {
        useCase.arOverlay
    }

    val rejectedStrokeColor = arConfiguration.polygon.rejected.strokeColor.colorOrPalette()
    val partiallyScannedStrokeColor =
        arConfiguration.polygon.partiallyScanned.strokeColor.colorOrPalette()
    val completedStrokeColor = arConfiguration.polygon.completed.strokeColor.colorOrPalette()
    val rejectedFillColor = arConfiguration.polygon.rejected.fillColor.colorOrPalette()
    val partiallyScannedFillColor =
        arConfiguration.polygon.partiallyScanned.fillColor.colorOrPalette()
    val completedFillColor = arConfiguration.polygon.completed.fillColor.colorOrPalette()
    val rejectedCornerRadius =
        with(density) { arConfiguration.polygon.rejected.cornerRadius.toFloat().dp.toPx() }
    val partiallyScannedCornerRadius =
        with(density) { arConfiguration.polygon.partiallyScanned.cornerRadius.toFloat().dp.toPx() }
    val completedCornerRadius =
        with(density) { arConfiguration.polygon.completed.cornerRadius.toFloat().dp.toPx() }
    val rejectedStrokeWidth =
        with(density) { arConfiguration.polygon.rejected.strokeWidth.toFloat().dp.toPx() }
    val partiallyScannedStrokeWidth =
        with(density) { arConfiguration.polygon.partiallyScanned.strokeWidth.toFloat().dp.toPx() }
    val completedStrokeWidth =
        with(density) { arConfiguration.polygon.completed.strokeWidth.toFloat().dp.toPx() }

    // The polygon style re-reads the formatted data for each barcode. The regular style uses the
    // partially-scanned values while loading and the rejected values otherwise. The highlighted
    // style uses the partially-scanned values while count is below expectedCount and the completed
    // values otherwise. Example: count 2 of 5, not loading, gives a rejected regular style and a
    // partially-scanned highlighted style.
    GalleroBarcodesArOverlay(
        onClick = viewModel::onArBarcodeItemClick,
        barcodesFlow = barcodesFlow,
        frameFlow = frameFlow,
        shouldHighlight = { barcodeItem -> viewModel.shouldHighlight(barcodeItem) },
        getData = { item -> viewModel.getFormattedData(item) },
        view = { path, barcodeItem, data, _ ->
            val badge = arConfiguration.badge
            when {
                // Branches are checked in order. Loading shows the partially-scanned badge with a
                // touch icon, a zero count shows the rejected badge, a count reaching
                // expectedCount shows the completed badge, and anything else shows a
                // count-of-expected counter.
                data.isLoading -> FindAndPickArOverlayStateBadge(
                    badge.partiallyScanned,
                    path,
                    painterResource(R.drawable.ic_touch_app),
                    { viewModel.onArBarcodeItemClick(barcodeItem) }
                )

                // A zero count is checked before completion, so count 0 with expectedCount 0 still
                // shows as rejected.
                data.count == 0 -> FindAndPickArOverlayStateBadge(
                    badge.rejected,
                    path,
                    painterResource(R.drawable.baseline_close_24),
                    { viewModel.onArBarcodeItemClick(barcodeItem) }
                )

                // Example with expectedCount 5: a count of 5 or 7 shows completed, while a count
                // of 3 falls through to the counter badge showing 3 of 5.
                data.count >= data.expectedCount -> FindAndPickArOverlayStateBadge(
                    badge.completed,
                    path,
                    painterResource(R.drawable.baseline_check_24),
                    { viewModel.onArBarcodeItemClick(barcodeItem) }
                )

                else -> FindAndPickArOverlayCounterBadge(
                    badge.partiallyScanned,
                    path,
                    data.count,
                    data.expectedCount,
                    { viewModel.onArBarcodeItemClick(barcodeItem) }
                )
            }
        },
        getPolygonStyle = { defaultStyle, barcodeItem ->
            val data = viewModel.getFormattedData(barcodeItem)
            val isPartiallyScanned = data.count < data.expectedCount
            val visible = arConfiguration.polygon.visible
            // the regular style reflects loading/rejected, the highlighted one partially scanned/completed
            val cornerRadius = if (data.isLoading) partiallyScannedCornerRadius else rejectedCornerRadius
            val cornerHighlightedRadius = if (isPartiallyScanned) partiallyScannedCornerRadius else completedCornerRadius
            val strokeWidth = if (data.isLoading) partiallyScannedStrokeWidth else rejectedStrokeWidth
            defaultStyle.copy(
                visible,
                true,
                true,
                cornerHighlightedRadius,
                if (isPartiallyScanned) partiallyScannedStrokeWidth else completedStrokeWidth,
                cornerRadius,
                strokeWidth,
                if (data.isLoading) partiallyScannedStrokeColor else rejectedStrokeColor,
                if (isPartiallyScanned) partiallyScannedStrokeColor else completedStrokeColor,
                if (data.isLoading) partiallyScannedFillColor else rejectedFillColor,
                if (isPartiallyScanned) partiallyScannedFillColor else completedFillColor,
                false
            )
        }
    )
}

/**
 * Preview of the partial-scan alert from a default FindAndPickScanningMode on a white background,
 * with no-op callbacks.
 */
@Composable
@Preview
private fun BarcodeInfoDialogPreviewOneButton() {

    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        val useCase = FindAndPickScanningMode()

        GalleroAlert(
            configuration = useCase.partialScannedAlertDialog,
            onDismiss = {},
            onConfirm = {}
        )
    }

}

/**
 * Preview of the default confirmation alert, set up the same way as the preview above.
 */
@Composable
@Preview
private fun BarcodeInfoDialogPreviewNoButtons() {

    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        val useCase = FindAndPickScanningMode()

        GalleroAlert(
            configuration = useCase.confirmationAlertDialog,
            onDismiss = {},
            onConfirm = {}
        )
    }

}
