/*
 * Turns each scanning state from upstream into whether the example overlay should show. The
 * overlay shows in the Initial state, or while Scanning with nothing detected yet, and only if the
 * configuration enables it.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel.CheckScanningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlow(
    private val upstream: Flow<CheckScanningState>,
    private val model: BaseCheckScannerViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .collect { state ->
                val condition = when (state) {
                    is CheckScanningState.Scanning -> {
                        // While scanning, the result is true only when the configuration flag is
                        // set and the status is ERROR_NOTHING_DETECTED or NOT_ACQUIRED. For
                        // example, if the flag is true but the detector reports any other status,
                        // the result is false.
                        model.configuration.exampleOverlayVisible &&(state.detectionStatus == DocumentDetectionStatus.ERROR_NOTHING_DETECTED
                                || state.detectionStatus == DocumentDetectionStatus.NOT_ACQUIRED)

                    }
                    is CheckScanningState.Initial -> {
                        model.configuration.exampleOverlayVisible
                    }
                    else -> false
                }
                // A value is emitted for every upstream state, so the same value can be emitted
                // several times in a row.
                collector.emit(condition)
            }
    }
}
