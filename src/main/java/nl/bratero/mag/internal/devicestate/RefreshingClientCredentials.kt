/*
 * Fetches new client credentials for a registered device: enter() reads the stored DeviceId and
 * MagIdentifier, sends both in an InitializeCall, and on success stores the returned client id,
 * the secret and a computed expiration date before moving to ValidClientCredentials. The work runs
 * inside withParentTransition, and every early exit is a labelled return from that lambda. Missing
 * identifiers, an expired certificate, an invalid identifier or a failed write lead to Corrupt;
 * other call failures lead to ErrorRefreshingClientCredentials.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.functions.CalculateClientCredentialsExpirationDate
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredClientCertificate
import nl.bratero.mag.internal.functions.ResponseIndicatesInvalidMagIdentifier
import nl.bratero.mag.internal.network.calls.InitializeCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage
import nl.bratero.mag.internal.storage.DeviceStorage.Key
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

/**
 * A sub-state of Registered; its NAME carries the parent prefix and matches the name the
 * implementation reports.
 */
internal interface RefreshingClientCredentials : Registered {
    companion object {
        const val NAME = "Registered.RefreshingClientCredentials"
    }
}

/**
 * The suppression lets this factory share the capitalised name of the interface it builds.
 */
@Suppress("FunctionNaming")
internal fun RefreshingClientCredentials(
    di: DependencyContainer,
): RefreshingClientCredentials {
    // Each call creates a new implementation with its own Registered(di) delegate, which receives
    // every Registered member not overridden here.
    class RefreshingClientCredentialsImpl(private val di: DependencyContainer) :
        RefreshingClientCredentials,
        Registered by Registered(di) {
        override val name = "Registered.RefreshingClientCredentials"

        private val initializeCall: InitializeCall by lazy { di.initializeCall }
        private val deviceStorage: DeviceStorage by lazy { di.deviceStorage }
        private val calculateClientCredentialsExpirationDate: CalculateClientCredentialsExpirationDate by lazy { di.calculateClientCredentialsExpirationDate }
        private val responseIndicatesExpiredClientCertificate: ResponseIndicatesExpiredClientCertificate by lazy { di.responseIndicatesExpiredClientCertificate }
        private val responseIndicatesInvalidMagIdentifier: ResponseIndicatesInvalidMagIdentifier by lazy { di.responseIndicatesInvalidMagIdentifier }

        override suspend fun enter(): Transition<DeviceState> =
            withParentTransition {
                // A failed read and a stored null both end in Corrupt, because mapCatching turns
                // the null into an exception.
                val deviceId =
                    deviceStorage.get(Key.DeviceId)
                        .mapCatching { it ?: error("DeviceId is not stored") }
                        .getOrElse { error ->
                            return@withParentTransition Corrupt(di, "Could not read deviceId from public storage", error)
                                .toTransition("Could not read deviceId from public storage", error)
                        }

                // This is read only after the DeviceId read succeeded, and the same null-to-error
                // rule applies.
                val magIdentifier =
                    deviceStorage.get(Key.MagIdentifier)
                        .mapCatching { it ?: error("MagIdentifier is not stored") }
                        .getOrElse { error ->
                            return@withParentTransition Corrupt(di, "Could not read magIdentifier from public storage", error)
                                .toTransition("Could not read magIdentifier from public storage", error)
                        }

                val request = InitializeCall.Request(deviceId, magIdentifier)
                when (val result = initializeCall.execute(request)) {
                    is Failure -> {
                        val failure = result.failure
                        // Only server responses can be classed as expired or invalid; if neither
                        // predicate matches, control falls through to the generic error below.
                        if (failure is ErrorCause.NetworkResponseError) {
                            val networkResponse = failure.networkResponse
                            // This is tested first, so a response matching both predicates is
                            // reported as an expired certificate.
                            if (responseIndicatesExpiredClientCertificate(networkResponse)) {
                                return@withParentTransition Corrupt(
                                    di,
                                    "Server responded that the client certificate has expired",
                                    failure.toException(),
                                ).toTransition("Server responded that the client certificate has expired", failure.toException())
                            } else if (responseIndicatesInvalidMagIdentifier(networkResponse)) {
                                return@withParentTransition Corrupt(
                                    di,
                                    "Server responded that the mag-identifier is invalid",
                                    failure.toException(),
                                ).toTransition("Server responded that the mag-identifier is invalid", failure.toException())
                            }
                        }
                        // The when covers both ErrorCause branches, and only the exception case
                        // puts its message into the transition text.
                        val message =
                            when (failure) {
                                is ErrorCause.Exception -> "Initialize call exception: ${failure.exception.message}"
                                is ErrorCause.NetworkResponseError -> "Initialize call failure"
                            }
                        ErrorRefreshingClientCredentials(di, failure).toTransition(
                            message,
                            failure.toException(),
                        )
                    }
                    is Success -> {
                        val response = result.success
                        // This is computed before the try, so an exception from the calculation is
                        // not turned into a Corrupt transition here.
                        val clientExpiration =
                            calculateClientCredentialsExpirationDate(response.clientExpiration)
                        // Any failed write marks the stored credentials as corrupt
                        try {
                            // getOrThrow turns a failed Result into an exception for the catch to
                            // handle; earlier writes are not undone, so a failure on the secret
                            // can leave a new clientId stored.
                            deviceStorage.put(Key.ClientId, response.clientId).getOrThrow()
                            deviceStorage.put(Key.ClientSecret, response.clientSecret).getOrThrow()
                            deviceStorage.put(Key.ClientCredentialsExpirationDate, clientExpiration).getOrThrow()
                            // Reached only after all three writes succeed.
                            ValidClientCredentials(di).toTransition()
                        } catch (error: Throwable) {
                            Corrupt(
                                di,
                                "Save clientId, clientSecret or clientCredentialsExpirationDate failure",
                                error,
                            ).toTransition("Save clientId, clientSecret or clientCredentialsExpirationDate failure", error)
                        }
                    }
                }
            }
    }
    return RefreshingClientCredentialsImpl(di)
}
