// Stand-in for the hosted messaging SDK's token vault (com.genesys.cloud.messenger.transport, 2.8.x shape):
// the app subclasses it to keep the session tokens; this replacement's client stores its token in it.
package com.genesys.cloud.messenger.transport.util

abstract class Vault(val keys: Keys) {
    abstract fun store(key: String, value: String)
    abstract fun fetch(key: String): String?
    abstract fun remove(key: String)

    data class Keys(
        val vaultKey: String,
        val tokenKey: String,
        val authRefreshTokenKey: String,
        val wasAuthenticated: String,
    )
}
