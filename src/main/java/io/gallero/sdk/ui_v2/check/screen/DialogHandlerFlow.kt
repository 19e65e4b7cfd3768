/*
 * Maps each check-scanning state from upstream to the dialog handler to show, or to null when no
 * dialog is needed. Only two error states produce a dialog, and each dialog comes from a factory
 * method on the model.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel.CheckScanningState
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DialogHandlerFlow(
    private val upstream: Flow<CheckScanningState>,
    private val model: BaseCheckScannerViewModel
) : Flow<GalleroDialogHandler?> {

    override suspend fun collect(collector: FlowCollector<GalleroDialogHandler?>) {
        upstream
            .collect { state ->
                val dialogHandler = when (state) {
                    CheckScanningState.ErrorCheck -> {
                        model.noMicrDetectedAlert()
                    }
                    CheckScanningState.ErrorNoDocumentImage -> {
                        model.imageNotGoodAlertDialog()
                    }
                    else -> null
                }
                // Every other state emits null. A collector can use this to dismiss a dialog that
                // an earlier error state put on screen.
                collector.emit(dialogHandler)
            }
    }
}
