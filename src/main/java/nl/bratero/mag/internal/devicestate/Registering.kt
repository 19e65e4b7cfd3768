/*
 * Runs the full device registration when this state is entered and returns the next state as a
 * transition. It clears old key material and stored identity values, makes a new key pair, calls
 * initialize with a fresh nonce, builds a CSR, calls register, then stores the certificate, its
 * dates and the returned identifiers. Every guarded step that fails returns right away to
 * ErrorRegistering with the cause and a message, and skips the steps after it. Dependencies come
 * lazily from the DependencyContainer on first use. The order matters: the key pair must exist
 * before the CSR, and the register request needs the client id and secret from initialize.
 */
package nl.bratero.mag.internal.devicestate

import io.ktor.util.encodeBase64
import io.ktor.util.generateNonce
import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.network.calls.InitializeCall
import nl.bratero.mag.internal.network.calls.RegisterClientCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

/**
 * State which can be entered while device is being registered.
 */
internal interface Registering : DeviceState {
    companion object {
        const val NAME = "Registering"
    }
}

internal fun Registering(di: DependencyContainer): Registering = object : Registering {

    // Same text as Registering.NAME, written here as a literal.
    override val name = "Registering"

    // dependencies
    private val initializeCall by lazy { di.initializeCall }
    private val registerClientCall by lazy { di.registerClientCall }
    private val deviceStorage by lazy { di.deviceStorage }
    private val clientCertificateUtility by lazy { di.clientCertificateUtility }
    private val configuration by lazy { di.configuration }
    private val deviceNameUtility by lazy { di.deviceNameUtility }
    private val clock by lazy { di.clock }
    // This dependency and the next one are invoked as functions further down, not as objects with
    // methods.
    private val extractCertificateExpirationDate by lazy { di.extractCertificateExpirationDate }
    private val calculateClientCredentialsExpirationDate by lazy { di.calculateClientCredentialsExpirationDate }

    override suspend fun enter(): Transition<DeviceState> {

        // the nonce is also stored as deviceId
        val nonce = generateNonce()

        // remove keyMaterial first
        try {
            // Removed before any new keys are made, so a new key pair never sits beside leftover
            // material from an earlier registration.
            clientCertificateUtility.removeKeyMaterial()
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Remove KeyMaterial failure: ${exception.message}",
                exception
            )
        }

        // remove old values from storage
        try {
            // Each getOrThrow turns a failed result into an exception, so the first failing delete
            // skips the rest and goes to ErrorRegistering. RegistrationCompleted is not among the
            // deleted keys.
            deviceStorage.delete(DeviceStorage.Key.DeviceId).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.ClientId).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.ClientSecret).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.ClientCredentialsExpirationDate).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.ClientCertificateExpirationDate).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.ClientCertificateIssuedDate).getOrThrow()
            deviceStorage.delete(DeviceStorage.Key.MagIdentifier).getOrThrow()
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Delete deviceId, clientId, clientSecret, clientCredentialsExpiration, clientCertificateExpirationDate, clientCertificateRenewDate or magIdentifier failure: ${exception.message}",
                exception
            )
        }

        // generate key-pair
        try {
            // Must run before generateCSR, which is called after the initialize call succeeds.
            clientCertificateUtility.createNewKeyPair()
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Generate KeyPair failure: ${exception.message}",
                exception
            )
        }


        // initialize call
        val initializeResponse = when (val result = initializeCall.execute(InitializeCall.Request(nonce))) {
            is Failure -> {
                // The failure cause is passed on unchanged. Only the message depends on its kind,
                // and toException supplies the throwable for the transition.
                return ErrorRegistering(
                    di,
                    result.failure
                ).toTransition(

                    when (val failure = result.failure) {
                        is ErrorCause.Exception -> "Initialize call exception: ${failure.exception.message}"
                        is ErrorCause.NetworkResponseError -> "Initialize call failure"
                    },

                    result.failure.toException()
                )
            }
            is Success -> result.success
        }

        // get friendly device name
        val deviceName = deviceNameUtility.getDeviceName()

        // generate CSR
        val csr = try {
            // The subject uses the fixed text "clientName", the configured organization, the
            // Base64 form of the nonce and the device name. The same raw nonce also goes into the
            // initialize and register requests.
            clientCertificateUtility.generateCSR(
                "clientName",
                configuration.organization,
                nonce.encodeBase64(),
                deviceName
            )
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Generate CSR failure: ${exception.message}",
                exception
            )
        }

        // register call
        val request = RegisterClientCall.Request(
            initializeResponse.clientId,
            initializeResponse.clientSecret,
            nonce,
            csr,
            deviceName
        )

        // Sends the credentials from initialize together with the nonce, CSR and device name. A
        // Failure ends registration the same way as the initialize call.
        val response = when (val result = registerClientCall.execute(request)) {
            is Failure -> {
                return ErrorRegistering(
                    di,
                    result.failure
                ).toTransition(

                    when (val failure = result.failure) {
                        is ErrorCause.Exception -> "Register call exception: ${failure.exception.message}"
                        is ErrorCause.NetworkResponseError -> "Register Client call failure"
                    },

                    result.failure.toException()
                )
            }
            is Success -> result.success
        }

        // store client certificate data
        try {
            // The certificate is stored through the utility before any date is read from it. A
            // storage error still exits before persistent storage is updated.
            clientCertificateUtility.storeClientCertificateData(response.clientCertificate)
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Store Client Certificate failure: ${exception.message}",
                exception
            )
        }

        // The issued date is the local clock time at this point, not a value read from the
        // certificate.
        val issuedDate = clock.now()
        val certificateExpirationDate: Instant
        try {
            // Declared without a value and assigned once inside try. The catch always returns, so
            // the value is definitely set below.
            certificateExpirationDate = extractCertificateExpirationDate(response.clientCertificate)
        } catch (throwable: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(throwable)
            ).toTransition(
                "Could not read notAfter from certificate: ${throwable.message}",
                throwable
            )
        }

        // Derived from the clientExpiration in the initialize response, not from the certificate.
        val credentialsExpirationDate: Instant = calculateClientCredentialsExpirationDate(initializeResponse.clientExpiration)

        // update persistent storage
        try {
            // Values are written in this order, and each getOrThrow stops at the first failure.
            // RegistrationCompleted is written as true only after every earlier put has succeeded.
            deviceStorage.put(DeviceStorage.Key.DeviceId, nonce).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.ClientId, initializeResponse.clientId).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.ClientSecret, initializeResponse.clientSecret).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.ClientCredentialsExpirationDate, credentialsExpirationDate).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.ClientCertificateExpirationDate, certificateExpirationDate).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.ClientCertificateIssuedDate, issuedDate).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.MagIdentifier, response.magIdentifier).getOrThrow()
            deviceStorage.put(DeviceStorage.Key.RegistrationCompleted, true).getOrThrow()
        } catch (exception: Throwable) {
            return ErrorRegistering(
                di,
                ErrorCause.Exception(exception)
            ).toTransition(
                "Save deviceId, clientId, clientSecret, clientCredentialsExpiration, clientCertificateExpirationDate, clientCertificateRenewDate, magIdentifier or registrationFinished failure: ${exception.message}",
                exception
            )
        }
        // Reached only when every step above has succeeded.
        return ActivateClientCertificate(di).toTransition()
    }
}
