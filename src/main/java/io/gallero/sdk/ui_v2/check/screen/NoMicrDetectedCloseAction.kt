package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser

// Scanner will be closed with CanceledByUser as CloseAction status
internal suspend fun BaseCheckScannerViewModel.noMicrDetectedCloseAction() {
    // Emits the same status as a user cancel, so callers cannot tell this close from a manual one.
    closeAction.emit(CanceledByUser)
}
