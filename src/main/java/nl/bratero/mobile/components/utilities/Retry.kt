package nl.bratero.mobile.components.utilities

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

/**
 * This method retries execution of the block until it returns a value, or until [maxAttempts] is reached.
 * @param maxAttempts The maximum number of times the block will be invoked. If left empty, the block will be executed
 *      an indefinite number of times until it returns without throwing an exception.
 * @param initialDelay The amount of time in milliseconds between the first and the second attempt.
 * @param maxDelay The maximum amount of time in milliseconds between any two attempts.
 * @param delayIncrementer Invoked after each attempt to transform the delay between attempts, e.g.: adding to it to
 *      implement a delay increasing in a linear fashion, or multiplying it to implement an increasing delay in an
 *      exponential fashion.
 * @param onError Invoked after each attempt failure has occurred.
 * @param block The actual code to be executed sequentially until the next attempt failure occurs.
 */
public suspend inline fun <T> withRetry(
    maxAttempts: Int = Int.MAX_VALUE,
    initialDelay: Long = 1_000,
    maxDelay: Long = 10_000,
    delayIncrementer: (Long) -> Long = { it + 1_000 },
    onError: (Throwable) -> Unit = {},
    block: () -> T,
): Result<T> {
    var attempt = 0
    var currentDelay = initialDelay

    // The loop runs at most maxAttempts - 1 times so the final attempt happens below without a
    // delay after it; with maxAttempts of 1 or less only that final attempt runs.
    while (attempt < maxAttempts - 1) {
        attempt++
        try {
            return Result.success(block())
        } catch (e: Throwable) {
            // Do not capture CancellationExceptions, rethrow them so that the current call to `block` can be cancelled
            if (e is CancellationException) {
                throw e
            }
            onError(e)
        }

        // The delay follows a failed attempt only, so a success returns immediately. With the
        // defaults the waits are 1000, 2000, 3000 ms and so on, capped at 10000.
        delay(currentDelay)
        // Do not let the current delay exceed the maximum allowed delay depending on the configured `delayIncrementer`
        currentDelay = delayIncrementer(currentDelay).coerceAtMost(maxDelay)
    }
    // Only this last attempt's exception is returned as a failure; earlier ones reach onError
    // alone, and this one does not.
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        // Do not capture CancellationExceptions, rethrow them so that the current call to `block` can be cancelled
        if (e is CancellationException) {
            throw e
        }
        return Result.failure(e)
    }
}
