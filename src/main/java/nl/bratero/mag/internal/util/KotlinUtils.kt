/*
 * Casting, byte-list and Base64 conversion helpers, plus a suspending flatMap over Kotlin Result.
 */
package nl.bratero.mag.internal.util

import io.ktor.util.encodeBase64

internal inline fun <reified T> Any.asType(): T = this as T

internal inline fun <reified T> Any.tryAsType(): T? = this as? T

internal fun String.toUByteList(): List<UByte> = encodeToByteArray().toUByteArray().toList()

internal fun List<UByte>.toBase64String(): String = map { it.toByte() }.toByteArray().encodeBase64()

internal suspend inline fun <T, R> Result<T>.flatMap(transform: suspend (T) -> Result<R>): Result<R> {
    return if (isSuccess) {
        try {
            // Anything thrown by transform becomes a failed Result instead of propagating.
            transform(getOrThrow())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    } else {
        // A failure holds no success value, so this cast changes only the type.
        this as Result<R>
    }
}
