/*
 * Hashes a code verifier with the container's digestSha256 and encodes the digest as Base64
 * without padding, using the URL-safe alphabet, as a PKCE S256 code challenge. Any exception is
 * captured in the returned Result.
 */
package nl.bratero.mag.internal.functions

import io.ktor.util.encodeBase64
import io.ktor.utils.io.core.toByteArray
import kotlin.text.Charsets
import nl.bratero.mag.internal.DependencyContainer

internal interface DeriveCodeChallenge {
    operator fun invoke(codeVerifier: String): Result<String>

    companion object {
        operator fun invoke(di: DependencyContainer): DeriveCodeChallenge {
            val messageDigest by lazy { di.messageDigest }

            return object : DeriveCodeChallenge {
                override fun invoke(codeVerifier: String): Result<String> =
                    runCatching {
                        // The verifier's bytes are taken as ISO-8859-1. The replacements then
                        // strip '=' padding and map '+' and '/' to '-' and '_'.
                        messageDigest
                            .digestSha256(codeVerifier.toByteArray(Charsets.ISO_8859_1))
                            .encodeBase64()
                            .replace("=", "")
                            .replace('+', '-')
                            .replace('/', '_')
                    }
            }
        }
    }
}
