package nl.bratero.mobile.components.notices.common

/**
 * A notice.
 *
 * @property [inAppLocation] The in-app location of the notice
 * @property [priority] The priority of the notice
 * @property [message] The notice's message
 * @property [deeplink] The notice's optional link
 */
public data class Notice(
    val inAppLocation: String,
    val priority: Priority,
    val message: String,
    val deeplink: String?,
) {

    /**
     * Priority of a [Notice], with its numeric [value].
     */
    public enum class Priority(public val value: Int) { HIGH(1), MEDIUM(2), LOW(3); }
}
