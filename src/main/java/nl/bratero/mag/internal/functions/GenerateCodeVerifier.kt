/*
 * Produces a random code verifier from 96 bytes of the container's secureRandom, encoded as
 * URL-safe Base64 without padding. Any exception is wrapped in the returned Result.
 */
package nl.bratero.mag.internal.functions

import io.ktor.util.encodeBase64
import nl.bratero.mag.internal.DependencyContainer

internal interface GenerateCodeVerifier {
    operator fun invoke(): Result<String>

    companion object {
        private const val ENTROPY_COUNT = 96 // 96 bytes -> 128 bytes when Base64 encoded

        operator fun invoke(di: DependencyContainer): GenerateCodeVerifier {
            val secureRandom by lazy { di.secureRandom }

            return object : GenerateCodeVerifier {
                override fun invoke(): Result<String> =
                    runCatching {
                        // Because 96 is a multiple of 3, Base64 adds no padding, so the result is
                        // exactly 128 characters of letters, digits, '-' and '_'.
                        secureRandom
                            .nextBytes(ENTROPY_COUNT)
                            .encodeBase64()
                            .replace("=", "")
                            .replace('+', '-')
                            .replace('/', '_')
                    }
            }
        }
    }
}
