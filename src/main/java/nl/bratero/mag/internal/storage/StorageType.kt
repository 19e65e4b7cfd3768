/*
 * Enumerates two storage kinds: public and authenticated.
 */
package nl.bratero.mag.internal.storage

@PublishedApi
internal enum class StorageType {
    PUBLIC,
    AUTHENTICATED
}
