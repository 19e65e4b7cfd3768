package nl.bratero.mag.internal.devicestate

/**
 * cause wraps the message and root cause given at construction.
 */
internal interface Corrupt : DeviceState {
    companion object {
        const val NAME = "Corrupt"
    }

    val cause: CorruptDeviceStateException
}

/**
 * Why the device state is corrupt: the message, with the exception that led to it.
 */
internal class CorruptDeviceStateException(message: String, cause: Throwable?) : Exception(message, cause)
