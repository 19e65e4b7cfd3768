package nl.bratero.mobile.components.remotefeaturetoggles.common

/**
 * Value for remote feature toggle, the [toggleKey] points to a [enabled] state that can be used
 * to choose between functionality that is enabled for a certain feature in the app.
 */
public data class RemoteFeatureToggle(
    val toggleKey: String,
    val enabled: Boolean,
)
