/*
 * Holds what the legacy page API keeps about one page and moves it between Android components as a
 * Parcelable. The image files stay in the page storage; only the id, corners, detection result,
 * size limit and image source travel. The defaults describe an empty page: no polygon, nothing
 * detected and no size bound.
 */
package io.gallero.sdk.persistence.page.legacy

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.page.PageImageSource
import io.gallero.sdk.document.DocumentDetectionStatus
import java.io.Serializable

/**
 * A page of the legacy page API: its id in the page storage and what was detected on it.
 *
 * @param pageId id of the page's folder in the storage
 * @param polygon the document's corners, normalized to 0..1
 * @param detectionStatus result of the document detection
 * @param imageSize the size limit the document image was stored with
 * @param pageImageSource where the image came from
 */
data class Page(
    val pageId: String = "",
    val polygon: List<PointF> = listOf(),
    val detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
    val imageSize: Size = Size(),
    val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable {

    /**
     * Int.MAX_VALUE in a dimension leaves that side unbounded, so the default Size imposes no
     * limit.
     */
    data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable

    override fun describeContents() = 0

    /** Read back in the same order by [CREATOR]. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageId)
        // The point count goes first so the reader knows how many x,y pairs follow; for example,
        // four corners write one int and eight floats.
        out.writeInt(polygon.size)
        polygon.forEach {
            out.writeFloat(it.x)
            out.writeFloat(it.y)
        }
        // Enums travel by name, and the reading side's valueOf throws on a name it doesn't know,
        // so renaming a constant breaks reading.
        out.writeString(detectionStatus.name)
        out.writeInt(imageSize.width)
        out.writeInt(imageSize.height)
        out.writeString(pageImageSource.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Page> {
            // Kotlin evaluates named arguments in the order they are written, which matches the
            // write order; PointF likewise reads x before y.
            override fun createFromParcel(parcel: Parcel) = Page(
                pageId = parcel.readString()!!,
                polygon = (0 until parcel.readInt()).map { PointF(parcel.readFloat(), parcel.readFloat()) },
                detectionStatus = DocumentDetectionStatus.valueOf(parcel.readString()!!),
                imageSize = Size(parcel.readInt(), parcel.readInt()),
                pageImageSource = PageImageSource.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
        }
    }
}
