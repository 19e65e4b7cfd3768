package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mag.internal.util.ProtectedMethod
import nl.bratero.mag.network.NetworkResponse
import kotlinx.coroutines.CompletableDeferred
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage.Key
import nl.bratero.mag.network.NetworkResponseException

internal interface Registered : DeviceState {
    companion object {
        const val NAME = "Registered"
    }

    /**
     * Response defaults to null when no network reply caused the notification.
     */
    fun notifyExpiredClientCertificate(response: NetworkResponse? = null)

    fun notifyDeviceNotRegistered(response: NetworkResponse? = null)

    suspend fun getMagIdentifier(): Result<String>
    suspend fun isClientCertificateExpired(): Boolean

    /**
     * Runs this state's own [enter] alongside [childEnter]; the first transition
     * to complete is returned and the other one is cancelled.
     */
    @ProtectedMethod
    suspend fun withParentTransition(childEnter: suspend () -> Transition<DeviceState>): Transition<DeviceState> {
        // coroutineScope waits for both children, so the loser must be cancelled here or this call
        // would not return until it finished too. An exception in either enter cancels both and is
        // rethrown.
        return coroutineScope {
            val superTransition = async { enter() }
            val childTransition = async { childEnter() }

            select {
                // If both complete at once, select takes the first clause, so the parent's
                // transition wins the tie.
                superTransition.onAwait {
                    childTransition.cancel()
                    it
                }
                childTransition.onAwait {
                    superTransition.cancel()
                    it
                }
            }
        }
    }
}

/**
 * State which can be entered when a MAG identifier has been successfully registered.
 *
 * Note: this state can be [cancelled][kotlinx.coroutines.Job.cancel] by a parent coroutine job.
 */
@ProtectedMethod
internal fun Registered(di: DependencyContainer): Registered = object : Registered {

    override val name: String = Registered.NAME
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
                rootCause = it,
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
                rootCause = it,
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
                rootCause = it,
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
