package io.gallero.sdk.ui_v2.check.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the check scanning state to whether the scanning progress should be shown.
 */
internal class ScanningProgressFlow(
    private val upstream: Flow<BaseCheckScannerViewModel.CheckScanningState>,
    private val model: BaseCheckScannerViewModel,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // A new collector is built per collect call, so each subscriber gets its own wrapper
        // around its own downstream collector.
        val scanningProgressFlowCollector = ScanningProgressFlowCollector<BaseCheckScannerViewModel.CheckScanningState>(
            collector = collector, model = model
        )

        // Emits exactly one Boolean per upstream state, in upstream order, and completes when
        // upstream completes.
        upstream.collect(scanningProgressFlowCollector)
    }
}
