package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.selects.select
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.statemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage.Key
import nl.bratero.mag.internal.util.ProtectedMethod
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mag.network.NetworkResponseException

/**
 * State which can be entered when a MAG identifier has been successfully registered.
 *
 * Note: this state can be [cancelled][kotlinx.coroutines.Job.cancel] by a parent coroutine job.
 */
@ProtectedMethod
fun Registered(di: DependencyContainer): Registered = object : Registered {

    override val name: String = NAME
    private val deviceStorage by lazy { di.deviceStorage }
    private val clock by lazy { di.clock }

    // Each trigger is completed at most once; later notifications are ignored because complete()
    // returns false once a deferred is done.
    private val expiredClientCertificate = CompletableDeferred<NetworkResponseException?>()
    private val deviceNotRegistered = CompletableDeferred<NetworkResponseException?>()
    private val magIdentifierNotAccessible = CompletableDeferred<Throwable>()

    // Suspends until the first of the three triggers completes; the matching branch cancels the
    // other two and moves to Corrupt.
    override suspend fun enter() = select {
        expiredClientCertificate.onAwait {
            deviceNotRegistered.cancel()
            magIdentifierNotAccessible.cancel()
            Corrupt(
                di = di,
                message = "Client certificate has expired",
                origin = it,
            ).toTransition(
                message = "Client certificate has expired",
                exception = it,
            )
        }

        deviceNotRegistered.onAwait {
            expiredClientCertificate.cancel()
            magIdentifierNotAccessible.cancel()
            Corrupt(
                di = di,
                message = "Device is no longer registered",
                origin = it,
            ).toTransition(
                message = "Device is no longer registered",
                exception = it,
            )
        }

        magIdentifierNotAccessible.onAwait {
            expiredClientCertificate.cancel()
            deviceNotRegistered.cancel()
            val message = "Mag identifier is no longer accessible"
            Corrupt(
                di = di,
                message = message,
                origin = it,
            ).toTransition(
                message = message,
                exception = it,
            )
        }
    }

    // A storage failure or a missing identifier both fail the result and signal the state to leave
    // via magIdentifierNotAccessible.
    override suspend fun getMagIdentifier() = deviceStorage.get(Key.MagIdentifier).mapCatching {
        checkNotNull(it) { "MagIdentifier is not stored" }
    }.onFailure {
        magIdentifierNotAccessible.complete(it)
    }

    // A missing or unreadable expiration date counts as not expired; an expiration equal to now
    // counts as expired.
    override suspend fun isClientCertificateExpired(): Boolean {
        val now = clock.now()
        return deviceStorage.get(Key.ClientCertificateExpirationDate).getOrNull()?.let { expirationDate ->
            now >= expirationDate
        } ?: false
    }

    override fun notifyExpiredClientCertificate(response: NetworkResponse?) {
        // A null response completes the trigger with a null origin instead of an exception.
        expiredClientCertificate.complete(response?.let { NetworkResponseException(it) })
    }

    override fun notifyDeviceNotRegistered(response: NetworkResponse?) {
        deviceNotRegistered.complete(response?.let { NetworkResponseException(it) })
    }
}
