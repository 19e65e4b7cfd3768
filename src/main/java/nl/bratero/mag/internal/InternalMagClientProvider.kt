/*
 * Gives access to a client that may be null when none exists.
 */
package nl.bratero.mag.internal

internal interface InternalMagClientProvider {
    val internalMagClient: InternalMagClient?
}
