/*
 * Describes a scanning screen's top bar: its title, whether it shows, the status bar mode, the
 * background colour and the cancel button. The map constructor starts each field at its default
 * and replaces it only when the key exists; the nested title and button are read as maps by their
 * own constructors. toJson writes all five keys, and clone rebuilds the colour and clones the
 * nested configurations. writeToParcel and CREATOR must keep one field order, with enums stored by
 * name.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The top bar of a scanning screen.
 *
 * @property title The title. Defaults to an empty StyledText.
 * @property mode How the bar is shown. Defaults to SOLID.
 * @property statusBarMode How the status bar is shown. Defaults to DARK.
 * @property backgroundColor The bar's background. Defaults to "?sbColorPrimary".
 * @property cancelButton The cancel button. Defaults to ButtonConfiguration().
 */
data class TopBarConfiguration(
    var title: StyledText = StyledText(),
    var mode: TopBarMode = TopBarMode.SOLID,
    var statusBarMode: StatusBarMode = StatusBarMode.DARK,
    var backgroundColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(),
        mode = if (source.containsKey("mode")) TopBarMode.fromJson(source["mode"] as String) else TopBarMode.SOLID,
        statusBarMode = if (source.containsKey("statusBarMode")) StatusBarMode.fromJson(source["statusBarMode"] as String) else StatusBarMode.DARK,
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String) else GalleroColor("?sbColorPrimary"),
        cancelButton = if (source.containsKey("cancelButton")) ButtonConfiguration(source["cancelButton"] as Map<String, Any?>) else ButtonConfiguration(),
    )

    /**
     * Converts with toMap first; the map constructor's casts then fail on a present key holding
     * null or a value of another type.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is passed to the nested title and cancel button; the enums and the colour write plain
     * strings.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("title", title.toJson(config))
        put("mode", mode.toJson())
        put("statusBarMode", statusBarMode.toJson())
        put("backgroundColor", backgroundColor.toJson())
        put("cancelButton", cancelButton.toJson(config))
    }

    /**
     * Enums are shared because their constants are fixed; title and cancelButton use their own
     * clone methods.
     */
    fun clone(): TopBarConfiguration =
        TopBarConfiguration(title.clone(), mode, statusBarMode, GalleroColor(backgroundColor.value, backgroundColor.isResource), cancelButton.clone())

    override fun describeContents(): Int = 0

    /**
     * Mirrors createFromParcel: title, mode name, status bar name, colour, button. Changing one
     * without the other misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeString(mode.name)
        dest.writeString(statusBarMode.name)
        backgroundColor.writeToParcel(dest, flags)
        cancelButton.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopBarConfiguration> {
            override fun createFromParcel(source: Parcel): TopBarConfiguration = TopBarConfiguration(
                StyledText.CREATOR.createFromParcel(source),
                TopBarMode.valueOf(source.readString()!!),
                StatusBarMode.valueOf(source.readString()!!),
                GalleroColor.CREATOR.createFromParcel(source),
                ButtonConfiguration.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<TopBarConfiguration?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = TopBarConfiguration()
    }
}
