/*
 * Turns each check scanning state into a Boolean saying whether scanning progress is shown, and
 * emits it to the wrapped collector.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.document.DocumentDetectionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ScanningProgressFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val model: BaseCheckScannerViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a CheckScanningState; other types fail the cast with
        // ClassCastException, and states other than Scanning, Capturing or Processing give false.
        val shouldShowProgress =
            when (val state =
                value as BaseCheckScannerViewModel.CheckScanningState) {
                is BaseCheckScannerViewModel.CheckScanningState.Scanning -> {
                    // Nothing detected or not acquired hides progress even when the configuration
                    // enables it.
                    if (state.detectionStatus == DocumentDetectionStatus.ERROR_NOTHING_DETECTED || state.detectionStatus == DocumentDetectionStatus.NOT_ACQUIRED) {
                        false
                    } else {
                        model.configuration.scanningProgress.enabled
                    }
                }

                is BaseCheckScannerViewModel.CheckScanningState.Capturing,
                is BaseCheckScannerViewModel.CheckScanningState.Processing -> {
                    if (!model.configuration.scanningProgress.enabled) false
                    else true
                }

                else -> false
            }
        // One flag is emitted per state, repeats included.
        collector.emit(shouldShowProgress)
    }

}
