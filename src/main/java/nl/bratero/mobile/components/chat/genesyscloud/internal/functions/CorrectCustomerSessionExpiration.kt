package nl.bratero.mobile.components.chat.genesyscloud.internal.functions

import kotlinx.datetime.Clock
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking
import kotlin.time.Duration.Companion.seconds

/**
 * The returned value will be the supplied [customerSessionExpirationEpochSeconds]-timestamp minus two (2) minutes,
 * or, if that value falls before 10 seconds from the current time, then a timestamp calculated from the current time plus 10 seconds.
 */
@OpenForMocking
internal class CorrectCustomerSessionExpiration(di: ChatServiceDependencyContainer) {
    private val clock: Clock by lazy { di.clock }

    /**
     * Example: with now at 1000, an expiry of 1200 yields 1080, while an expiry of 1100 yields
     * 1010, so the result is never earlier than now plus 10 seconds.
     */
    operator fun invoke(customerSessionExpirationEpochSeconds: Long): Long = clock.now().let { now ->
        if (customerSessionExpirationEpochSeconds - 60 * 2 > now.plus(10.seconds).epochSeconds) {
            customerSessionExpirationEpochSeconds - 60 * 2
        } else {
            now.plus(10.seconds).epochSeconds
        }
    }
}
