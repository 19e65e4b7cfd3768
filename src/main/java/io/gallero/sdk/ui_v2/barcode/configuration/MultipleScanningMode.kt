/*
 * MultipleScanningMode holds the settings for a barcode use case that scans several codes,
 * covering the counting delay, whether an empty result may be submitted, the scanning mode, and
 * the nested sheet, dialog, info-mapping and AR overlay settings. An instance can be built from
 * defaults, from a string-keyed map, or from a JSONObject that is first turned into such a map. It
 * goes back out through toJson, is copied with clone, and crosses process boundaries through
 * Parcel. The map parser falls back to the same private default factories that the primary
 * constructor uses. writeToParcel and CREATOR must read and write fields in exactly the same
 * order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.BadgedButton
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

/**
 * A data class whose properties are all var, so equality and hashCode compare every field by
 * value, and a caller can reassign any setting after construction.
 */
data class MultipleScanningMode(
  /**
   * Delay of marker's repeat counting in [MultipleBarcodesScanningMode.COUNTING]
   */
  var countingRepeatDelay: Int = 1000,
  /**
   * Allow empty submission, when there are no items detected
   */
  var allowEmptySubmission: Boolean = false,
  /**
   * Multiple barcodes scanning modes see [MultipleBarcodesScanningMode]
   */
  var mode: MultipleBarcodesScanningMode = MultipleBarcodesScanningMode.COUNTING,
  /**
   * Sheet view configurations
   */
  var sheet: Sheet = defaultSheet(),
  /**
   * Sheet content configurations
   */
  var sheetContent: SheetContent = defaultSheetContent(),
  /**
   * Manual count edit dialog configurations
   */
  var manualCountEditDialog: ManualCountEditDialog = defaultManualCountEditDialog(),
  /**
   * Barcode info dialog configurations
   */
  var barcodeInfoMapping: BarcodeInfoMapping = defaultBarcodeInfoMapping(),
  /**
   * AR Overlay mode configurations
   */
  var arOverlay: ArOverlayGeneralConfiguration = defaultArOverlay(),
): BarcodeUseCase(), Parcelable {

  /**
   * Written first by toJson under the "_type" key. The map constructor never reads it, so it does
   * not depend on the input.
   */
  override val _type: String = "MultipleScanningMode"

  /**
   * Each key is used only when it is present, and a missing key falls back to the default. A key
   * that is present but holds null or a value of another type makes the cast in its helper throw
   * instead of falling back.
   */
  constructor(source: Map<String, Any?>) : this(
    countingRepeatDelay = countingRepeatDelayOf(source),
    allowEmptySubmission = allowEmptySubmissionOf(source),
    mode = modeOf(source),
    sheet = sheetOf(source),
    sheetContent = sheetContentOf(source),
    manualCountEditDialog = manualCountEditDialogOf(source),
    barcodeInfoMapping = barcodeInfoMappingOf(source),
    arOverlay = arOverlayOf(source),
  )

  /**
   * Delegates through toMap, so JSON input follows exactly the same parsing and default rules as
   * map input.
   */
  constructor(json: JSONObject) : this(json.toMap())

  /**
   * Nested objects receive the caller's config, but mode is serialized by its own toJson without
   * it. The keys written here are the same names the map constructor looks up.
   */
  override fun toJson(config: ToJsonConfiguration) = JSONObject().apply {
    put("_type", _type)
    put("countingRepeatDelay", countingRepeatDelay)
    put("allowEmptySubmission", allowEmptySubmission)
    put("mode", mode.toJson())
    put("sheet", sheet.toJson(config))
    put("sheetContent", sheetContent.toJson(config))
    put("manualCountEditDialog", manualCountEditDialog.toJson(config))
    put("barcodeInfoMapping", barcodeInfoMapping.toJson(config))
    put("arOverlay", arOverlay.toJson(config))
  }

  /**
   * Each nested configuration is replaced by the result of its own clone(). The Int, the Boolean
   * and the enum mode are copied as they are, and reassigning a var on the copy leaves the
   * original untouched.
   */
  override fun clone() = MultipleScanningMode(
    countingRepeatDelay = countingRepeatDelay,
    allowEmptySubmission = allowEmptySubmission,
    mode = mode,
    sheet = sheet.clone(),
    sheetContent = sheetContent.clone(),
    manualCountEditDialog = manualCountEditDialog.clone(),
    barcodeInfoMapping = barcodeInfoMapping.clone(),
    arOverlay = arOverlay.clone(),
  )

  /**
   * Returns 0 because nothing written by writeToParcel is flagged as a file descriptor.
   */
  override fun describeContents(): Int = 0

  /**
   * The order is an int, an int flag, the mode name, then the five nested objects.
   * createFromParcel reads in this same sequence, so reordering one side alone shifts every later
   * field.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeInt(countingRepeatDelay)
      // Parcel has no plain boolean write here, so the flag is stored as 1 or 0 and read back as
      // readInt() != 0.
      writeInt(if (allowEmptySubmission) 1 else 0)
      // The mode is stored by enum constant name and restored with valueOf, which throws if the
      // name no longer exists in MultipleBarcodesScanningMode.
      writeString(mode.name)
      sheet.writeToParcel(this, flags)
      sheetContent.writeToParcel(this, flags)
      manualCountEditDialog.writeToParcel(this, flags)
      barcodeInfoMapping.writeToParcel(this, flags)
      arOverlay.writeToParcel(this, flags)
    }
  }

  /**
   * Holds the public default factory, the per-key parsing helpers, the Parcelable CREATOR and the
   * builders for default nested settings.
   */
  companion object {
    /**
     * Lets Java callers write MultipleScanningMode.default(). The result equals the no-argument
     * constructor.
     */
    @JvmStatic
    fun default() = MultipleScanningMode()

    /**
     * The value is cast to Number, so JSON integers, longs and doubles are all accepted. For
     * example, 1500.0 becomes 1500 and 2.9 is truncated to 2. An absent key gives 1000, matching
     * the primary default.
     */
    private fun countingRepeatDelayOf(source: Map<String, Any?>): Int =
      if (source.containsKey("countingRepeatDelay")) (source["countingRepeatDelay"] as Number).toInt() else 1000

    /**
     * The value must already be a Boolean, so a string such as "true" throws ClassCastException.
     */
    private fun allowEmptySubmissionOf(source: Map<String, Any?>): Boolean =
      if (source.containsKey("allowEmptySubmission")) source["allowEmptySubmission"] as Boolean else false

    /**
     * A present value must be a String and is decoded by MultipleBarcodesScanningMode.fromJson. An
     * absent key gives COUNTING, the same as the primary default.
     */
    private fun modeOf(source: Map<String, Any?>): MultipleBarcodesScanningMode {
      return if (source.containsKey("mode")) {
        MultipleBarcodesScanningMode.fromJson(source["mode"] as String)
      } else {
        MultipleBarcodesScanningMode.COUNTING
      }
    }

    /**
     * The generic Map cast is unchecked at runtime, so only the map type itself is verified here.
     * Wrong entries surface later inside the Sheet constructor.
     */
    private fun sheetOf(source: Map<String, Any?>): Sheet =
      if (source.containsKey("sheet")) Sheet(source["sheet"] as Map<String, Any?>) else defaultSheet()

    private fun sheetContentOf(source: Map<String, Any?>): SheetContent =
      if (source.containsKey("sheetContent")) SheetContent(source["sheetContent"] as Map<String, Any?>) else defaultSheetContent()

    private fun manualCountEditDialogOf(source: Map<String, Any?>): ManualCountEditDialog =
      if (source.containsKey("manualCountEditDialog")) ManualCountEditDialog(source["manualCountEditDialog"] as Map<String, Any?>) else defaultManualCountEditDialog()

    private fun barcodeInfoMappingOf(source: Map<String, Any?>): BarcodeInfoMapping =
      if (source.containsKey("barcodeInfoMapping")) BarcodeInfoMapping(source["barcodeInfoMapping"] as Map<String, Any?>) else defaultBarcodeInfoMapping()

    private fun arOverlayOf(source: Map<String, Any?>): ArOverlayGeneralConfiguration =
      if (source.containsKey("arOverlay")) ArOverlayGeneralConfiguration(source["arOverlay"] as Map<String, Any?>) else defaultArOverlay()


    @JvmField
    val CREATOR = object : Parcelable.Creator<MultipleScanningMode> {
      // The first three nested objects use their own CREATOR fields, while the last two obtain a
      // creator through kotlinx.parcelize's parcelableCreator. Each creator consumes its own slice
      // of the parcel in the order writeToParcel wrote it.
      override fun createFromParcel(parcel: Parcel) = MultipleScanningMode(
        countingRepeatDelay = parcel.readInt(),
        allowEmptySubmission = parcel.readInt() != 0,
        mode = MultipleBarcodesScanningMode.valueOf(parcel.readString()!!),
        sheet = Sheet.CREATOR.createFromParcel(parcel),
        sheetContent = SheetContent.CREATOR.createFromParcel(parcel),
        manualCountEditDialog = ManualCountEditDialog.CREATOR.createFromParcel(parcel),
        barcodeInfoMapping = parcelableCreator<BarcodeInfoMapping>().createFromParcel(parcel),
        arOverlay = parcelableCreator<ArOverlayGeneralConfiguration>().createFromParcel(parcel)
      )

      // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
      override fun newArray(size: Int) = arrayOfNulls<MultipleScanningMode>(size)
    }

    /**
     * Every call builds a new Sheet, collapsed with a SMALL visible height, so separate
     * MultipleScanningMode instances never share one mutable default object.
     */
    private fun defaultSheet(): Sheet =
      Sheet(
        SheetMode.COLLAPSED_SHEET,
        CollapsedVisibleHeight.SMALL,
        BadgedButton(
          GalleroColor("?sbColorSurface"),
          GalleroColor("?sbColorPrimary"),
          true,
          GalleroColor("?sbColorSurfaceHigh"),
          GalleroColor("?sbColorOnPrimary"),
          GalleroColor("?sbColorSurfaceHigh"),
          GalleroColor("?sbColorOnPrimary")
        )
      )


    /**
     * The arguments are positional, so their order must track the SheetContent constructor
     * parameters. The clear-all and submit buttons share one background setup, while the
     * start-scanning button uses the primary color for both background values and the on-primary
     * color for its text.
     */
    private fun defaultSheetContent(): SheetContent =
      SheetContent(
        GalleroColor("?sbColorSurface"),
        GalleroColor("?sbColorOutline"),
        true,
        GalleroColor("?sbColorOutline"),
        GalleroColor("?sbColorPrimary"),
        StyledText(text = "?multipleModeSheetTitle", color = GalleroColor("?sbColorOnSurface")),
        ButtonConfiguration(
          true,
          text = "?sheetClearAllButton",
          background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
          foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface"), false)
        ),
        StyledText(true, "BARCODE_TITLE", GalleroColor("?sbColorOnSurface"), false),
        StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant"), false),
        true,
        ButtonConfiguration(
          true,
          text = "?sheetSubmitButton",
          background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
          foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface"), false)
        ),
        ButtonConfiguration(
          true,
          text = "?sheetStartScanningButton",
          background = BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 1.0),
          foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary"), false)
        ),
        StyledText(true, "?sheetPlaceholderTitle", GalleroColor("?sbColorOnSurface"), false),
        StyledText(true, "?sheetPlaceholderSubtitle", GalleroColor("?sbColorOnSurfaceVariant"), false),
        GalleroColor("?sbColorOutline"),
        IconStyle(true, GalleroColor("?sbColorOnSurface")),
        SwipeToDelete(
          true,
          GalleroColor("?sbColorNegative"),
          GalleroColor("?sbColorOnPrimary")
        )
      )

    /**
     * A new dialog configuration is built per call. The update button is filled with the primary
     * color, and the cancel button keeps a plain background with primary-colored text.
     */
    private fun defaultManualCountEditDialog(): ManualCountEditDialog =
      ManualCountEditDialog(
        GalleroColor("?sbColorSurface"),
        GalleroColor("?sbColorOutline"),
        GalleroColor("?sbColorModalOverlay"),
        StyledText(text = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface")),
        StyledText(
          text = "?manualCountEditDialogInfo",
          color = GalleroColor("?sbColorOnSurfaceVariant")
        ),
        ButtonConfiguration(
          true,
          text = "?manualCountEditDialogUpdateButton",
          background = BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 1.0),
          foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary"), false)
        ),
        ButtonConfiguration(
          true,
          text = "?manualCountEditDialogCancelButton",
          background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
          foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
        ),
        IconStyle(true, GalleroColor("?sbColorOnSurfaceVariant")),
      )

    /**
     * Named arguments keep the sheet, divider and overlay colors independent of the constructor's
     * parameter order. The error state holds a title, a subtitle, a retry button and a cancel
     * button, and the retry button is the only one here whose ForegroundStyle starts with true.
     */
    private fun defaultBarcodeInfoMapping(): BarcodeInfoMapping =
      BarcodeInfoMapping(
        sheetColor = GalleroColor("?sbColorSurface"),
        dividerColor = GalleroColor("?sbColorOutline"),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay"),
        loadingMessage = StyledText(text = "?barcodeInfoMappingLoadingMessage", color = GalleroColor("?sbColorPrimary")),
        errorState = BarcodeItemErrorState(
          StyledText(text = "?barcodeInfoMappingErrorStateTitle", color = GalleroColor("?sbColorOnSurface")),
          StyledText(text = "?barcodeInfoMappingErrorStateSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant")),
          ButtonConfiguration(
            true,
            text = "?barcodeInfoMappingErrorStateRetryButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 1.0),
            foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary"), false)
          ),
          ButtonConfiguration(
            true,
            text = "?barcodeInfoMappingErrorStateCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
          )
        )
      )

    /**
     * Items default to BarcodeItemInfoPosition.BELOW. The two overlay polygon styles share a 3.0
     * stroke width and a 5.0 corner radius and differ only in stroke color. The item
     * configuration's two polygon styles use a 1.0 stroke with matching stroke and fill colors.
     */
    private fun defaultArOverlay() = ArOverlayGeneralConfiguration(
      false,
      BadgeStyle(
        true,
        BackgroundStyle(GalleroColor("#FF000000"), GalleroColor("?sbColorPositive"), 0.0),
        GalleroColor("?sbColorOnSurface")
      ),
      false,
      BarcodeItemInfoPosition.BELOW,
      ArOverlayPolygonConfiguration(
        true,
        PolygonStyle(
          strokeColor = GalleroColor("?sbColorSurface"),
          fillColor = GalleroColor("#00000000"),
          strokeWidth = 3.0,
          cornerRadius = 5.0,
        ),
        PolygonStyle(
          strokeColor = GalleroColor("?sbColorPositive"),
          fillColor = GalleroColor("#00000000"),
          strokeWidth = 3.0,
          cornerRadius = 5.0,
        )
      ),
      BarcodeItemConfiguration(
        true,
        StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface")),
        StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant"), false),
        StyledText(true, "BARCODE_TITLE", GalleroColor("?sbColorOnSurface"), false),
        StyledText(text = "BARCODE_SUBTITLE",color = GalleroColor("?sbColorOnSurfaceVariant")),
        PolygonStyle(
          strokeColor = GalleroColor("?sbColorPositive"),
          fillColor = GalleroColor("?sbColorPositive"),
          strokeWidth = 1.0,
          cornerRadius = 5.0,
        ),
        PolygonStyle(
          strokeColor = GalleroColor("?sbColorSurface"),
          fillColor = GalleroColor("?sbColorSurface"),
          strokeWidth = 1.0,
          cornerRadius = 5.0,
        )
      )
    )
  }
}
