/*
 * Renews the device's client certificate: enter() reads the stored MagIdentifier, sends it in a
 * DeviceRenewCall, stores the returned certificate through ClientCertificateUtility and saves its
 * expiration and issue dates in DeviceStorage before moving to ActivateClientCertificate. Each
 * step needs the result of the one before, so they must run in this order. A failure ends the step
 * early with a transition rather than a throw. Identity problems and failed writes lead to
 * Corrupt, while other call failures and an unreadable expiry lead to
 * ErrorRefreshingClientCertificate.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.datetime.Clock

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.ClientCertificateUtility
import nl.bratero.mag.internal.functions.ExtractCertificateExpirationDate
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredClientCertificate
import nl.bratero.mag.internal.functions.ResponseIndicatesInvalidMagIdentifier
import nl.bratero.mag.internal.network.calls.DeviceRenewCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

internal interface RefreshingClientCertificate : DeviceState {
    companion object {
        const val NAME = "RefreshingClientCertificate"
    }
}

/**
 * Builds a fresh anonymous state on each call; collaborators are read from di lazily, so none is
 * resolved until enter() first touches it.
 */
internal fun RefreshingClientCertificate(
    di: DependencyContainer,
): RefreshingClientCertificate = object : RefreshingClientCertificate {

    override val name = RefreshingClientCertificate.NAME

    private val deviceStorage: DeviceStorage by lazy { di.deviceStorage }
    private val deviceRenewCall: DeviceRenewCall by lazy { di.deviceRenewCall }
    private val clientCertificateUtility: ClientCertificateUtility by lazy { di.clientCertificateUtility }
    private val clock: Clock by lazy { di.clock }
    private val extractCertificateExpirationDate: ExtractCertificateExpirationDate by lazy { di.extractCertificateExpirationDate }
    private val responseIndicatesExpiredClientCertificate: ResponseIndicatesExpiredClientCertificate by lazy { di.responseIndicatesExpiredClientCertificate }
    private val responseIndicatesInvalidMagIdentifier: ResponseIndicatesInvalidMagIdentifier by lazy { di.responseIndicatesInvalidMagIdentifier }

    // Every early exit below is a non-local return out of an inline lambda (getOrElse, onFailure),
    // so enter() returns that transition directly and skips the remaining steps.
    override suspend fun enter(): Transition<DeviceState> {
        // Retrieve the MagIdentifier from public storage
        val magIdentifier: String = deviceStorage.get(DeviceStorage.Key.MagIdentifier).mapCatching {
            // A stored null is turned into an exception, so a missing identifier and a failed read
            // both take the Corrupt branch below.
            it ?: error("MagIdentifier is not stored")
        }.getOrElse {
            return Corrupt(
                di,
                "Could not read magIdentifier from public storage",
                it,
            ).toTransition(
                "Could not read magIdentifier from public storage",
                it,
            )
        }

        // Request a renewed client certificate
        val request = DeviceRenewCall.Request(
            magIdentifier = magIdentifier
        )
        val result = deviceRenewCall.execute(request)

        // The Failure branch always returns, so response can only be the success payload of the
        // renew call.
        val response = when (result) {
            is Failure -> return when (val cause = result.failure) {
                is ErrorCause.NetworkResponseError -> {
                    val networkResponse = cause.networkResponse
                    when {
                        // This is checked before the invalid-identifier test, so a response
                        // matching both predicates is reported as an expired certificate.
                        responseIndicatesExpiredClientCertificate(networkResponse) -> {
                            Corrupt(
                                di,
                                "Server responded that the client certificate has expired",
                                cause.toException(),
                            ).toTransition(
                                "Server responded that the client certificate has expired",
                                cause.toException(),
                            )
                        }
                        responseIndicatesInvalidMagIdentifier(networkResponse) -> {
                            Corrupt(
                                di,
                                "Server responded that the mag-identifier is invalid",
                                cause.toException(),
                            ).toTransition(
                                "Server responded that the mag-identifier is invalid",
                                cause.toException(),
                            )
                        }
                        else -> {
                            // Any other server response is passed to
                            // ErrorRefreshingClientCertificate with its original cause, rather
                            // than to Corrupt.
                            ErrorRefreshingClientCertificate(
                                di,
                                cause,
                            ).toTransition(
                                "Device renew call failure", cause.toException()
                            )
                        }
                    }
                }
                is ErrorCause.Exception -> {
                    ErrorRefreshingClientCertificate(
                        di,
                        cause,
                    ).toTransition(
                        "Device Renew call exception: ${cause.exception.message}", cause.toException()
                    )
                }
            }
            is Success -> result.success
        }

        // Store the new certificate
        runCatching {
            // The certificate has already been handed to storeClientCertificateData by the time
            // its expiry is parsed below.
            clientCertificateUtility.storeClientCertificateData(
                data = response.clientCertificate
            )
        }.onFailure {
            return Corrupt(
                di, "Store Client Certificate failure", it
            ).toTransition(
                "Store Client Certificate failure", it
            )
        }

        // The issue date is the local clock reading taken after storing, not a value read from the
        // certificate.
        val clientCertificateIssuedDate = clock.now()

        val clientCertificateExpirationDate = runCatching {
            extractCertificateExpirationDate(response.clientCertificate)
        }.getOrElse {
            // An unreadable expiry is wrapped as ErrorCause.Exception so that it fits the same
            // error state used for failed renew calls.
            return ErrorRefreshingClientCertificate(
                di,
                ErrorCause.Exception(it)
            ).toTransition(
                "Could not read notAfter from certificate: ${it.message}", it
            )
        }

        // Save the new expiration date and the issue date of the certificate
        runCatching {
            // Expiration is written first; if the issued-date write then fails, the expiration
            // stays saved and the state still goes to Corrupt.
            deviceStorage.put(
                DeviceStorage.Key.ClientCertificateExpirationDate, clientCertificateExpirationDate
            ).getOrThrow()
            deviceStorage.put(
                DeviceStorage.Key.ClientCertificateIssuedDate, clientCertificateIssuedDate
            ).getOrThrow()
        }.onFailure {
            return Corrupt(
                di, "Save clientCertificateExpirationDate or clientCertificateRenewDate failure", it
            ).toTransition(
                "Save clientCertificateExpirationDate or clientCertificateRenewDate failure", it
            )
        }

        // Reached only when the renewal, the certificate storage and both date writes have all
        // succeeded.
        return ActivateClientCertificate(di).toTransition()
    }
}
