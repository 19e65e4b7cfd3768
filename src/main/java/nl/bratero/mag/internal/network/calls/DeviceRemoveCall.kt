package nl.bratero.mag.internal.network.calls

/**
 * Removes the device registered under a MAG identifier.
 */
internal interface DeviceRemoveCall : Call<Unit, DeviceRemoveCall.Request> {

    /**
     * The identifier is sent as the mag-identifier header of the request.
     */
    public data class Request(
        val magIdentifier: String
    )
}
