/*
 * Configures the colors, texts and buttons of a dialog for changing a scanned item count, and
 * converts that configuration to and from a map, JSON and an Android Parcel. The Map constructor
 * handles all outside data: the JSON constructor turns its input into a map and delegates to it,
 * and any key that is missing falls back to the same defaults as the primary constructor. toJson
 * writes the same eight keys that the Map constructor reads, so a JSON round trip restores every
 * property. writeToParcel and CREATOR move the eight nested Parcelables in one fixed order, and
 * both sides must stay in step.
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
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * A modal dialog that is shown to the user to update the scanned items count.
 *
 * @property sheetColor A sheet color (background).
 * @property dividerColor A divider color.
 * @property modalOverlayColor A color of the modal overlay.
 * @property title A title element displayed at the top of a dialog.
 * @property info A description message that gives additional information to the user.
 * @property updateButton An update button configuration.
 * @property cancelButton A cancel button configuration.
 * @property clearTextButton An icon style for the button to clear the text in the input field.
 */
data class ManualCountEditDialog constructor(
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),
    var title: StyledText = StyledText(
        text = "Update count",
        color = GalleroColor("?sbColorOnSurface"),
    ),
    var info: StyledText = StyledText(
        text = "Adjust the number of items you scanned.",
        color = GalleroColor("?sbColorOnSurfaceVariant"),
    ),
    var updateButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Update",
        background = BackgroundStyle(
            GalleroColor("?sbColorPrimary"),
            GalleroColor("?sbColorPrimary"),
            1.0
        ),
        foreground = ForegroundStyle(
            false,
            GalleroColor("?sbColorOnPrimary"),
            false
        )
    ),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Cancel",
        background = BackgroundStyle(
            GalleroColor("#00000000"),
            GalleroColor("#00000000"),
            1.0
        ),
        foreground = ForegroundStyle(
            false,
            GalleroColor("?sbColorPrimary"),
            false
        )
    ),
    var clearTextButton: IconStyle = IconStyle(
        true,
        GalleroColor("?sbColorOnSurfaceVariant")
    )
) : Parcelable {
    /**
     * Builds the dialog from a loosely typed map, such as one parsed from JSON. A property is read
     * only when its key is present. An absent key gets the same default as the primary
     * constructor, and keys it does not know are ignored. A key that is present but holds null or
     * a value of the wrong type makes the cast throw. Colors must therefore be Strings, and nested
     * elements must be maps. For example, a map holding only "sheetColor" keeps that color and
     * takes the defaults for the other seven properties.
     */
    constructor(source: Map<String, Any?>) : this(
        sheetColor = if (source.containsKey("sheetColor"))
            GalleroColor(value = source["sheetColor"] as String)
        else
            GalleroColor("?sbColorSurface"),
        dividerColor = if (source.containsKey("dividerColor"))
            GalleroColor(value = source["dividerColor"] as String)
        else
            GalleroColor("?sbColorOutline"),
        modalOverlayColor = if (source.containsKey("modalOverlayColor"))
            GalleroColor(value = source["modalOverlayColor"] as String)
        else
            GalleroColor("?sbColorModalOverlay"),
        title = if (source.containsKey("title"))
            @Suppress("UNCHECKED_CAST")
            StyledText(source = source["title"] as Map<String, Any?>)
        else
            StyledText(
                text = "Update count",
                color = GalleroColor("?sbColorOnSurface"),
            ),
        info = if (source.containsKey("info"))
            @Suppress("UNCHECKED_CAST")
            StyledText(source = source["info"] as Map<String, Any?>)
        else
            StyledText(
                text = "Adjust the number of items you scanned.",
                color = GalleroColor("?sbColorOnSurfaceVariant"),
            ),
        updateButton = if (source.containsKey("updateButton"))
            @Suppress("UNCHECKED_CAST")
            ButtonConfiguration(source = source["updateButton"] as Map<String, Any?>)
        else
            ButtonConfiguration(
                visible = true,
                text = "Update",
                background = BackgroundStyle(
                    GalleroColor("?sbColorPrimary"),
                    GalleroColor("?sbColorPrimary"),
                    1.0
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnPrimary"),
                    false
                )
            ),
        cancelButton = if (source.containsKey("cancelButton"))
            @Suppress("UNCHECKED_CAST")
            ButtonConfiguration(source = source["cancelButton"] as Map<String, Any?>)
        else
            ButtonConfiguration(
                visible = true,
                text = "Cancel",
                background = BackgroundStyle(
                    GalleroColor("#00000000"),
                    GalleroColor("#00000000"),
                    1.0
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorPrimary"),
                    false
                )
            ),
        clearTextButton = if (source.containsKey("clearTextButton"))
            @Suppress("UNCHECKED_CAST")
            IconStyle(source["clearTextButton"] as Map<String, Any?>)
        else
            IconStyle(
                true,
                GalleroColor("?sbColorOnSurfaceVariant")
            )
    )

    /**
     * Turns the JSON object into a map and passes it to the Map constructor, so missing keys get
     * the same defaults there and wrongly typed values throw there.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes all eight properties under the keys the Map constructor reads, so passing the result
     * back through the JSON constructor gives an equal object. The config goes only to the nested
     * text, button and icon elements. The three colors are written by their own toJson, which
     * takes no argument.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val map = JSONObject()
        map.put("sheetColor", this.sheetColor.toJson())
        map.put("dividerColor", this.dividerColor.toJson())
        map.put("modalOverlayColor", this.modalOverlayColor.toJson())
        map.put("title", this.title.toJson(config))
        map.put("info", this.info.toJson(config))
        map.put("updateButton", this.updateButton.toJson(config))
        map.put("cancelButton", this.cancelButton.toJson(config))
        map.put("clearTextButton", this.clearTextButton.toJson(config))
        return map
    }

    /**
     * Returns a new instance that shares no top-level color object with this one: each color is
     * rebuilt from its value string. The text, button and icon elements come from their own
     * clone(), so how deep the copy goes depends on those methods.
     */
    fun clone(): ManualCountEditDialog = ManualCountEditDialog(
        sheetColor = GalleroColor(value = this.sheetColor.value),
        dividerColor = GalleroColor(value = this.dividerColor.value),
        modalOverlayColor = GalleroColor(value = this.modalOverlayColor.value),
        title = this.title.clone(),
        info = this.info.clone(),
        updateButton = this.updateButton.clone(),
        cancelButton = this.cancelButton.clone(),
        clearTextButton = this.clearTextButton.clone()
    )

    /**
     * Reports no special contents, such as file descriptors, in the parcelled data.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the eight properties as nested Parcelables in a fixed order. createFromParcel reads
     * them back by position, so adding, removing or reordering a property means changing both
     * methods together, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        writeParcelable(this@ManualCountEditDialog.sheetColor, flags)
        writeParcelable(this@ManualCountEditDialog.dividerColor, flags)
        writeParcelable(this@ManualCountEditDialog.modalOverlayColor, flags)
        writeParcelable(this@ManualCountEditDialog.title, flags)
        writeParcelable(this@ManualCountEditDialog.info, flags)
        writeParcelable(this@ManualCountEditDialog.updateButton, flags)
        writeParcelable(this@ManualCountEditDialog.cancelButton, flags)
        writeParcelable(this@ManualCountEditDialog.clearTextButton, flags)
    }

    companion object {
        /**
         * Gives Java callers a static factory for the all-defaults instance, the same as calling
         * the constructor with no arguments.
         */
        @JvmStatic
        fun default(): ManualCountEditDialog = ManualCountEditDialog()

        @JvmField
        val CREATOR: Parcelable.Creator<ManualCountEditDialog> =
            object : Parcelable.Creator<ManualCountEditDialog> {
                override fun createFromParcel(parcel: Parcel): ManualCountEditDialog =
                    parcel.run {
                        // Reads the properties in the same order writeToParcel wrote them. This
                        // class's class loader is passed so the nested Parcelable types can be
                        // resolved. Each !! throws if a slot holds null, which writeToParcel never
                        // produces because every property is non-null.
                        ManualCountEditDialog(
                            sheetColor = readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
                            dividerColor = readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
                            modalOverlayColor = readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
                            title = readParcelable<StyledText>(ManualCountEditDialog::class.java.classLoader)!!,
                            info = readParcelable<StyledText>(ManualCountEditDialog::class.java.classLoader)!!,
                            updateButton = readParcelable<ButtonConfiguration>(ManualCountEditDialog::class.java.classLoader)!!,
                            cancelButton = readParcelable<ButtonConfiguration>(ManualCountEditDialog::class.java.classLoader)!!,
                            clearTextButton = readParcelable<IconStyle>(ManualCountEditDialog::class.java.classLoader)!!
                        )
                    }

                // Creates the array the platform fills when it unparcels an array of dialogs.
                // Every entry starts as null until it is filled.
                override fun newArray(size: Int): Array<ManualCountEditDialog?> =
                    arrayOfNulls(size)
            }
    }
}
