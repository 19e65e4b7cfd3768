/*
 * Each collect call collects the upstream Registered flow and sends its values through a new
 * ClientCredentialsCollector.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mag.core.ClientCredentials

internal class ClientCredentialsFlow(private val flow: Flow<Result<Registered>>) :
    Flow<Result<ClientCredentials>> {

    override suspend fun collect(collector: FlowCollector<Result<ClientCredentials>>) {
        flow.collect(ClientCredentialsCollector(collector))
    }
}
