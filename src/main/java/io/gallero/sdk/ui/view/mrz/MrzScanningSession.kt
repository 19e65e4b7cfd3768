/*
 * Relays MRZ scan results from producers to observers over one shared flow.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.sdk.mrz.MrzScannerResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MrzScanningSession {

    /**
     * No replay: results emitted before anyone collects are lost.
     */
    private val scannedMrzSubject = MutableSharedFlow<MrzScannerResult>()

    fun observeMrzScanningResults(): SharedFlow<MrzScannerResult> {
        return scannedMrzSubject
    }

    suspend fun pushNewMrzScanningResult(mrzScanningResult: MrzScannerResult) {
        scannedMrzSubject.emit(mrzScanningResult)
    }
}
