/*
 * Reads the exp claim from the second dot-separated segment of an ID token and returns it as an
 * Instant. When that fails, it returns Instant.DISTANT_FUTURE.
 */
package nl.bratero.mag.internal.functions

import io.ktor.util.decodeBase64String
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.bratero.mag.internal.DependencyContainer

internal fun interface ExtractIDTokenExpirationDate {
    operator fun invoke(idToken: String): Instant

    companion object {
        operator fun invoke(di: DependencyContainer): ExtractIDTokenExpirationDate {
            val json: Json by lazy { di.json }

            return ExtractIDTokenExpirationDate { idToken ->
                // Read the expiration time from the ID token payload; fall back to a magic value on any failure.
                val parts = idToken.split(".")
                // A token without a dot has no payload segment, so "abc" splits into one part and
                // takes the fallback.
                if (parts.size <= 1) Instant.DISTANT_FUTURE
                else {
                    // Only the second segment is decoded. A Base64 or JSON error, including a
                    // payload without exp, reaches onFailure.
                    runCatching { parts[1].decodeBase64String() }
                        .mapCatching { json.decodeFromString<IDTokenPayload>(it) }
                        .fold(
                            onSuccess = {
                                Instant.fromEpochSeconds(it.expiration)
                            },
                            onFailure = { Instant.DISTANT_FUTURE }
                        )
                }
            }
        }
    }

    /**
     * Declares only exp, with no default, so exp is required; other claims are handled according
     * to the shared Json configuration.
     */
    @Serializable
    private data class IDTokenPayload(@SerialName("exp") val expiration: Long)
}
