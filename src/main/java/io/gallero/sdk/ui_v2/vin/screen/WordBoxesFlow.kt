package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.vin.VinScannerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each scanning result to the word boxes of its text result.
class WordBoxesFlow(
    private val flow: Flow<VinScannerResult>
) : kotlinx.coroutines.flow.Flow<List<WordBox>> {
    /**
     * Each collection starts a fresh collection of the upstream flow, so this flow is cold
     * whenever the upstream is.
     */
    override suspend fun collect(collector: FlowCollector<List<WordBox>>) {
        flow.collect(WordBoxesCollector(collector))
    }
}
