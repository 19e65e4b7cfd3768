package io.gallero.sdk.ui.utils

/**
 * Navigation events that every screen handles.
 */
sealed class CommonNavigationEvent : Event {
    /** The user closed the screen. */
    object Cancel : CommonNavigationEvent()

    /** The licence does not allow the screen's feature. */
    object InvalidLicense : CommonNavigationEvent()
}
