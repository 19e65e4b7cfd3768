/*
 * Draws the dialogs of the three scanning modes from the state their view models expose. In each
 * mode the current step or dialog value picks which dialog to show. Every button only calls a view
 * model method, which posts an action; the state then changes and this code redraws.
 * ManualCountEditContent holds the typed count locally until update is pressed. The multiple and
 * find-and-pick modes share ManualCountEditContent for editing a barcode's count.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialog
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogError
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogLoading
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.ManualCountEditDialog
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.components.GalleroAlert
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** The single mode's dialog for its step: loading, mapping error or the barcode to confirm. */
@Composable
internal fun singleUseCaseDialogStep(
    state: SingleScanningStep,
    useCase: SingleScanningMode,
    configuration: BarcodeScannerScreenConfiguration,
    viewModel: SingleScanningUseCaseViewModel,
) {
    // Scanning and Finished show no dialog. In the error and presenting dialogs, the discard and
    // close buttons both go to onCancelClick, which returns to scanning.
    when (state) {
        is SingleScanningStep.LoadingData -> BarcodeInfoDialogLoading(config = useCase.barcodeInfoMapping, useCase = useCase)
        is SingleScanningStep.MappingFailure -> BarcodeInfoDialogError(
            config = useCase.barcodeInfoMapping,
            discardClick = viewModel::onCancelClick,
            retryClick = viewModel::onRetryClick
        )
        is SingleScanningStep.PresentingResult -> BarcodeInfoDialog(
            useCase = useCase,
            data = state.data,
            closeClick = viewModel::onCancelClick,
            submitClick = viewModel::onSubmitClick
        )
        else -> {}
    }
}

/** The multiple mode's count editor, for the barcode it is open for. */
@Composable
internal fun multipleUseCaseCountEditStep(
    state: ManualEditDialogData?,
    configuration: BarcodeScannerScreenConfiguration,
    viewModel: MultipleScanningUseCaseViewModel,
) {
    // A precondition: the configuration must hold a MultipleScanningMode. Any other use case makes
    // this cast throw.
    val useCase = configuration.useCase as MultipleScanningMode
    // A null state means no barcode's editor is open, so nothing is drawn.
    if (state != null) {
        // The update carries the barcode's uuid, taken from the state, so the count lands on the
        // barcode the editor was opened for.
        ManualCountEditContent(
            config = useCase.manualCountEditDialog,
            data = state,
            onUpdate = { viewModel.onSetBarcodeCounter(state.uuid, it) },
            onCancel = viewModel::onCancelBarcodeCounter
        )
    }
}

/**
 * Returns the retry handler bound to this view model, so the error dialog can be handed a plain
 * lambda.
 */
internal fun multipleUseCaseErrorRetry(viewModel: MultipleScanningUseCaseViewModel): () -> Unit =
    viewModel::onRetryErrorDialogClicked

/**
 * The dismiss counterpart of the retry handler above, bound the same way.
 */
internal fun multipleUseCaseErrorDismiss(viewModel: MultipleScanningUseCaseViewModel): () -> Unit =
    viewModel::onCancelErrorDialogClick

/** The find-and-pick dialog: the count editor, or the partial-scan or confirmation alert. */
@Composable
internal fun findAndPickDialogStep(
    dialog: FindAndPickUseCaseViewModel.FindAndPickDialog,
    configuration: BarcodeScannerScreenConfiguration,
    viewModel: FindAndPickUseCaseViewModel,
    useCase: FindAndPickScanningMode,
) {
    // The partial-scan and confirmation alerts differ only in their configuration. Both discard
    // through onConfirmationDiscarded and confirm through onSubmitApproved. Other dialog values
    // draw nothing.
    when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> ManualCountEditContent(
            config = useCase.manualCountEditDialog,
            data = dialog.data,
            onUpdate = { viewModel.onSetBarcodeCounter(dialog.data.uuid, it) },
            onCancel = viewModel::onCancelBarcodeCounter
        )
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> GalleroAlert(
            configuration = useCase.partialScannedAlertDialog,
            onDismiss = viewModel::onConfirmationDiscarded,
            onConfirm = viewModel::onSubmitApproved
        )
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> GalleroAlert(
            configuration = useCase.confirmationAlertDialog,
            onDismiss = viewModel::onConfirmationDiscarded,
            onConfirm = viewModel::onSubmitApproved
        )
        else -> {}
    }
}

/**
 * Edits a barcode's count: a number field (digits only) with its clear button, and the cancel and
 * update buttons; an empty field updates to 0.
 */
@Composable
internal fun ManualCountEditContent(
    config: ManualCountEditDialog,
    data: ManualEditDialogData,
    onUpdate: (Int) -> Unit,
    onCancel: () -> Unit,
) {
    // Keyed on the uuid, so the field resets when the editor opens for another barcode. For the
    // same uuid it keeps the typed text even if data.count changes.
    val text = remember(data.uuid) { mutableStateOf(data.count.toString()) }
    Column(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (config.title.visible) {
                Text(
                    text = config.title.textValue(),
                    color = config.title.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.subtitle1.withShadow(config.title)
                )
            }
            if (config.info.visible) {
                Text(
                    text = config.info.textValue(),
                    color = config.info.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.body2.withShadow(config.info)
                )
            }
            TextField(
                modifier = Modifier.fillMaxWidth().testTag("COUNT_FIELD"),
                value = text.value,
                onValueChange = { value -> text.value = value.filter { it.isDigit() }.take(9) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                colors = TextFieldDefaults.textFieldColors(textColor = config.title.color.colorOrPalette()),
                trailingIcon = {
                    if (config.clearTextButton.visible) {
                        // Clearing leaves an empty field, which the update button turns into 0.
                        IconButton(onClick = { text.value = "" }) {
                            Icon(Icons.Filled.Clear, contentDescription = null, tint = config.clearTextButton.color.colorOrPalette())
                        }
                    }
                }
            )
        }
        Divider(color = config.dividerColor.colorOrPalette())
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            GalleroButton(modifier = Modifier.weight(1f), config = config.cancelButton, onClick = onCancel)
            // Since the field holds only up to nine digits, toIntOrNull yields null only for an
            // empty field. "007" updates to 7.
            GalleroButton(modifier = Modifier.weight(1f), config = config.updateButton, onClick = {
                onUpdate(text.value.toIntOrNull() ?: 0)
            })
        }
    }
}
