/*
 * Pairs a clicked link's kind with the target string handed to callers.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

internal data class LinkInfo(val type: LinkType, val link: String)
