/*
 * Turns a client-credentials expiry, given as epoch seconds, into the instant at which stored
 * credentials should be treated as expired. The current time comes from the container's clock,
 * which is read lazily on the first call.
 */
package nl.bratero.mag.internal.functions

import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import nl.bratero.mag.internal.DependencyContainer

internal fun interface CalculateClientCredentialsExpirationDate {
    operator fun invoke(clientExpirationInSeconds: Long): Instant

    companion object {
        operator fun invoke(di: DependencyContainer): CalculateClientCredentialsExpirationDate {
            val clock by lazy { di.clock }

            return CalculateClientCredentialsExpirationDate { clientExpirationInSeconds ->
                val clientExpiration = Instant.fromEpochSeconds(clientExpirationInSeconds)
                val now = clock.now()

                // An expiry less than an hour away, or already past, yields
                // Instant.DISTANT_FUTURE; e.g. an expiry 30 minutes from now takes this branch,
                // while one 3 hours away returns that expiry minus two minutes.
                if (clientExpiration - now < 1.hours) {
                    // Return a magic value
                    Instant.DISTANT_FUTURE
                } else {
                    clientExpiration - 2.minutes // Expire slightly before the actual expiration
                }
            }
        }
    }
}
