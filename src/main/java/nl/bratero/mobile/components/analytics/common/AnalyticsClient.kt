package nl.bratero.mobile.components.analytics.common

/**
 * Implementations receive plain strings; the values reported are chosen by callers.
 */
interface AnalyticsClient {
    /**
     * Send action event
     * @param action String value to report the action taking place.
     */
    fun sendActionEvent(
        action: String,
    )

    /**
     * Send screen event
     * @param event String value to report the screen being shown.
     */
    fun sendScreenEvent(
        event: String,
    )
}
