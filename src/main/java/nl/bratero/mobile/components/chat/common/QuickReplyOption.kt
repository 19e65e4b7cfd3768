package nl.bratero.mobile.components.chat.common

/**
 * An answer the user can pick instead of typing; [text] is what the option shows and sends.
 */
open class QuickReplyOption(val text: String)
