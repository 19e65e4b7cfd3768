/*
 * Holds every setting for a find-and-pick barcode scanning screen: state colors, flags, the list
 * of expected barcodes, a counting delay, and nested sheet, dialog and AR overlay styles. Every
 * property has a default, so an instance can be built empty and then adjusted field by field. A
 * configuration enters through the JSONObject or Map constructors, where absent keys keep their
 * defaults, and leaves through toJson under the same key names. For passing between Android
 * components it is flattened by writeToParcel and rebuilt by CREATOR, and the two must agree
 * exactly on field order and encoding. clone gives a deep copy by cloning each nested
 * configuration.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.BadgedButton
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the default UI configurations and settings
 * for the find and pick scanning mode.
 */
@Keep
public data class FindAndPickScanningMode(

    var scanningCompletedColor: GalleroColor = GalleroColor("?sbColorPositive", false),
    var scanningPartiallyColor: GalleroColor = GalleroColor("?sbColorWarning", false),
    var scanningNotScannedColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    var allowPartialScan: Boolean = false,

    var expectedBarcodes: List<ExpectedBarcode> = listOf(),

    var countingRepeatDelay: Int = 1000,

    /** Bottom sheet configuration. */
    var sheet: Sheet = Sheet(
        SheetMode.COLLAPSED_SHEET,
        CollapsedVisibleHeight.SMALL,
        BadgedButton(
            GalleroColor("?sbColorSurface", false),
            GalleroColor("?sbColorPrimary", false),
            true,
            GalleroColor("?sbColorSurfaceHigh", false),
            GalleroColor("?sbColorOnPrimary", false),
            GalleroColor("?sbColorSurfaceHigh", false),
            GalleroColor("?sbColorOnPrimary", false)
        )
),

    /** Sheet content configuration. */
    var sheetContent: SheetContent = SheetContent(
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorOutline", false),
        true,
        GalleroColor("?sbColorOutline", false),
        GalleroColor("?sbColorPrimary", false),
        StyledText(true, "?findAndPickSheetTitle", GalleroColor("?sbColorOnSurface", false), false),
        ButtonConfiguration(
            true,
            text = "?sheetResetButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnSurface", false),
                false
            )
        ),
        StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "?findAndPickSheetBarcodeItemSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        true,
        ButtonConfiguration(
            true,
            text = "?sheetSubmitButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnSurface", false),
                false
            )
        ),
        ButtonConfiguration(
            true,
            text = "?sheetStartScanningButton",
            background = BackgroundStyle(
                GalleroColor("?sbColorPrimary", false),
                GalleroColor("?sbColorPrimary", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnPrimary", false),
                false
            )
        ),
        StyledText(text = "?sheetPlaceholderTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "?sheetPlaceholderSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        GalleroColor("?sbColorOutline", false),
        IconStyle(true, GalleroColor("?sbColorOnSurface", false)),
        SwipeToDelete(
            false,
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorOnPrimary", false)
        )
    ),

    /** Manual count edit dialog configuration. */
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorOutline", false),
        GalleroColor("?sbColorModalOverlay", false),
        StyledText(text = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "?manualCountEditDialogInfo", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        ButtonConfiguration(
            true,
            text = "?manualCountEditDialogUpdateButton",
            background = BackgroundStyle(
                GalleroColor("?sbColorPrimary", false),
                GalleroColor("?sbColorPrimary", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnPrimary", false),
                false
            )
        ),
        ButtonConfiguration(
            true,
            text = "?manualCountEditDialogCancelButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorPrimary", false),
                false
            )
        ),
        IconStyle(
            true,
            GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
    ),

    /** AR overlay configuration */
    var arOverlay: ArOverlayFindAndPickConfiguration = ArOverlayFindAndPickConfiguration(
        true,
        true,
        FindAndPickArOverlayPolygonConfiguration(
            partiallyScanned = PolygonStyle(GalleroColor("?sbColorWarning", false), GalleroColor("#00000000", false), 3.0, 5.0),
            rejected = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("#00000000", false), 3.0, 5.0),
            completed = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("#00000000", false), 3.0, 5.0)
        ),
        FindAndPickBadgeConfiguration(
            BadgeStyle(
                true,
                BackgroundStyle(GalleroColor("#000000FF", false), GalleroColor("?sbColorWarning", false), 0.0),
                GalleroColor("?sbColorOnSurface", false)
            ),
            BadgeStyle(
                true,
                BackgroundStyle(GalleroColor("#000000FF", false), GalleroColor("?sbColorSurface", false), 0.0),
                GalleroColor("?sbColorOnSurface", false)
            ),
            BadgeStyle(
                true,
                BackgroundStyle(GalleroColor("#000000FF", false), GalleroColor("?sbColorPositive", false), 0.0),
                GalleroColor("?sbColorOnSurface", false)
            )
        )
    ),

    var partialScannedAlertDialogEnabled: Boolean = true,

    /** Partial scanned alert dialog configuration. */
    public var partialScannedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "?findAndPickPartialAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(text = "?findAndPickPartialAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            text = "?findAndPickPartialAlertSubmitButton",
            background = BackgroundStyle(
                GalleroColor("?sbColorPrimary", false),
                GalleroColor("?sbColorPrimary", false),
                1.0
            ),
            foreground = ForegroundStyle(
                true,
                GalleroColor("?sbColorOnPrimary", false),
                false
            )
        ),
        cancelButton = ButtonConfiguration(
            true,
            text = "?findAndPickPartialAlertCancelButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorPrimary", false),
                false
            )
        ),
    ),

    var confirmationAlertDialogEnabled: Boolean = false,

    /** Confirmation alert dialog configuration. */
    public var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "?findAndPickCompleteAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(text = "?findAndPickCompleteAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            text = "?findAndPickCompleteAlertSubmitButton",
            background = BackgroundStyle(
                GalleroColor("?sbColorPrimary", false),
                GalleroColor("?sbColorPrimary", false),
                1.0
            ),
            foreground = ForegroundStyle(
                true,
                GalleroColor("?sbColorOnPrimary", false),
                false
            )
        ),
        cancelButton = ButtonConfiguration(
            true,
            text = "?findAndPickCompleteAlertCancelButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                1.0
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorPrimary", false),
                false
            )
        ),
    ),
) : BarcodeUseCase(), Parcelable {

    // Fixed tag for this use case, written by toJson as the "_type" key before any other field.
    override val _type: String = "FindAndPickScanningMode"

    // Converts the JSONObject with toMap and hands the result to the Map constructor below. In
    // that constructor a key that is present wins; its value is cast directly, so a present key
    // holding null or the wrong type throws instead of falling back. The three colors fall back to
    // literal theme references, while every other absent key calls default(), which builds a whole
    // default instance just to read one field. countingRepeatDelay accepts any Number and
    // truncates it, so 1500.9 becomes 1500.
    public constructor(json: JSONObject) : this(json.toMap())

    /** Creates the configuration from a map; missing keys fall back to the defaults. */
    @Suppress("UNCHECKED_CAST")
    public constructor(
        source: Map<String, Any?>
    ) : this(

        scanningCompletedColor = if (source.containsKey("scanningCompletedColor")) GalleroColor(source["scanningCompletedColor"] as String, false) else GalleroColor(
            "?sbColorPositive", false
        ),
        scanningPartiallyColor = if (source.containsKey("scanningPartiallyColor")) GalleroColor(source["scanningPartiallyColor"] as String, false) else GalleroColor(
            "?sbColorWarning", false
        ),
        scanningNotScannedColor = if (source.containsKey("scanningNotScannedColor")) GalleroColor(source["scanningNotScannedColor"] as String, false) else GalleroColor(
            "?sbColorOutline", false
        ),

        allowPartialScan = if (source.containsKey("allowPartialScan")) source["allowPartialScan"] as Boolean else default().allowPartialScan,

        expectedBarcodes = if (source.containsKey("expectedBarcodes")) (source["expectedBarcodes"] as List<Map<String, Any>>).map {
            // Each map entry in the "expectedBarcodes" list becomes one ExpectedBarcode, and the
            // list keeps the input order. An empty list in the source gives an empty list here
            // rather than the default.
            ExpectedBarcode(
                it
            )
        }.toList() else default().expectedBarcodes,

        countingRepeatDelay = if (source.containsKey("countingRepeatDelay")) (source["countingRepeatDelay"] as Number).toInt() else default().countingRepeatDelay,

        sheet = if (source.containsKey("sheet")) Sheet(source["sheet"] as Map<String, Any>) else default().sheet,

        sheetContent = if (source.containsKey("sheetContent")) SheetContent(
            source["sheetContent"] as Map<String, Any>
        ) else default().sheetContent,

        manualCountEditDialog = if (source.containsKey("manualCountEditDialog")) ManualCountEditDialog(
            source["manualCountEditDialog"] as Map<String, Any>
        ) else default().manualCountEditDialog,

        arOverlay = if (source.containsKey("arOverlay")) ArOverlayFindAndPickConfiguration(
            source["arOverlay"] as Map<String, Any>
        ) else default().arOverlay,

        partialScannedAlertDialogEnabled = if (source.containsKey("partialScannedAlertDialogEnabled")) source["partialScannedAlertDialogEnabled"] as Boolean else default().partialScannedAlertDialogEnabled,

        partialScannedAlertDialog = if (source.containsKey("partialScannedAlertDialog")) GalleroAlertDialog(
            source["partialScannedAlertDialog"] as Map<String, Any>
        ) else default().partialScannedAlertDialog,

        confirmationAlertDialogEnabled = if (source.containsKey("confirmationAlertDialogEnabled")) source["confirmationAlertDialogEnabled"] as Boolean else default().confirmationAlertDialogEnabled,

        confirmationAlertDialog = if (source.containsKey("confirmationAlertDialog")) GalleroAlertDialog(
            source["confirmationAlertDialog"] as Map<String, Any>
        ) else default().confirmationAlertDialog,

        )

    /**
     * Serializes this configuration into a JSON object.
     */
    public override fun toJson(config: ToJsonConfiguration): JSONObject {
        // Fills one fresh JSONObject per call, so the result shares nothing with this instance and
        // later changes to the fields do not alter it.
        val JSON = JSONObject()
        // The output keys match the keys the Map constructor reads, so a map built from this
        // output takes the non-default branch for every field.
        JSON.put("_type", _type)
        JSON.put("scanningCompletedColor", scanningCompletedColor.toJson())
        JSON.put("scanningPartiallyColor", scanningPartiallyColor.toJson())
        JSON.put("scanningNotScannedColor", scanningNotScannedColor.toJson())
        JSON.put("allowPartialScan", allowPartialScan)
        // The array is built in list order. An empty expectedBarcodes still writes the key with an
        // empty array, so a reader sees an explicit empty list and does not fall back to the
        // default.
        JSON.put(
            "expectedBarcodes",
            JSONArray().apply { expectedBarcodes.forEach { put(it.toJson(config)) } })
        // Written as an int. It reaches the Map constructor as a Number, which is why that
        // constructor reads it through Number.toInt.
        JSON.put("countingRepeatDelay", countingRepeatDelay)
        JSON.put("sheet", sheet.toJson(config))
        JSON.put("sheetContent", sheetContent.toJson(config))
        JSON.put("manualCountEditDialog", manualCountEditDialog.toJson(config))
        JSON.put("arOverlay", arOverlay.toJson(config))
        JSON.put("partialScannedAlertDialogEnabled", partialScannedAlertDialogEnabled)
        JSON.put("partialScannedAlertDialog", partialScannedAlertDialog.toJson(config))
        JSON.put("confirmationAlertDialogEnabled", confirmationAlertDialogEnabled)
        JSON.put("confirmationAlertDialog", confirmationAlertDialog.toJson(config))
        return JSON
    }

    // Returns a deep copy, unlike the data class copy(), which would leave the nested sheet,
    // dialog, overlay and barcode objects shared between the two instances.
    public override fun clone(): FindAndPickScanningMode {
        // The arguments are positional, so their order must follow the primary constructor's
        // parameter order. Each color is rebuilt from its value through the single-argument
        // GalleroColor constructor.
        return FindAndPickScanningMode(
            GalleroColor(scanningCompletedColor.value),
            GalleroColor(scanningPartiallyColor.value),
            GalleroColor(scanningNotScannedColor.value),
            allowPartialScan,
            expectedBarcodes.map {
                // Each expected barcode is cloned on its own, so editing one in the copy leaves
                // the original list untouched.
                it.clone()
            },
            countingRepeatDelay,
            sheet.clone(),
            sheetContent.clone(),
            manualCountEditDialog.clone(),
            arOverlay.clone(),
            partialScannedAlertDialogEnabled,
            partialScannedAlertDialog.clone(),
            confirmationAlertDialogEnabled,
            confirmationAlertDialog.clone()
        )
    }

    // Zero means the flattened form contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format. CREATOR.createFromParcel reads the same fields in
    // the same sequence with matching encodings, so adding, removing or reordering a field means
    // changing both methods together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class, so the reader must use readParcelable with a
        // class loader for these three colors.
        parcel.writeParcelable(scanningCompletedColor, flags)
        parcel.writeParcelable(scanningPartiallyColor, flags)
        parcel.writeParcelable(scanningNotScannedColor, flags)

        // Booleans go out as ints, 1 for true and 0 for false, and are read back as "not equal to
        // zero".
        parcel.writeInt(if (allowPartialScan) 1 else 0)

        // A count is written before the items because they carry no class header or terminator.
        // The reader uses this count to know how many ExpectedBarcode entries follow, for example
        // 3 followed by three flattened barcodes.
        parcel.writeInt(expectedBarcodes.size)
        // Each barcode writes its fields directly, with no class name in front, so the reader must
        // call ExpectedBarcode.CREATOR itself rather than readParcelable.
        expectedBarcodes.forEach { it.writeToParcel(parcel, flags) }

        // Written as a plain int, with no marker in front of it.
        parcel.writeInt(countingRepeatDelay)

        // The sheet, the sheet content, the manual count edit dialog and the AR overlay are
        // written inline with no class header. The reader therefore calls each type's CREATOR
        // directly, in this same order.
        sheet.writeToParcel(parcel, flags)
        sheetContent.writeToParcel(parcel, flags)
        manualCountEditDialog.writeToParcel(parcel, flags)

        arOverlay.writeToParcel(parcel, flags)

        // The enable flag comes just before the dialog it controls. The reader relies on this
        // flag-then-dialog order.
        parcel.writeInt(if (partialScannedAlertDialogEnabled) 1 else 0)
        // Written with writeParcelable, so the reader must use readParcelable here, not
        // GalleroAlertDialog.CREATOR.
        parcel.writeParcelable(partialScannedAlertDialog, flags)

        // The same flag-then-dialog layout as the partial scanned pair, and it must stay last to
        // match the final reads in createFromParcel.
        parcel.writeInt(if (confirmationAlertDialogEnabled) 1 else 0)
        // Written with writeParcelable like the other dialog, so it is also read back with
        // readParcelable.
        parcel.writeParcelable(confirmationAlertDialog, flags)
    }

    // Holds the default factory used by the Map constructor for fallbacks, and the CREATOR field
    // that Android looks up when it rebuilds an instance from a Parcel.
    public companion object {

        /** creates a default FindAndPickScanningMode object. */
        @JvmStatic
        public fun default(): FindAndPickScanningMode {
            // Builds a new instance on each call, so callers can change the result without
            // affecting any other default.
            return FindAndPickScanningMode()
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<FindAndPickScanningMode> =
            object : Parcelable.Creator<FindAndPickScanningMode> {
                // Reads the fields in exactly the order writeToParcel wrote them, then passes them
                // by name to the primary constructor. Reading one field out of order would shift
                // every later read.
                override fun createFromParcel(parcel: Parcel): FindAndPickScanningMode {
                    // Passes this class's class loader so the parceled class named in the stream
                    // can be resolved. The non-null assertion throws NullPointerException if a
                    // null comes back.
                    val scanningCompletedColor = parcel.readParcelable<GalleroColor>(
                        FindAndPickScanningMode::class.java.classLoader
                    )!!
                    val scanningPartiallyColor = parcel.readParcelable<GalleroColor>(
                        FindAndPickScanningMode::class.java.classLoader
                    )!!
                    val scanningNotScannedColor = parcel.readParcelable<GalleroColor>(
                        FindAndPickScanningMode::class.java.classLoader
                    )!!

                    // Any nonzero int reads as true, which mirrors the 1/0 encoding used on write.
                    val allowPartialScan = parcel.readInt() != 0

                    // The element count written before the barcodes. Zero gives an empty list and
                    // consumes no further data for this field.
                    val expectedBarcodesSize = parcel.readInt()
                    // Loops exactly the stored count of times. Each pass consumes one inline
                    // ExpectedBarcode through its CREATOR, since no class header was written for
                    // it.
                    val expectedBarcodes = (0 until expectedBarcodesSize).map {
                        ExpectedBarcode.CREATOR.createFromParcel(parcel)
                    }

                    // Read as an int at this exact point, between the barcode list and the sheet,
                    // matching its position on write.
                    val countingRepeatDelay = parcel.readInt()

                    // These four read inline, through each type's own CREATOR, in the order sheet,
                    // sheet content, manual count edit dialog, AR overlay, which is the order
                    // writeToParcel used.
                    val sheet = Sheet.CREATOR.createFromParcel(parcel)
                    val sheetContent = SheetContent.CREATOR.createFromParcel(parcel)
                    val manualCountEditDialog =
                        ManualCountEditDialog.CREATOR.createFromParcel(parcel)
                    val arOverlay = ArOverlayFindAndPickConfiguration.CREATOR.createFromParcel(parcel)

                    // The flag is read first, and the partial scanned dialog follows it as a
                    // class-tagged parcelable.
                    val partialScannedAlertDialogEnabled = parcel.readInt() != 0
                    // Uses readParcelable with a class loader because the dialog was written with
                    // writeParcelable. The non-null assertion throws if the stream holds a null.
                    val partialScannedAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                        FindAndPickScanningMode::class.java.classLoader
                    )!!

                    // The last flag-and-dialog pair, and the final data read from the parcel for
                    // this object.
                    val confirmationAlertDialogEnabled = parcel.readInt() != 0
                    val confirmationAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                        FindAndPickScanningMode::class.java.classLoader
                    )!!

                    // Named arguments make the parameter order irrelevant here, unlike clone,
                    // which passes its arguments by position.
                    return FindAndPickScanningMode(
                        scanningCompletedColor = scanningCompletedColor,
                        scanningPartiallyColor = scanningPartiallyColor,
                        scanningNotScannedColor = scanningNotScannedColor,
                        allowPartialScan = allowPartialScan,
                        expectedBarcodes = expectedBarcodes,
                        countingRepeatDelay = countingRepeatDelay,
                        sheet = sheet,
                        sheetContent = sheetContent,
                        manualCountEditDialog = manualCountEditDialog,
                        arOverlay = arOverlay,
                        partialScannedAlertDialogEnabled = partialScannedAlertDialogEnabled,
                        partialScannedAlertDialog = partialScannedAlertDialog,
                        confirmationAlertDialogEnabled = confirmationAlertDialogEnabled,
                        confirmationAlertDialog = confirmationAlertDialog
                    )
                }

                // Gives Parcel an array of i null slots to fill when it reads an array of this
                // type.
                override fun newArray(i: Int): Array<FindAndPickScanningMode?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
