package io.gallero.sdk.creditcard

/**
 * LIVE accumulates the card's fields over camera frames until they agree; SINGLE_SHOT reads one still image.
 */
enum class CreditCardScanningMode {
    LIVE,
    SINGLE_SHOT
}
