/*
 * Parcelable pair of nullable minimum and maximum zoom values.
 */
package io.gallero.sdk.ui.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonZoomRange(
    var minZoom: Double?,
    var maxZoom: Double?,
) : Parcelable
