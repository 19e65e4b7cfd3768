/*
 * Builds the authorized state, whose enter() suspends until refreshAccessToken completes its
 * deferred with a transition to RefreshUsingRefreshToken. Until then it answers token queries from
 * protected storage and the clock, both taken lazily from the container on first use.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CompletableDeferred
import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage

internal fun Authorized(
    di: DependencyContainer,
): Authorized = object : Authorized {
    override val name: String = Authorized.NAME
    private val protectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }
    private val clock by lazy { di.clock }
    private val deferredTransition = CompletableDeferred<Transition<AuthenticatedState>>()

    override suspend fun enter(): Transition<AuthenticatedState> {
        return deferredTransition.await()
    }

    override suspend fun getAccessToken(): Result<String> {
        return protectedAuthenticatedStorage[ProtectedAuthenticatedStorage.Key.AccessToken]
            .mapCatching {
                checkNotNull(it) { "AccessToken is not stored" }
            }
    }

    // Returns false if reading the expiration date fails and treats a missing date as never
    // expiring; otherwise a refresh is needed when the token is absent or now has reached the
    // date, and a failed presence check counts as the token being present.
    override suspend fun accessTokenNeedsRefresh(): Boolean {
        val now = clock.now()
        val accessTokenExpirationDate = protectedAuthenticatedStorage
            .get(ProtectedAuthenticatedStorage.Key.AccessTokenExpirationDate)
            .getOrElse { return false }
            ?: Instant.DISTANT_FUTURE
        return when (protectedAuthenticatedStorage.contains(ProtectedAuthenticatedStorage.Key.AccessToken)
            .getOrDefault(true)) {
            true -> now >= accessTokenExpirationDate
            else -> true
        }
    }

    // Only the first call has effect, since completing an already completed deferred is ignored.
    override fun refreshAccessToken() {
        deferredTransition.complete(RefreshUsingRefreshToken(di).toTransition())
    }
}
