package io.gallero.sdk.ui_v2.document.screen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches hideCancelDialog on the main dispatcher.
 */
internal fun DocumentScannerHostViewModel.launchHideCancelDialog() {
    // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
    viewModelScope.launch(mainDispatcher) {
        hideCancelDialog()
    }
}
