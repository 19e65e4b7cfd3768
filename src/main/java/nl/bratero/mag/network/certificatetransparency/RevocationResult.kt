/*
 * Cached outcome of one host's revocation check: failure or success.
 */
package nl.bratero.mag.network.certificatetransparency

import java.io.IOException

internal sealed class RevocationResult {
    class Failure(val cause: IOException) : RevocationResult()
    object Success : RevocationResult()
}
