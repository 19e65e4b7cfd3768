package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

data class BarcodeItemConfiguration(

    /** Configure if icon in barcode item cell is visible or not.
     *  Default: true
     * */
    var imageVisible: Boolean = true,

    /** Configure the styling of the title text when the result of the item is selected.
     *  Default: text "BARCODE_TITLE" in color ?sbColorOnSurface */
    var titleSelected: StyledText = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),

    /** Configure the styling of the subtitle text when the result of the item is selected.
     *  Default: text "BARCODE_SUBTITLE" in color ?sbColorOnSurfaceVariant */
    var subtitleSelected: StyledText = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),

    /** Configure the styling of the title text when the result of the item is not selected.
     *  Default: text "BARCODE_TITLE" in color ?sbColorOnSurface */
    var titleDeselected: StyledText = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),

    /** Configure the styling of the subtitle text when the result of the item is not selected.
     *  Default: text "BARCODE_SUBTITLE" in color ?sbColorOnSurfaceVariant */
    var subtitleDeselected: StyledText = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),

    /** Configure the styling of the background of the item cell when the result of the item is selected.
     *  Default: ?sbColorPositive for background,
     *           ?sbColorPositive for background stroke,
     *           strokeWidth: 0,
     *           cornerRadius: 10
     * */
    var backgroundSelected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 0.0, 10.0),

    /** Configure the styling of the background of the item cell when the result of the item is not selected.
     *  Default: ?sbColorSurface for background,
     *           ?sbColorSurface for background stroke,
     *           strokeWidth: 0,
     *           cornerRadius: 10
     * */
    var backgroundDeselected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 0.0, 10.0)

) : Parcelable {

    /**
     * A key that is missing gets the same default as the primary constructor. A key that is
     * present but holds null, or a value of the wrong type, fails the cast and throws instead of
     * falling back. These defaults must be kept in step with the parameter defaults above.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        imageVisible = if (source.containsKey("imageVisible")) source["imageVisible"] as Boolean else true,
        titleSelected = if (source.containsKey("titleSelected")) StyledText(source["titleSelected"] as Map<String, Any?>)
        else StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        subtitleSelected = if (source.containsKey("subtitleSelected")) StyledText(source["subtitleSelected"] as Map<String, Any?>)
        else StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        titleDeselected = if (source.containsKey("titleDeselected")) StyledText(source["titleDeselected"] as Map<String, Any?>)
        else StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        subtitleDeselected = if (source.containsKey("subtitleDeselected")) StyledText(source["subtitleDeselected"] as Map<String, Any?>)
        else StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        backgroundSelected = if (source.containsKey("backgroundSelected")) PolygonStyle(source["backgroundSelected"] as Map<String, Any?>)
        else PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 0.0, 10.0),
        backgroundDeselected = if (source.containsKey("backgroundDeselected")) PolygonStyle(source["backgroundDeselected"] as Map<String, Any?>)
        else PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 0.0, 10.0),
    )

    /**
     * Fields are looked up through the map produced by toMap. The key names must match the ones
     * toJson writes, so that JSON from toJson round-trips.
     */
    constructor(json: JSONObject) : this(json.toMap())


    /**
     * Every field is always written, including the ones still at their defaults. The config is
     * passed on unchanged to each nested style.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("imageVisible", imageVisible)
        json.put("titleSelected", titleSelected.toJson(config))
        json.put("subtitleSelected", subtitleSelected.toJson(config))
        json.put("titleDeselected", titleDeselected.toJson(config))
        json.put("subtitleDeselected", subtitleDeselected.toJson(config))
        json.put("backgroundSelected", backgroundSelected.toJson(config))
        json.put("backgroundDeselected", backgroundDeselected.toJson(config))
        return json
    }

    /**
     * copy() alone is shallow and would share the nested StyledText and PolygonStyle objects.
     * Since their properties are mutable, each one is cloned so that changing the clone leaves
     * this instance untouched. imageVisible is a value, so copy() already duplicates it.
     */
    fun clone(): BarcodeItemConfiguration {
        return copy(
            titleSelected = titleSelected.clone(),
            subtitleSelected = subtitleSelected.clone(),
            titleDeselected = titleDeselected.clone(),
            subtitleDeselected = subtitleDeselected.clone(),
            backgroundSelected = backgroundSelected.clone(),
            backgroundDeselected = backgroundDeselected.clone()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format that CREATOR reads back. Adding or moving a field
     * means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an Int: 1 for true, 0 for false. On reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (imageVisible) 1 else 0)
        parcel.writeParcelable(titleSelected, flags)
        parcel.writeParcelable(subtitleSelected, flags)
        parcel.writeParcelable(titleDeselected, flags)
        parcel.writeParcelable(subtitleDeselected, flags)
        parcel.writeParcelable(backgroundSelected, flags)
        parcel.writeParcelable(backgroundDeselected, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeItemConfiguration> =
            object : Parcelable.Creator<BarcodeItemConfiguration> {
                override fun createFromParcel(parcel: Parcel): BarcodeItemConfiguration {
                    // Reads must stay in the same order as writeToParcel writes, because Parcel
                    // fields carry no names. imageVisible is an Int, then six nested parcelables
                    // follow in a fixed order; reordering either side shifts every later field.
                    return BarcodeItemConfiguration(
                        imageVisible = parcel.readInt() != 0,
                        titleSelected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!,
                        subtitleSelected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!,
                        titleDeselected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!,
                        subtitleDeselected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!,
                        backgroundSelected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!,
                        backgroundDeselected = parcel.readParcelable(BarcodeItemConfiguration::class.java.classLoader)!!
                    )
                }

                // Required by Parcelable.Creator; this returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int): Array<BarcodeItemConfiguration?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Returns a new instance on each call, so callers can mutate the result without affecting
         * other users.
         */
        @JvmStatic
        fun default(): BarcodeItemConfiguration = BarcodeItemConfiguration()
    }
}
