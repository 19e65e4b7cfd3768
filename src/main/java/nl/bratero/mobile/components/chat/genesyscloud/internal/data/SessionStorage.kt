/*
 * Holds per-session chat data in memory: custom attributes, an authorization flag, an optional
 * push token, and a Vault implementation for the Genesys transport library.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.data

import com.genesys.cloud.messenger.transport.util.Vault
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class SessionStorage {
    var customAttributes: Map<String, String> = mapOf()
    var hasAuthorized = false
    /**
     * store, fetch and remove act on a private map, so values put in this vault last only as long
     * as this SessionStorage instance.
     */
    val genesysVault = object : Vault(Keys("vaultKey", "tokenKey", "authRefreshTokenKey", "wasAuthenticated")) {
        private val data = mutableMapOf<String, String>()

        override fun store(key: String, value: String) {
            data[key] = value
        }

        override fun fetch(key: String) = data[key]

        override fun remove(key: String) {
            data.remove(key)
        }
    }
    var pushToken: String? = null
}
