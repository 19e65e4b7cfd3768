package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.awaitCancellation
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mag.internal.storage.DeviceStorage

/**
 * Constructs a [Corrupt] typed [DeviceState].
 * Corrupt stores the message in the device storage and then suspends indefinitely,
 * allowing any parent states to react and transition to other states.
 *
 * @param message A human-readable reason for the corruption.
 * @param rootCause The originating exception that caused the corruption.
 */
internal fun Corrupt(di: DependencyContainer, message: String, rootCause: Throwable?): Corrupt {
    return object : Corrupt {
        override val name: String = Corrupt.NAME

        /**
         * Built eagerly when the state is created, before enter runs.
         */
        override val cause: CorruptDeviceStateException = CorruptDeviceStateException(message, rootCause)

        private val deviceStorage by lazy { di.deviceStorage }

        /**
         * The message is written before suspending, so it is persisted even if cancellation
         * follows immediately. awaitCancellation never returns normally, so this state never
         * chooses a next state itself.
         */
        override suspend fun enter(): Transition<DeviceState> {
            deviceStorage.put(DeviceStorage.Key.CorruptDeviceStateCause, value = message)

            // Suspend until this state is naturally cancelled by a parent state transitioning to another state.
            awaitCancellation()
        }
    }
}
