/*
 * Chooses whether a tapped text link dials a number or opens a URL.
 */
package nl.bratero.mobile.components.chat.viewmodel

enum class TextLinkType {
    PHONE,
    OPEN_URL
}
