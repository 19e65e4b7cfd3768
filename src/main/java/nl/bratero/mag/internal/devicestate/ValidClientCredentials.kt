/*
 * Models the registered-device state in which client credentials are valid, with the other
 * registered behaviour delegated to Registered(di). Credentials and their expiry are read from
 * device storage on each call. enter suspends on a private Job inside withParentTransition and,
 * once refreshClientCredentials completes that Job, returns a transition to
 * RefreshingClientCredentials.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.core.ClientCredentials
import kotlinx.coroutines.Job
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage

internal interface ValidClientCredentials : Registered {
    suspend fun clientCredentialsNeedsRefresh(): Boolean
    suspend fun getClientCredentials(): Result<ClientCredentials>
    fun refreshClientCredentials()

    companion object {
        const val NAME = "Registered.ValidClientCredentials"
    }
}

internal fun ValidClientCredentials(di: DependencyContainer): ValidClientCredentials =
    ValidClientCredentialsImpl(di)

private class ValidClientCredentialsImpl(
    private val di: DependencyContainer,
) : ValidClientCredentials,
    Registered by Registered(di) {

    override val name = "Registered.ValidClientCredentials"

    private val deviceStorage: DeviceStorage by lazy { di.deviceStorage }

    private val clock: Clock by lazy { di.clock }

    // One-shot signal shared by enter and refreshClientCredentials; once completed, later complete
    // calls change nothing.
    private val expiredClientCredentials = Job()

    override suspend fun enter() = withParentTransition {
        expiredClientCredentials.join()

        RefreshingClientCredentials(di).toTransition()
    }

    // Either a storage failure or a missing value ends up as a failed Result, with error raising
    // IllegalStateException.
    override suspend fun getClientCredentials(): Result<ClientCredentials> = runCatching {
        val clientId = deviceStorage[DeviceStorage.Key.ClientId].getOrThrow()
            ?: error("ClientId is not stored")
        val clientSecret = deviceStorage[DeviceStorage.Key.ClientSecret].getOrThrow()
            ?: error("ClientSecret is not stored")

        ClientCredentials(
            clientId = clientId,
            clientSecret = clientSecret,
        )
    }

    override suspend fun clientCredentialsNeedsRefresh(): Boolean {
        val now = clock.now()
        // A failed read and an absent date both become DISTANT_FUTURE, so expiry alone then never
        // triggers a refresh.
        val clientCredentialsExpirationTime =
            deviceStorage[DeviceStorage.Key.ClientCredentialsExpirationDate].getOrElse { Instant.DISTANT_FUTURE }
                ?: Instant.DISTANT_FUTURE

        // A failed contains check counts as not stored, which forces a refresh.
        val clientIdStored =
            deviceStorage.contains(DeviceStorage.Key.ClientId).getOrDefault(false)

        val clientSecretStored =
            deviceStorage.contains(DeviceStorage.Key.ClientSecret).getOrDefault(false)

        // If they have expired, they should be refreshed.
        // If either of the client credentials have not been stored or if they have expired, they should be refreshed.
        return !clientIdStored || !clientSecretStored || now >= clientCredentialsExpirationTime
    }

    // Returns immediately; the transition happens in whichever coroutine is suspended in enter.
    override fun refreshClientCredentials() {
        expiredClientCredentials.complete()
    }
}
