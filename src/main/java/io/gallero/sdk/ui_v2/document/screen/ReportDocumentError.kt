package io.gallero.sdk.ui_v2.document.screen

import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Logs the error and requests closing the screen with a system error.
 */
internal suspend fun DocumentScannerHostViewModel.reportDocumentError(error: String) {
    // The same message is both logged and passed to SystemError.
    LoggerProvider.getLogger().e("DocScannerHostViewModel", error)
    closeAction.emit(SystemError(error))
}
