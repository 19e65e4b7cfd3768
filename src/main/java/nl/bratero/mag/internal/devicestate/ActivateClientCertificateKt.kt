/*
 * Builds the state that activates the client certificate as soon as it is entered. On success it
 * moves to ValidClientCredentials, and on failure to Corrupt with the failure message and cause.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.ClientCertificateUtility
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal fun ActivateClientCertificate(di: DependencyContainer): ActivateClientCertificate {
    return object : ActivateClientCertificate {

        override val name: String = ActivateClientCertificate.NAME

        /**
         * Resolved on first use inside enter, not when the state object is built.
         */
        private val clientCertificateUtility: ClientCertificateUtility by lazy { di.clientCertificateUtility }

        override suspend fun enter(): Transition<DeviceState> {
            try {
                clientCertificateUtility.activateClientCertificate()
            } catch (t: Throwable) {
                // For a failure whose message is "timeout", the text is "Activate client
                // certificate failure: timeout"; a null message prints as "null".
                val message = "Activate client certificate failure: ${t.message}"
                return Corrupt(di, message, t).toTransition(message, t)
            }
            return ValidClientCredentials(di).toTransition()
        }
    }
}
