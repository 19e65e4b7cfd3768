package nl.bratero.mag.internal.devicestate

/**
 * State which can be entered while device is being registered.
 */
interface Registering : DeviceState {
    companion object {
        /**
         * Name reported by this state, kept constant so it can be matched by name.
         */
        const val NAME = "Registering"
    }
}
