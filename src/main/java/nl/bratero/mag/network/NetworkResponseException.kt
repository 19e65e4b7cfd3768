/*
 * Throwable that carries the whole network response it was raised for.
 */
package nl.bratero.mag.network

public class NetworkResponseException(
    public val networkResponse: NetworkResponse,
) : Throwable("Network response exception")
