package io.gallero.sdk.persistence.fileio

/**
 * Reads and writes the SDK's files and images, encrypting them when file encryption is on
 * ([DefaultFileIOProcessor], [EncryptedFileIOProcessor]).
 */
interface FileIOProcessor : BaseFileIOProcessor, ImageFileIOProcessor
