/*
 * Authorized state: it holds until a refresh is requested, then moves to RefreshingAccessToken.
 * The access token and its expiration instant live in AnonymousStorage, written there by
 * Authorizing. This state only reads them and exposes a one-shot refresh trigger.
 */
package nl.bratero.mag.internal.anonymousstate

import kotlinx.coroutines.Job
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.AnonymousStorage

internal interface Authorized : AnonymousState {
    public suspend fun getAccessToken(): Result<String>
    public suspend fun accessTokenNeedsRefresh(): Boolean
    public fun refreshAccessToken()

    companion object {
        const val NAME = "Authorized"
    }
}

internal fun Authorized(di: DependencyContainer): Authorized {
    return object : Authorized {

        override val name: String
            get() = Authorized.NAME

        private val anonymousStorage: AnonymousStorage by lazy { di.anonymousStorage }
        private val clock: Clock by lazy { di.clock }

        // Completed when the access token must be refreshed; enter() waits for it.
        private val expiredAccessToken = Job()

        override suspend fun enter(): Transition<AnonymousState> {
            expiredAccessToken.join()
            return RefreshingAccessToken(di).toTransition()
        }

        /**
         * Fails when storage fails or when no token is stored under the key.
         */
        override suspend fun getAccessToken(): Result<String> =
            anonymousStorage[AnonymousStorage.Key.AccessToken]
                .mapCatching { it as String? ?: error("AccessToken is not stored") }

        /**
         * Example: with a stored expiration of 10:00 and now at 10:00, a refresh is needed, since
         * the check is >=. A missing or unreadable expiration reports no refresh. A failed
         * contains check counts as a stored token.
         */
        override suspend fun accessTokenNeedsRefresh(): Boolean {
            val now = clock.now()

            val tokenExpirationDate = anonymousStorage[AnonymousStorage.Key.AccessTokenExpirationDate]
                .getOrElse { return false } as Instant? ?: return false

            val hasStoredAccessToken = anonymousStorage
                .contains(AnonymousStorage.Key.AccessToken)
                .getOrDefault(true)

            return !hasStoredAccessToken || now >= tokenExpirationDate
        }

        /**
         * Repeated calls have no further effect, since Job.complete returns false once the job is
         * completed.
         */
        override fun refreshAccessToken() {
            expiredAccessToken.complete()
        }
    }
}
