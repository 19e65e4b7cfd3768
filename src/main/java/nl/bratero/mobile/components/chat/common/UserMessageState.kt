/*
 * Delivery states a user message or feedback response can show.
 */
package nl.bratero.mobile.components.chat.common

enum class UserMessageState {
    PENDING,
    SENT,
    READ,
}
