package nl.bratero.mag.internal.devicestate

interface New : DeviceState {
    companion object {
        const val NAME = "New"
    }

    /**
     * Moves the device out of the New state toward registration.
     */
    fun register()
}
