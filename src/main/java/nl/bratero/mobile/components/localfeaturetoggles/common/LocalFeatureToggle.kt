/*
 * Declares local feature toggles, each carrying a fixed default on/off state.
 */
package nl.bratero.mobile.components.localfeaturetoggles.common

enum class LocalFeatureToggle(private val enabled: Boolean) {
    FF_DELETE_MESSAGES(false)

    ;

    fun isEnabled() = enabled
}
