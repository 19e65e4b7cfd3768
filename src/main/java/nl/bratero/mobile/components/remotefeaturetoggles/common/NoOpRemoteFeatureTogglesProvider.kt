/*
 * Feature toggle provider with no remote source: every key reads as enabled, and destroy does
 * nothing.
 */
package nl.bratero.mobile.components.remotefeaturetoggles.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Empty implementation of [RemoteFeatureTogglesProvider].
 */
internal class NoOpRemoteFeatureTogglesProvider : RemoteFeatureTogglesProvider {
    override fun observeFeatureToggle(toggleKey: String): StateFlow<RemoteFeatureTogglesProvider.ToggleValue> {
        // A new flow on each call, fixed at ENABLED, so no key ever passes through LOADING or
        // NOT_SET.
        return MutableStateFlow(RemoteFeatureTogglesProvider.ToggleValue.ENABLED)
    }

    override fun destroy() = Unit
}
