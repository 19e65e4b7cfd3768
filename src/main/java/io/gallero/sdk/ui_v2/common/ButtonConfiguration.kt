package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

/**
 * Configuration for the button displayed in the top bar or bottom bar.
 *
 * @property visible Controls whether the button is visible. Defaults to `true`.
 * @property text Text displayed on the button. Defaults to `""`.
 * @property accessibilityDescription Accessibility description spoken by screen reader accessibility
 * features. Defaults to `""`.
 * @property background Background style of the button. Defaults to `BackgroundStyle()`.
 * @property foreground Foreground style of the button. Defaults to `ForegroundStyle()`.
 */
public data class ButtonConfiguration(
    var visible: Boolean = true,
    var text: String = "",
    var accessibilityDescription: String = "",
    var background: BackgroundStyle = BackgroundStyle(),
    var foreground: ForegroundStyle = ForegroundStyle(),
) : Parcelable {
    /** Creates the configuration from a map; missing keys keep their defaults. */
    public constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        text = if (source.containsKey("text")) source["text"] as String else "",
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "",
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(),
        foreground = if (source.containsKey("foreground")) ForegroundStyle(source["foreground"] as Map<String, Any?>) else ForegroundStyle(),
    )
    /** Creates the configuration from a JSON object. */
    public constructor(json: JSONObject) : this(source = json.toMap())

    /** Serializes the configuration to a JSON object. */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Keys match those the map constructor reads, so toJson followed by the JSON constructor
        // restores every field.
        put("visible", this@ButtonConfiguration.visible)
        put("text", this@ButtonConfiguration.text)
        put("accessibilityDescription", this@ButtonConfiguration.accessibilityDescription)
        put("background", this@ButtonConfiguration.background.toJson(config))
        put("foreground", this@ButtonConfiguration.foreground.toJson(config))
    }

    /** Creates a deep copy of this configuration. */
    public fun clone(): ButtonConfiguration = ButtonConfiguration(
        visible = this.visible,
        text = this.text,
        accessibilityDescription = this.accessibilityDescription,
        background = this.background.clone(),
        foreground = this.foreground.clone(),
    )

    override fun describeContents(): Int = 0
    /**
     * Field order here must match createFromParcel exactly: visible, text,
     * accessibilityDescription, background, foreground. Changing one side alone misreads
     * everything after the change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // visible is written as an int, 1 for true and 0 for false, and read back as true for any
        // nonzero value.
        out.writeInt(if (this.visible) 1 else 0)
        // text and accessibilityDescription are read back with non-null assertions, so both are
        // kept non-null to keep the read from throwing.
        out.writeString(this.text)
        out.writeString(this.accessibilityDescription)
        this.background.writeToParcel(out, flags)
        this.foreground.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ButtonConfiguration> =
            object : Parcelable.Creator<ButtonConfiguration> {
                // Reads in the order writeToParcel wrote; nested styles consume their own bytes
                // from the same parcel in sequence.
                override fun createFromParcel(parcel: Parcel): ButtonConfiguration = ButtonConfiguration(
                    visible = parcel.readInt() != 0,
                    text = parcel.readString()!!,
                    accessibilityDescription = parcel.readString()!!,
                    background = BackgroundStyle.CREATOR.createFromParcel(parcel),
                    foreground = ForegroundStyle.CREATOR.createFromParcel(parcel),
                )
                override fun newArray(size: Int): Array<ButtonConfiguration?> =
                    arrayOfNulls(size)
            }

        /** Returns a configuration with all default values. */
        @JvmStatic
        public fun default(): ButtonConfiguration = ButtonConfiguration()
    }
}
