/*
 * Collects the picked image uris from a gallery result intent. Clip data is preferred and items
 * without a uri are skipped. When there is neither clip data nor data, the result is an empty
 * list.
 */
package io.gallero.sdk.ui_v2.document.utils

import android.content.Intent
import android.net.Uri

/**
 * The images that a gallery pick returned: each item of a multiple pick, or the single one.
 */
internal fun Intent.getUrisFromGalleryResult(): List<Uri> {
    val clipData = clipData
    if (clipData != null && clipData.itemCount > 0) {
        return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
    }
    return listOfNotNull(data)
}
