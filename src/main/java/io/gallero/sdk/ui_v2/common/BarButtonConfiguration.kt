package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

/**
 * Configuration for the buttons displayed in a top bar or bottom bar.
 *
 * @property visible Controls whether the button is visible. Defaults to `true`.
 * @property title Text style of the button title. Defaults to `StyledText()`.
 * @property accessibilityDescription Accessibility description spoken by screen reader accessibility features. Defaults to `""`.
 * @property background Background style of the button. Defaults to `BackgroundStyle()`.
 * @property icon Icon style of the button. Defaults to `IconStyle()`.
 */
public data class BarButtonConfiguration(
    var visible: Boolean = true,
    var title: StyledText = StyledText(),
    var accessibilityDescription: String = "",
    var background: BackgroundStyle = BackgroundStyle(),
    var icon: IconStyle = IconStyle(),
) : Parcelable {
    /** Creates the configuration from a map; missing keys keep their defaults. */
    public constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(),
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "",
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(),
        icon = if (source.containsKey("icon")) IconStyle(source["icon"] as Map<String, Any?>) else IconStyle(),
    )
    /** Creates the configuration from a JSON object. */
    public constructor(json: JSONObject) : this(source = json.toMap())

    /** Serializes the configuration to a JSON object. */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Keys match those read by the map constructor, so a JSON round trip restores every field;
        // nested styles are serialized with the same config.
        put("visible", this@BarButtonConfiguration.visible)
        put("title", this@BarButtonConfiguration.title.toJson(config))
        put("accessibilityDescription", this@BarButtonConfiguration.accessibilityDescription)
        put("background", this@BarButtonConfiguration.background.toJson(config))
        put("icon", this@BarButtonConfiguration.icon.toJson(config))
    }

    /** Creates a deep copy of this configuration. */
    public fun clone(): BarButtonConfiguration = BarButtonConfiguration(
        visible = this.visible,
        title = this.title.clone(),
        accessibilityDescription = this.accessibilityDescription,
        background = this.background.clone(),
        icon = this.icon.clone(),
    )

    override fun describeContents(): Int = 0
    /**
     * Field order here must match the read order in createFromParcel exactly, since a parcel has
     * no keys; reordering or adding a field on one side only corrupts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean write used here, so visible is stored as an int: 1 for true, 0 for
        // false.
        out.writeInt(if (this.visible) 1 else 0)
        this.title.writeToParcel(out, flags)
        // The string written here is read back with a non-null assertion, so the value stays
        // non-null to keep that read from throwing.
        out.writeString(this.accessibilityDescription)
        this.background.writeToParcel(out, flags)
        this.icon.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BarButtonConfiguration> =
            object : Parcelable.Creator<BarButtonConfiguration> {
                // Reads fields in the same order writeToParcel wrote them; any nonzero int counts
                // as visible.
                override fun createFromParcel(parcel: Parcel): BarButtonConfiguration = BarButtonConfiguration(
                    visible = parcel.readInt() != 0,
                    title = StyledText.CREATOR.createFromParcel(parcel),
                    accessibilityDescription = parcel.readString()!!,
                    background = BackgroundStyle.CREATOR.createFromParcel(parcel),
                    icon = IconStyle.CREATOR.createFromParcel(parcel),
                )
                override fun newArray(size: Int): Array<BarButtonConfiguration?> =
                    arrayOfNulls(size)
            }

        /** Returns a configuration with all default values. */
        @JvmStatic
        public fun default(): BarButtonConfiguration = BarButtonConfiguration()
    }
}
