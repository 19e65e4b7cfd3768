/*
 * State that opens a new customer session when entered. Unlike RefreshingCustomerSession, it takes
 * no session id. Both the id and the raw expiration come from the create call's success value, and
 * the expiration passes through correctCustomerSessionExpiration before Connected is built. A
 * failure moves to FailedStartingCustomerSession, carrying a message and the exception.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.functions.CorrectCustomerSessionExpiration
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.CreateCustomerSession

internal class StartingCustomerSession(private val di: GenesysConnectionDependencyContainer) : GenesysConnectionState() {
    override val name = "StartingCustomerSession"
    private val createCustomerSession: CreateCustomerSession by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.createCustomerSession }
    private val correctCustomerSessionExpiration: CorrectCustomerSessionExpiration by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.correctCustomerSessionExpiration }


    override suspend fun enter(): Transition<GenesysConnectionState> {
        // The success value is destructured in order, so its first component must be the session
        // id and its second the uncorrected expiration.
        return createCustomerSession().fold(
            onSuccess = { (customerSessionId, customerSessionExpiration) ->
                Transition(Connected(di = di,
                    customerSessionId = customerSessionId,
                    customerSessionExpiration = correctCustomerSessionExpiration(customerSessionExpiration)))
            },
            onFailure = { exception -> Transition(FailedStartingCustomerSession(), "Failed starting customer session", exception) },
        )
    }
}
