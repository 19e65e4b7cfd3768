/*
 * Defines the event that carries the snapped pages and the flash, multi-page and auto-snapping
 * states when scanning closes. Pages default to empty.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.utils.Event

sealed class DocumentScannerNavigationEvent : Event {
    data class CloseSnapping(
        val snappedPages: List<Page> = emptyList(),
        val flashEnabled: Boolean,
        val multiPageEnabled: Boolean,
        val autoSnappingEnabled: Boolean
    ) : DocumentScannerNavigationEvent()
}
