/*
 * Kinds of clickable link; the parser picks PHONE_NUMBER for "tel:" targets.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

internal enum class LinkType {
    URL,
    PHONE_NUMBER;
}
