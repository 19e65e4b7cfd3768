package nl.bratero.mobile.components.remotefeaturetoggles.common

import kotlinx.coroutines.flow.StateFlow
import nl.bratero.mobile.components.core.Destroyable

/**
 * Provides remote feature toggles and allows easy access to the enabled state for a given feature toggle key.
 */
public interface RemoteFeatureTogglesProvider : Destroyable {

    /**
     * Observe the feature toggle state from a provider with the given [toggleKey].
     *
     * @return A [StateFlow] emitting a [ToggleValue].
     */
    public fun observeFeatureToggle(toggleKey: String): StateFlow<ToggleValue>

    /** Representation of the library's remote feature toggle state */
    public enum class ToggleValue {

        /** Feature toggle is enabled */
        ENABLED,

        /** Feature toggle is disabled */
        DISABLED,

        /** Feature toggle is not known yet */
        NOT_SET,

        /** Feature toggle state is loading */
        LOADING,

        /** Feature toggle state is in an error state */
        ERROR,
    }

}
