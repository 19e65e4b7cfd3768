package nl.bratero.mag.internal.devicestate

/**
 * The dotted name marks this as a sub-state of Registered, which it extends.
 */
internal interface RefreshingClientCredentials : Registered {
    companion object {
        const val NAME = "Registered.RefreshingClientCredentials"
    }
}
