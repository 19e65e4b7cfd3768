/*
 * Quick reply option that also carries the transport's payload and type strings alongside the
 * displayed text.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.data

import nl.bratero.mobile.components.chat.common.QuickReplyOption

internal class GenesysQuickReplyOption(text: String, val payload: String, val type: String) :
    QuickReplyOption(text)
