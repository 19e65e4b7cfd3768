/*
 * State that renews an existing customer session when entered. It sends the stored session id to
 * the update call. On success it moves to Connected with the same id and an expiration derived
 * from the returned ttl. On failure it moves to FailedRefreshingCustomerSession, carrying a
 * message and the exception.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.functions.CorrectCustomerSessionExpiration
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.UpdateCustomerSession

internal class RefreshingCustomerSession(
    private val di: GenesysConnectionDependencyContainer,
    internal val customerSessionId: String
) : GenesysConnectionState() {
    override val name = "RefreshingCustomerSession"
    /**
     * Both dependencies are resolved lazily, so the container chain is first walked when enter
     * runs, not when the state is constructed.
     */
    private val updateCustomerSession: UpdateCustomerSession by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.updateCustomerSession }
    private val correctCustomerSessionExpiration: CorrectCustomerSessionExpiration by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.correctCustomerSessionExpiration }

    override suspend fun enter(): Transition<GenesysConnectionState> {
        // Only the first component of the success value is destructured as ttl, and it goes
        // through correctCustomerSessionExpiration before Connected receives it.
        return updateCustomerSession(customerSessionId).fold(
            onSuccess = { (ttl) ->
                Transition(Connected(di = di,
                    customerSessionId = customerSessionId,
                    customerSessionExpiration = correctCustomerSessionExpiration(ttl)))
            },
            onFailure = { exception -> Transition(FailedRefreshingCustomerSession(), "Failed to refresh customer session", exception) },
        )
    }
}
