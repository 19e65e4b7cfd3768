/*
 * Computes SHA-256 hashes with one lazily created digester that is reused across calls.
 */
package nl.bratero.mag.internal.util

internal interface MessageDigest {
    fun digestSha256(bytes: ByteArray): ByteArray
}

internal fun MessageDigest(): MessageDigest = object : MessageDigest {
    private val sha256Digester by lazy { java.security.MessageDigest.getInstance("SHA-256") }

    override fun digestSha256(bytes: ByteArray): ByteArray {
        // Reset clears any leftover input, so each call hashes only its own argument.
        sha256Digester.reset()
        sha256Digester.update(bytes)
        return sha256Digester.digest()
    }
}
