package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.core.ClientCredentials

/**
 * State interface for a registered device whose client credentials can be checked, fetched and
 * refreshed.
 */
internal interface ValidClientCredentials : Registered {
    suspend fun clientCredentialsNeedsRefresh(): Boolean
    suspend fun getClientCredentials(): Result<ClientCredentials>
    /**
     * Returns nothing, so any refresh result must be observed elsewhere.
     */
    fun refreshClientCredentials()

    companion object {
        const val NAME = "Registered.ValidClientCredentials"
    }
}
