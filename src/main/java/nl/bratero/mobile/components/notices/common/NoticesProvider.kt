package nl.bratero.mobile.components.notices.common

import kotlinx.coroutines.flow.Flow
import nl.bratero.mobile.components.core.Destroyable

/**
 * [NoticesProvider] gives access to the notice for a screen,
 * as well as a way to dismiss the notice for a screen.
 */
public interface NoticesProvider : Destroyable {

    /**
     * Observe the notice from the given [inAppLocation].
     *
     * @return A [Flow] emitting either a notice if there is one or `null`.
     */
    public fun observeNoticeForScreen(inAppLocation: String): Flow<Notice?>

    /**
     * Mark the notice from the given [inAppLocation] as dismissed.
     */
    public fun dismissNoticeForLocation(inAppLocation: String)

}
