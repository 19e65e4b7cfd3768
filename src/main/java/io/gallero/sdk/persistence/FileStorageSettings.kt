/*
 * Holds the file encryption choice. The constructor is private, so instances come only from the
 * Builder.
 */
package io.gallero.sdk.persistence

import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Whether the SDK encrypts the files it stores, and with which processor
 * (`GalleroSDKInitializer.useFileEncryption()`).
 */
class FileStorageSettings private constructor(
    val encryptionEnabled: Boolean,
    /** Used instead of the SDK's encrypting processor when encryption is enabled. */
    val customFileIOProcessor: FileIOProcessor?
) {
    /**
     * Defaults to no encryption and no custom processor; each setter returns the builder for
     * chaining.
     */
    class Builder {
        private var encryptionEnabled = false
        private var customFileIOProcessor: FileIOProcessor? = null

        fun useFileEncryption(enabled: Boolean) = apply { encryptionEnabled = enabled }

        fun useCustomFileIOProcessor(fileIOProcessor: FileIOProcessor) = apply { customFileIOProcessor = fileIOProcessor }

        /**
         * Can be called more than once; each call gives a new settings object with the builder's
         * current values.
         */
        fun build() = FileStorageSettings(encryptionEnabled, customFileIOProcessor)
    }
}
