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
