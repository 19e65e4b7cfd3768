/*
 * Adapts a collector of word-box lists to VIN scanner results, emitting only each result's
 * textResult.wordBoxes downstream.
 */
package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.vin.VinScannerResult
import kotlinx.coroutines.flow.FlowCollector

class WordBoxesCollector(
    private val collector: FlowCollector<List<WordBox>>
) : FlowCollector<VinScannerResult> {
    override suspend fun emit(value: VinScannerResult) {
        collector.emit(value.textResult.wordBoxes)
    }
}
