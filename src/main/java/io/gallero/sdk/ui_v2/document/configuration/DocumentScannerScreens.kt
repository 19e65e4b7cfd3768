package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

/**
 * A configuration of the individual screens of the *DocumentScanning UI*.
 * <br>Through this class, you can customize the camera, review, cropping and reorder pages screens.
 *
 * Every screen has a default configuration (see: [DocumentScannerScreens.default]).
 *
 * @property camera     A configuration which configures the camera screen.
 * @property review     A configuration which configures the review screen.
 * @property cropping   A configuration which configures the cropping screen.
 * @property reorderPages   A configuration which configures the reorder pages screen.
 *
 * @constructor Create a screens configuration with all the individual screens.
 */
data class DocumentScannerScreens(

        var camera: CameraScreenConfiguration = CameraScreenConfiguration(),

        var review: ReviewScreenConfiguration = ReviewScreenConfiguration(),

        var cropping: CroppingScreenConfiguration = CroppingScreenConfiguration(),

        var reorderPages: ReorderPagesScreenConfiguration = ReorderPagesScreenConfiguration()

) : Parcelable {
    /**
     * Screens whose key is absent get their default configuration. A key present with a JSON null
     * or a non-map value fails the cast instead of falling back.
     */
    internal constructor(
            source: Map<String, Any?>
    ) : this(
            camera = if (source.containsKey("camera")) CameraScreenConfiguration(source["camera"] as Map<String, Any?>) else CameraScreenConfiguration(),
            review = if (source.containsKey("review")) ReviewScreenConfiguration(source["review"] as Map<String, Any?>) else ReviewScreenConfiguration(),
            cropping = if (source.containsKey("cropping")) CroppingScreenConfiguration(source["cropping"] as Map<String, Any?>) else CroppingScreenConfiguration(),
            reorderPages = if (source.containsKey("reorderPages")) ReorderPagesScreenConfiguration(source["reorderPages"] as Map<String, Any?>) else ReorderPagesScreenConfiguration()
    )

    constructor(fromJSON: JSONObject) : this(fromJSON.toMap())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four screens are always written, so the result has every key the map constructor looks
     * for.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
            JSONObject().also {
                it.put("camera", camera.toJson(config))
                it.put("review", review.toJson(config))
                it.put("cropping", cropping.toJson(config))
                it.put("reorderPages", reorderPages.toJson(config))
            }

    /**
     * Returns a copy with every screen configuration cloned.
     */
    fun clone(): DocumentScannerScreens =
            DocumentScannerScreens(camera.clone(), review.clone(), cropping.clone(), reorderPages.clone())

    /**
     * Each screen writes itself directly into this parcel with no marker or length between them.
     * createFromParcel must read the screens in exactly this order: camera, review, cropping,
     * reorderPages.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        camera.writeToParcel(parcel, flags)
        review.writeToParcel(parcel, flags)
        cropping.writeToParcel(parcel, flags)
        reorderPages.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentScannerScreens> = object : Parcelable.Creator<DocumentScannerScreens> {
            // Calls each screen's CREATOR in the same sequence the screens were written;
            // reordering either side misreads every later screen.
            override fun createFromParcel(parcel: Parcel) =
                    DocumentScannerScreens(
                            parcelableCreator<CameraScreenConfiguration>().createFromParcel(parcel),
                            parcelableCreator<ReviewScreenConfiguration>().createFromParcel(parcel),
                            CroppingScreenConfiguration.CREATOR.createFromParcel(parcel),
                            ReorderPagesScreenConfiguration.CREATOR.createFromParcel(parcel)
                    )

            override fun newArray(size: Int) = arrayOfNulls<DocumentScannerScreens>(size)
        }

        /**
         * Builds every screen from its own default constructor, giving a new, independent instance
         * per call.
         */
        @JvmStatic
        fun default() = DocumentScannerScreens()
    }
}
