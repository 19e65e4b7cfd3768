package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.core.Authorization

/**
 * Waits in this state until an authorization is handed over.
 */
internal interface New : AuthenticatedState {
    companion object {
        const val NAME = "New"
    }

    /**
     * Hands over the authorization so the state machine can move on to storing it.
     */
    fun storeAuthorization(authorization: Authorization)
}
