package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.withTimeoutOrNull
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.ClientCertificateUtility
import nl.bratero.mag.internal.network.calls.DeviceRemoveCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage

/**
 * State which can be entered while the current device's data is being removed.
 */
internal interface Removing : DeviceState {
    companion object {
        /**
         * Name reported by this state, kept constant so it can be matched by name.
         */
        const val NAME = "Removing"
    }
}

/**
 * Builds the Removing state; alsoRestart is passed on unchanged to Removed, and timeoutInMs limits
 * only the remote removal call.
 */
@Suppress("FunctionName")
internal fun Removing(
    di: DependencyContainer,
    alsoRestart: Boolean,
    timeoutInMs: Int,
): Removing = object : Removing {
    override val name: String = "Removing"

    // Dependencies are resolved lazily, so nothing is taken from the container until enter runs.
    private val deviceStorage: DeviceStorage by lazy { di.deviceStorage }
    private val clientCertificateUtility: ClientCertificateUtility by lazy { di.clientCertificateUtility }
    private val deviceRemoveCall: DeviceRemoveCall by lazy { di.deviceRemoveCall }

    override suspend fun enter(): Transition<DeviceState> {
        // A failed or empty lookup yields null, which skips the remote call but still clears local
        // data.
        val magIdentifier = deviceStorage.get(DeviceStorage.Key.MagIdentifier).getOrNull()

        // Remote removal is best effort and bounded by the timeout; its result is not used.
        magIdentifier?.let {
            withTimeoutOrNull(timeoutInMs.toLong()) {
                deviceRemoveCall.execute(DeviceRemoveCall.Request(it))
            }
        }

        // Local cleanup failures are ignored so the device always ends up in Removed.
        runCatching {
            deviceStorage.deleteAll()
            clientCertificateUtility.removeKeyMaterial()
        }

        return Removed(di, alsoRestart).toTransition()
    }
}
