// Stand-in for the hosted messaging SDK's error codes (com.genesys.cloud.messenger.transport, 2.8.x shape):
// the codes that the local messaging service reports.
package com.genesys.cloud.messenger.transport.core

sealed class ErrorCode(val code: Int) {
    data object MessageTooLong : ErrorCode(4011)
    data object CustomAttributeSizeTooLarge : ErrorCode(4013)
    data object RequestRateTooHigh : ErrorCode(4029)
    data object AuthFailed : ErrorCode(6000)
    data object RefreshAuthTokenFailure : ErrorCode(6003)
    data object HistoryFetchFailure : ErrorCode(6005)
    data object WebsocketError : ErrorCode(1001)
}

/** What the app may do about an [ErrorCode]. */
enum class CorrectiveAction(val message: String) {
    ReAuthenticate("User re-authentication is required."),
    Reconnect("Reconnect the session."),
    Unknown("Action unknown."),
}
