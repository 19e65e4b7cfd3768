/*
 * Pairs a page id with its optional preview image for reordering.
 */
package io.gallero.sdk.ui_v2.document.screen.reorder

import android.net.Uri

data class ReorderedPage(val id: String, val imageUrl: Uri?)
