/*
 * Delegates directly to getMagIdentifier on a Registered state and returns its Result unchanged.
 */
package nl.bratero.mag.internal.devicestate

internal suspend fun Registered.lookupMagIdentifier(): Result<String> =
    getMagIdentifier()
