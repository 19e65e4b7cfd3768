/*
 * Picks the first real state of the anonymous flow from what storage holds. Both the access token
 * and its expiration date lead to Authorized. Only one of them leads to New with a reason naming
 * which is present, and neither leads to New without a reason.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.AnonymousStorage

internal interface Initial : AnonymousState {
    companion object {
        const val NAME = "Initial"
    }
}

@Suppress("FunctionName")
internal fun Initial(di: DependencyContainer): Initial =
    object : Initial {
        override val name: String = Initial.NAME

        // Resolved on first use, so the container's storage is only fetched once enter runs.
        private val anonymousStorage: AnonymousStorage by lazy { di.anonymousStorage }

        override suspend fun enter(): Transition<AnonymousState> {
            // A failed lookup counts as absent through getOrDefault(false), so a storage error
            // routes to New instead of throwing.
            val hasAccessToken = anonymousStorage.contains(AnonymousStorage.Key.AccessToken).getOrDefault(false)
            val hasAccessTokenExpiration =
                anonymousStorage.contains(AnonymousStorage.Key.AccessTokenExpirationDate).getOrDefault(false)

            return when {

                // Token and its expiration are stored, so we are already authorized.
                hasAccessToken && hasAccessTokenExpiration -> Authorized(di).toTransition()

                // Only part of the authorization data is stored.
                hasAccessToken || hasAccessTokenExpiration ->
                    // So we go back to the initial step.
                    New(di).toTransition(
                        "Required data not complete. " +
                                "(hasAccessToken: $hasAccessToken, hasAccessTokenExpiration: $hasAccessTokenExpiration)"
                    )

                // Nothing stored yet.
                else -> New(di).toTransition()
            }
        }
    }
