package io.gallero.sdk.exceptions.barcode

/**
 * Thrown when the batch barcode screen's configuration cannot be used.
 */
class BatchBarcodesConfigurationException(message: String) : RuntimeException(message)
