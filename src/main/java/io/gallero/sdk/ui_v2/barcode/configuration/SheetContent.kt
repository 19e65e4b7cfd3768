/*
 * Holds the styling of the barcode list sheet: colors, texts, buttons, placeholder and
 * swipe-to-delete settings, each a mutable property with a built-in default. Instances come from
 * the primary constructor, from a Map whose missing keys fall back to the same defaults, or from a
 * JSONObject that is first turned into such a map. toJson writes every property back out under the
 * key the map constructor reads, clone builds a copy whose nested styles are rebuilt, and the
 * Parcelable methods carry the object across Android parcels. The write order in writeToParcel and
 * the read order in Creator must stay identical.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

/**
 * Styling of the barcode list sheet content.
 */
data class SheetContent(
    /** Background color. */
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    /** Divider color. */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /** Whether the manual count change is enabled or not */
    var manualCountChangeEnabled: Boolean = true,
    /** Manual count outline color. */
    var manualCountOutlineColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /** Manual count icon color. */
    var manualCountChangeColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
    /** Title styles. */
    var title: StyledText =
        StyledText(text = "%d items", color = GalleroColor("?sbColorOnSurface", false)),
    /** Clear all button configuration. */
    var clearAllButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Clear all",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            1.0
        ),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
    ),
    /** Barcode item title style. */
    var barcodeItemTitle: StyledText =
        StyledText(
            true,
            "BARCODE_TITLE",
            GalleroColor("?sbColorOnSurface", false),
            false
        ),
    /** Barcode item subtitle style. */
    var barcodeItemSubtitle: StyledText =
        StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
    /** Whether the image in the barcode item is visible if available. */
    var barcodeItemImageVisible: Boolean = true,
    /** Submit button configuration. */
    var submitButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Submit",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            1.0
        ),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
    ),
    /** Start scanning button configuration. */
    var startScanningButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Start scanning",
        background = BackgroundStyle(
            GalleroColor("?sbColorPrimary", false),
            GalleroColor("?sbColorPrimary", false),
            1.0
        ),
        foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
    ),
    /** Placeholder title style. */
    var placeholderTitle: StyledText =
        StyledText(
            text = "No barcodes here!",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
    /** Placeholder subtitle style. */
    var placeholderSubtitle: StyledText = StyledText(
        text = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
        color = GalleroColor("?sbColorOnSurfaceVariant", false),
    ),
    /** Placeholder icon background color. */
    var placeholderIconBackground: GalleroColor = GalleroColor("?sbColorOutline", false),
    /** Placeholder icon style. */
    var placeholderIcon: IconStyle = IconStyle(
        visible = true,
        color = GalleroColor("?sbColorOnSurface", false)
    ),
    /** Swipe to delete style. */
    var swipeToDelete: SwipeToDelete = SwipeToDelete(
        true,
        GalleroColor("?sbColorNegative", false),
        GalleroColor("?sbColorOnPrimary", false)
    ),
): Parcelable {
    // Reads each property only when its key is present, and an absent key gives the same default
    // as the primary constructor, so a default changed in one place must also be changed in the
    // other. For example, mapOf("manualCountChangeEnabled" to false) yields all defaults except
    // that flag. A key that is present but holds null, or holds another type than the cast expects
    // (a String for colors, a Boolean for flags, a Map for nested styles), throws at the cast
    // instead of falling back. The Map casts are not checked beyond the value being a Map, because
    // type arguments are erased.
    constructor(source: Map<String, Any?>) : this(
        sheetColor = if (source.containsKey("sheetColor"))
            GalleroColor(source["sheetColor"] as String, false)
        else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor"))
            GalleroColor(source["dividerColor"] as String, false)
        else GalleroColor("?sbColorOutline", false),
        manualCountChangeEnabled = if (source.containsKey("manualCountChangeEnabled"))
            source["manualCountChangeEnabled"] as Boolean
        else true,
        manualCountOutlineColor = if (source.containsKey("manualCountOutlineColor"))
            GalleroColor(source["manualCountOutlineColor"] as String, false)
        else GalleroColor("?sbColorOutline", false),
        manualCountChangeColor = if (source.containsKey("manualCountChangeColor"))
            GalleroColor(source["manualCountChangeColor"] as String, false)
        else GalleroColor("?sbColorPrimary", false),
        title = if (source.containsKey("title"))
            StyledText(source["title"] as Map<String, Any?>)
        else StyledText(
            text = "%d items",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        clearAllButton = if (source.containsKey("clearAllButton"))
            ButtonConfiguration(source["clearAllButton"] as Map<String, Any?>)
        else ButtonConfiguration(
            visible = true,
            text = "Clear all",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        barcodeItemTitle = if (source.containsKey("barcodeItemTitle"))
            StyledText(source["barcodeItemTitle"] as Map<String, Any?>)
        else StyledText(
            true,
            "BARCODE_TITLE",
            GalleroColor("?sbColorOnSurface", false),
            false
        ),
        barcodeItemSubtitle = if (source.containsKey("barcodeItemSubtitle"))
            StyledText(source["barcodeItemSubtitle"] as Map<String, Any?>)
        else StyledText(
            text = "BARCODE_SUBTITLE",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        barcodeItemImageVisible = if (source.containsKey("barcodeItemImageVisible"))
            source["barcodeItemImageVisible"] as Boolean
        else true,
        submitButton = if (source.containsKey("submitButton"))
            ButtonConfiguration(source["submitButton"] as Map<String, Any?>)
        else ButtonConfiguration(
            visible = true,
            text = "Submit",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        startScanningButton = if (source.containsKey("startScanningButton"))
            ButtonConfiguration(source["startScanningButton"] as Map<String, Any?>)
        else ButtonConfiguration(
            visible = true,
            text = "Start scanning",
            background = BackgroundStyle(
                GalleroColor("?sbColorPrimary", false),
                GalleroColor("?sbColorPrimary", false),
                1.0
            ),
            foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        placeholderTitle = if (source.containsKey("placeholderTitle"))
            StyledText(source["placeholderTitle"] as Map<String, Any?>)
        else StyledText(
            text = "No barcodes here!",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        placeholderSubtitle = if (source.containsKey("placeholderSubtitle"))
            StyledText(source["placeholderSubtitle"] as Map<String, Any?>)
        else StyledText(
            text = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        placeholderIconBackground = if (source.containsKey("placeholderIconBackground"))
            GalleroColor(source["placeholderIconBackground"] as String, false)
        else GalleroColor("?sbColorOutline", false),
        placeholderIcon = if (source.containsKey("placeholderIcon"))
            IconStyle(source["placeholderIcon"] as Map<String, Any?>)
        else IconStyle(
            visible = true,
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        swipeToDelete = if (source.containsKey("swipeToDelete"))
            SwipeToDelete(source["swipeToDelete"] as Map<String, Any?>)
        else SwipeToDelete(
            true,
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorOnPrimary", false)
        ),
    )
    // Converts the JSON object with toMap and hands the result to the map constructor, so the same
    // keys and fallback defaults apply. Nested objects must arrive as maps and colors as strings
    // for the casts there to succeed.
    @Throws(JSONException::class)
    constructor(json: JSONObject): this(json.toMap())


    // Builds a new JSONObject holding all seventeen properties, one key each, named like the keys
    // the map constructor reads. Nested text, button, icon and swipe styles receive config, while
    // colors are serialized without it.
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            // Colors go through their own toJson with no config argument, and the other color
            // properties below follow the same pattern.
            put("sheetColor", sheetColor.toJson())
            put("dividerColor", dividerColor.toJson())
            // Flags are stored as raw JSON booleans, matching the Boolean cast the map constructor
            // applies to these keys.
            put("manualCountChangeEnabled", manualCountChangeEnabled)
            put("manualCountOutlineColor", manualCountOutlineColor.toJson())
            put("manualCountChangeColor", manualCountChangeColor.toJson())
            // Nested styles receive config, so whatever it controls also shapes their output.
            put("title", title.toJson(config))
            put("clearAllButton", clearAllButton.toJson(config))
            put("barcodeItemTitle", barcodeItemTitle.toJson(config))
            put("barcodeItemSubtitle", barcodeItemSubtitle.toJson(config))
            put("barcodeItemImageVisible", barcodeItemImageVisible)
            put("submitButton", submitButton.toJson(config))
            put("startScanningButton", startScanningButton.toJson(config))
            put("placeholderTitle", placeholderTitle.toJson(config))
            put("placeholderSubtitle", placeholderSubtitle.toJson(config))
            put("placeholderIconBackground", placeholderIconBackground.toJson())
            put("placeholderIcon", placeholderIcon.toJson(config))
            put("swipeToDelete", swipeToDelete.toJson(config))
        }
    }



    // Unlike the data class copy(), which would share the nested objects, this rebuilds each color
    // from its value with the one-argument GalleroColor constructor and asks each nested style for
    // its own clone(). The two booleans are plain values and are copied directly.
    fun clone() = SheetContent(
        sheetColor = GalleroColor(this.sheetColor.value),
        dividerColor = GalleroColor(this.dividerColor.value),
        manualCountChangeEnabled = this.manualCountChangeEnabled,
        manualCountOutlineColor = GalleroColor(this.manualCountOutlineColor.value),
        manualCountChangeColor = GalleroColor(this.manualCountChangeColor.value),
        title = this.title.clone(),
        clearAllButton = this.clearAllButton.clone(),
        barcodeItemTitle = this.barcodeItemTitle.clone(),
        barcodeItemSubtitle = this.barcodeItemSubtitle.clone(),
        barcodeItemImageVisible = this.barcodeItemImageVisible,
        submitButton = this.submitButton.clone(),
        startScanningButton = this.startScanningButton.clone(),
        placeholderTitle = this.placeholderTitle.clone(),
        placeholderSubtitle = this.placeholderSubtitle.clone(),
        placeholderIconBackground = GalleroColor(this.placeholderIconBackground.value),
        placeholderIcon = this.placeholderIcon.clone(),
        swipeToDelete = this.swipeToDelete.clone(),
    )

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Writes the fields in declaration order, and Creator.createFromParcel reads them back in
    // exactly this order. Adding, removing or reordering a field here needs the same change there,
    // or every later read gets the wrong data.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(sheetColor, flags)
        writeParcelable(dividerColor, flags)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        writeInt(if (manualCountChangeEnabled) 1 else 0)
        writeParcelable(manualCountOutlineColor, flags)
        writeParcelable(manualCountChangeColor, flags)
        // Each nested style goes through writeParcelable, which records its class so
        // readParcelable can find the matching creator.
        writeParcelable(title, flags)
        writeParcelable(clearAllButton, flags)
        writeParcelable(barcodeItemTitle, flags)
        writeParcelable(barcodeItemSubtitle, flags)
        writeInt(if (barcodeItemImageVisible) 1 else 0)
        writeParcelable(submitButton, flags)
        writeParcelable(startScanningButton, flags)
        writeParcelable(placeholderTitle, flags)
        writeParcelable(placeholderSubtitle, flags)
        writeParcelable(placeholderIconBackground, flags)
        writeParcelable(placeholderIcon, flags)
        // SwipeToDelete is written inline, without the class header writeParcelable adds, which is
        // why the reader calls SwipeToDelete.CREATOR directly instead of readParcelable. The two
        // calls must be changed together.
        swipeToDelete.writeToParcel(this, flags)
        // Gives run a Unit result so the expression body matches the return type of the override.
        Unit
    }

    // Rebuilds a SheetContent from a parcel written by writeToParcel, reading each field in the
    // same order it was written.
    class Creator : Parcelable.Creator<SheetContent> {
        /**
         * Each Parcelable field is read with the class loader of SheetContent so the nested style
         * classes can be resolved. The !! turns an unexpected null into an immediate
         * NullPointerException, although writeToParcel never writes null because every property is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): SheetContent = SheetContent(
            sheetColor = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            dividerColor = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            manualCountChangeEnabled = parcel.readInt() != 0,
            manualCountOutlineColor = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            manualCountChangeColor = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            title = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            clearAllButton = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            barcodeItemTitle = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            barcodeItemSubtitle = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            barcodeItemImageVisible = parcel.readInt() != 0,
            submitButton = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            startScanningButton = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            placeholderTitle = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            placeholderSubtitle = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            placeholderIconBackground = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            placeholderIcon = parcel.readParcelable(SheetContent::class.java.classLoader)!!,
            swipeToDelete = SwipeToDelete.CREATOR.createFromParcel(parcel),
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<SheetContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SheetContent> = Creator()

        @JvmStatic
        fun default() = SheetContent()
    }
}
