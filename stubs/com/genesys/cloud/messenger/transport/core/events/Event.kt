// Stand-in for the hosted messaging SDK's events (com.genesys.cloud.messenger.transport, 2.8.x shape).
package com.genesys.cloud.messenger.transport.core.events

import com.genesys.cloud.messenger.transport.core.CorrectiveAction
import com.genesys.cloud.messenger.transport.core.ErrorCode

sealed class Event {
    data class AgentTyping(val durationInMilliseconds: Long) : Event()
    data object HealthChecked : Event()
    data class Error(val errorCode: ErrorCode, val message: String?, val correctiveAction: CorrectiveAction) : Event()
    data object ConversationAutostart : Event()
    data object ConversationDisconnect : Event()
    data object Authorized : Event()
    data object Logout : Event()
    data object ConversationCleared : Event()
    data class SignedIn(val firstName: String?, val lastName: String?) : Event()
    data object ExistingAuthSessionCleared : Event()
    data class ConnectionClosed(val reason: Reason) : Event() {
        enum class Reason { UserSignedIn, ConversationCleared, SessionLimitReached }
    }
}
