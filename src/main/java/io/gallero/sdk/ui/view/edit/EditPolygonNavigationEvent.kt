/*
 * Save, the only event here, makes the cropping screen return its page.
 */
package io.gallero.sdk.ui.view.edit

import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.utils.Event

sealed class EditPolygonNavigationEvent : Event {
    data class Save(val page: Page) : EditPolygonNavigationEvent()
}
