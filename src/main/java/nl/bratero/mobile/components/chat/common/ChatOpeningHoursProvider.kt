package nl.bratero.mobile.components.chat.common

/**
 * Interface for methods to be implemented for determining the [ChatOpeningHours].
 *
 */
interface ChatOpeningHoursProvider {
    /**
     * Suspending, so an implementation may fetch the texts asynchronously.
     */
    suspend fun getOpeningHours(): ChatOpeningHours
}
