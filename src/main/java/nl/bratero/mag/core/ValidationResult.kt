package nl.bratero.mag.core

/**
 * Internal outcome of checking a response: either repeat the request or go on.
 */
internal enum class ValidationResult {
    RETRY_REQUEST,
    PROCEED,
}
