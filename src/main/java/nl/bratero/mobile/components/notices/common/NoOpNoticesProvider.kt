/*
 * Notices provider with no notices; dismiss and destroy do nothing.
 */
package nl.bratero.mobile.components.notices.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Empty implementation of [NoticesProvider].
 */
internal class NoOpNoticesProvider : NoticesProvider {
    override fun observeNoticeForScreen(inAppLocation: String): Flow<Notice?> {
        // A fresh flow on each call, holding null and never changing.
        return MutableStateFlow(null)
    }

    override fun dismissNoticeForLocation(inAppLocation: String) = Unit

    override fun destroy() = Unit
}
