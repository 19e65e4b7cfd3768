package nl.bratero.mag.internal.devicestate

/**
 * State which can be entered while the current device's data is being removed.
 */
interface Removing : DeviceState {
    companion object {
        /**
         * Name reported by this state, kept constant so it can be matched by name.
         */
        const val NAME = "Removing"
    }
}
