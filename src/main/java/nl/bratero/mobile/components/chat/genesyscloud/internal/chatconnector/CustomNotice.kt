/*
 * Serializable model of a custom notice with snake_case JSON keys, holding a notice type string
 * and analytics content.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomNotice(@SerialName("custom_notice_type") val customNoticeType: String, @SerialName("content") val content: CustomNoticeContent) {


    /**
     * Only analyticsType is required; intent, value, answer and score decode to null when their
     * keys are absent.
     */
    @Serializable
    data class CustomNoticeContent(@SerialName("analytics_type") val analyticsType: String,
                                   @SerialName("intent") val intent: String? = null,
                                   @SerialName("value") val value: String? = null,
                                   @SerialName("answer") val answer: String? = null,
                                   @SerialName("score") val score: Int? = null
                                   )
}
