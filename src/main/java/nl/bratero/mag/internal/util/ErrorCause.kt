/*
 * Records an error either as a thrown exception or as a network response, and turns either kind
 * back into a Throwable.
 */
package nl.bratero.mag.internal.util

import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mag.network.NetworkResponseException

internal sealed class ErrorCause {
    internal class Exception(val exception: Throwable) : ErrorCause()
    internal class NetworkResponseError(val networkResponse: NetworkResponse) : ErrorCause()
}

internal fun ErrorCause.toException(): Throwable {
    // Response errors become a new exception that wraps the response.
    return when (this) {
        is ErrorCause.Exception -> this.exception
        is ErrorCause.NetworkResponseError -> NetworkResponseException(this.networkResponse)
    }
}
