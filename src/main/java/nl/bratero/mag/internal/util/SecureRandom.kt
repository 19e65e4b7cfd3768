/*
 * Produces random byte arrays from one lazily created java.security.SecureRandom.
 */
package nl.bratero.mag.internal.util

internal interface SecureRandom {
    fun nextBytes(amountOfBytes: Int): ByteArray
}

internal fun SecureRandom(): SecureRandom = object : SecureRandom {
    private val javaSecureRandom by lazy { java.security.SecureRandom() }

    override fun nextBytes(amountOfBytes: Int): ByteArray {
        // A negative count throws when the array is allocated; zero yields an empty array.
        val byteArray = ByteArray(amountOfBytes)
        javaSecureRandom.nextBytes(byteArray)
        return byteArray
    }
}
