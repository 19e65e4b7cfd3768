/*
 * Two outcomes of a validation check: retry the request or proceed.
 */
package nl.bratero.mag.core

enum class ValidationResult {
    RETRY_REQUEST,
    PROCEED,
}
