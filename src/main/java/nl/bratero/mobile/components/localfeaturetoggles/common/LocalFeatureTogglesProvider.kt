/*
 * Lets runtime overrides, kept in one process-wide map, replace each toggle's built-in default.
 */
package nl.bratero.mobile.components.localfeaturetoggles.common

object LocalFeatureTogglesProvider {
    private val changedFeatureToggles: MutableMap<LocalFeatureToggle, Boolean?> = mutableMapOf()

    /**
     * A missing or null override falls back to isEnabled(), but a stored false override still
     * wins.
     */
    fun getLocalFeatureToggleValue(featureToggle: LocalFeatureToggle) =
        changedFeatureToggles[featureToggle] ?: featureToggle.isEnabled()

    fun setLocalFeatureToggleValue(featureToggle: LocalFeatureToggle, value: Boolean?) {
        changedFeatureToggles[featureToggle] = value
    }
}
