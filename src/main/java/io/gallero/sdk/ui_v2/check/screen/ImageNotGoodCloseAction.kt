package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser

// Scanner will be closed with CanceledByUser as CloseAction status
internal suspend fun BaseCheckScannerViewModel.imageNotGoodCloseAction() {
    // Emits the same status as a user cancel, as the missing MICR close does.
    closeAction.emit(CanceledByUser)
}
