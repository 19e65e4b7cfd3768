package nl.bratero.mag.internal.devicestate

/**
 * Starting state identified by NAME.
 */
interface Initial : DeviceState {
    companion object {
        const val NAME = "Initial"
    }
}
