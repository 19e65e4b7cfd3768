/*
 * Computes when an access token should be considered expired from its expires-in seconds, using
 * the container's clock.
 */
package nl.bratero.mag.internal.functions

import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import nl.bratero.mag.internal.DependencyContainer

internal fun interface CalculateTokenExpirationDate {
    operator fun invoke(expiresInSeconds: Int): Instant

    companion object {
        operator fun invoke(di: DependencyContainer): CalculateTokenExpirationDate {
            val clock by lazy { di.clock }

            // Example: 3600 seconds gives now plus 58 minutes; 60 seconds would give minus one
            // minute, so it is raised to now plus two minutes.
            return CalculateTokenExpirationDate { expiresInSeconds ->
                clock.now() +
                    (expiresInSeconds.seconds - 2.minutes)
                        .coerceAtLeast(2.minutes) // Expire two minutes early, but never sooner than two minutes from now
            }
        }
    }
}
