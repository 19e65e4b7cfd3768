/*
 * Holds the whole configuration of a document scanning flow and converts it between a key-value
 * map or JSON object, JSON output and an Android Parcel. Reading a map fills each key that is
 * present and keeps the constructor default for each key that is absent. Nested sections are built
 * by their own map constructors. toJson, clone and the parcel methods each handle the same fields,
 * so a new field must be added to all of them, and in the same position on both sides of the
 * parcel.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.Palette
import org.json.JSONObject

/**
 * The configuration of the document scanner flow: camera, review, cropping and reordering.
 *
 * @property documentUuid The document to go on with, or null for a new one.
 * @property cleanScanningSession Whether the pages of that document are removed at start.
 * @property showReviewScreenOnStart Whether the flow opens on the review screen.
 * @property palette The colors.
 * @property localization The texts.
 * @property keepScreenOn Whether the screen stays on.
 * @property appearance The bars' colors.
 * @property outputSettings Page limit, image size limit, analysis mode and filter.
 * @property screens The screens of the flow.
 */
data class DocumentScanningFlow(
    val version: String = "1.0",
    val screen: String = "DocumentScanner",
    var documentUuid: String? = null,
    var cleanScanningSession: Boolean = true,
    var showReviewScreenOnStart: Boolean = false,
    var palette: Palette = Palette(),
    var localization: DocumentScannerTextLocalization = DocumentScannerTextLocalization(),
    var keepScreenOn: Boolean = true,
    var appearance: DocumentFlowAppearanceConfiguration = DocumentFlowAppearanceConfiguration(),
    var outputSettings: DocumentScannerOutputSettings = DocumentScannerOutputSettings(),
    var screens: DocumentScannerScreens = DocumentScannerScreens(),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "DocumentScanner",
        documentUuid = if (source.containsKey("documentUuid") && source["documentUuid"] != JSONObject.NULL) source["documentUuid"] as String else null,
        cleanScanningSession = if (source.containsKey("cleanScanningSession")) source["cleanScanningSession"] as Boolean else true,
        showReviewScreenOnStart = if (source.containsKey("showReviewScreenOnStart")) source["showReviewScreenOnStart"] as Boolean else false,
        palette = if (source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else Palette(),
        localization = if (source.containsKey("localization")) DocumentScannerTextLocalization(source["localization"] as Map<String, Any?>) else DocumentScannerTextLocalization(),
        keepScreenOn = if (source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true,
        appearance = if (source.containsKey("appearance")) DocumentFlowAppearanceConfiguration(source["appearance"] as Map<String, Any?>) else DocumentFlowAppearanceConfiguration(),
        outputSettings = if (source.containsKey("outputSettings")) DocumentScannerOutputSettings(source["outputSettings"] as Map<String, Any?>) else DocumentScannerOutputSettings(),
        screens = if (source.containsKey("screens")) DocumentScannerScreens(source["screens"] as Map<String, Any?>) else DocumentScannerScreens(),
    )

    /**
     * The JSON object becomes a map first, so JSON input follows the map rules: absent keys keep
     * their defaults, a JSONObject.NULL documentUuid becomes null, and a value of the wrong type
     * fails its cast with an exception.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Every nested section writes itself with the same config, so one setting reaches the whole
     * tree.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("version", version)
        put("screen", screen)
        // A null id is written as JSONObject.NULL so the key stays in the output, and the map
        // constructor turns that value back into null.
        put("documentUuid", documentUuid ?: JSONObject.NULL)
        put("cleanScanningSession", cleanScanningSession)
        put("showReviewScreenOnStart", showReviewScreenOnStart)
        put("palette", palette.toJson(config))
        put("localization", localization.toJson(config))
        put("keepScreenOn", keepScreenOn)
        put("appearance", appearance.toJson(config))
        put("outputSettings", outputSettings.toJson(config))
        put("screens", screens.toJson(config))
    }

    /**
     * Each nested section is cloned too, so changes to the copy's palette, texts, appearance,
     * output settings or screens leave this instance untouched.
     */
    fun clone(): DocumentScanningFlow = DocumentScanningFlow(
        version, screen, documentUuid, cleanScanningSession, showReviewScreenOnStart, palette.clone(),
        localization.clone(), keepScreenOn, appearance.clone(), outputSettings.clone(), screens.clone(),
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here must equal the read order in CREATOR.createFromParcel, because adding
     * or moving a field on one side only shifts every later read. Booleans are written as 1 or 0,
     * and any non-zero int reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(screen)
        // writeString accepts null, which is why the read of documentUuid has no non-null
        // assertion while the reads of version and screen do.
        dest.writeString(documentUuid)
        dest.writeInt(if (cleanScanningSession) 1 else 0)
        dest.writeInt(if (showReviewScreenOnStart) 1 else 0)
        palette.writeToParcel(dest, flags)
        localization.writeToParcel(dest, flags)
        dest.writeInt(if (keepScreenOn) 1 else 0)
        appearance.writeToParcel(dest, flags)
        outputSettings.writeToParcel(dest, flags)
        screens.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentScanningFlow> {
            override fun createFromParcel(source: Parcel): DocumentScanningFlow = DocumentScanningFlow(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                Palette.CREATOR.createFromParcel(source),
                DocumentScannerTextLocalization.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                DocumentFlowAppearanceConfiguration.CREATOR.createFromParcel(source),
                DocumentScannerOutputSettings.CREATOR.createFromParcel(source),
                DocumentScannerScreens.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<DocumentScanningFlow?> = arrayOfNulls(size)
        }

        /**
         * Gives the same result as the no-argument constructor, and JvmStatic lets Java call it on
         * the class.
         */
        @JvmStatic
        fun default() = DocumentScanningFlow()
    }
}
