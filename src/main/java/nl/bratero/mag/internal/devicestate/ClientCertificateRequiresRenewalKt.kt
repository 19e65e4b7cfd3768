/*
 * Builds the state that suspends on entry until renewClientCertificate is called. It then
 * activates the client certificate and moves to RefreshingClientCertificate.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.ClientCertificateUtility
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal fun ClientCertificateRequiresRenewal(di: DependencyContainer): ClientCertificateRequiresRenewal {
    return object : ClientCertificateRequiresRenewal {

        override val name: String = ClientCertificateRequiresRenewal.NAME

        /**
         * A Job used as a one-shot signal: completing it releases enter, and later completions
         * have no further effect.
         */
        private val renewClientCertificateRequested = Job()

        private val clientCertificateUtility: ClientCertificateUtility by lazy { di.clientCertificateUtility }

        override suspend fun enter(): Transition<DeviceState> {
            // If renewal was already requested before entry, join returns at once.
            renewClientCertificateRequested.join()
            // Exceptions here are not caught, so they propagate out of enter.
            clientCertificateUtility.activateClientCertificate()
            return RefreshingClientCertificate(di).toTransition()
        }

        override fun renewClientCertificate() {
            renewClientCertificateRequested.complete()
        }
    }
}
