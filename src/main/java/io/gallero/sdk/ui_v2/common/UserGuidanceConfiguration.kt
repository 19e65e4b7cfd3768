/*
 * Holds whether user guidance is shown and how its title and background are styled, and moves that
 * setting between a Parcel, JSON and a key-value map. Each key missing from the map gets the same
 * default as the primary constructor, and the JSON constructor converts to a map and takes that
 * same path.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

data class UserGuidanceConfiguration(
    var visible: Boolean = true,
    var title: StyledText = StyledText(color = GalleroColor("?sbColorOnPrimary", false)),
    var background: BackgroundStyle = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("?sbColorSurfaceLow", false))
    ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes visible as 1 or 0, then lets title and background append their own fields;
     * createFromParcel reads them back in exactly this order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (visible) 1 else 0)
        title.writeToParcel(dest, flags)
        background.writeToParcel(dest, flags)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("visible", visible)
            put("title", title.toJson(config))
            put("background", background.toJson(config))

        }
    }

    /**
     * A data class copy is shallow and would share the title and background objects with this
     * instance, so both are cloned too.
     */
    fun clone(): UserGuidanceConfiguration {
        return copy(
            title = title.clone(),
            background = background.clone(),
        )
    }

    /**
     * A key that is present must hold the right type: a null or non-Boolean "visible", or a
     * "title" or "background" that is not a map, throws on the cast instead of taking the default.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(
            color = GalleroColor(
                "?sbColorOnPrimary", false
            )
        ),
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(
            GalleroColor(
                "#00000000", false
            ), GalleroColor(
                "?sbColorSurfaceLow", false
            )
        )

    )

    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserGuidanceConfiguration> {
            override fun createFromParcel(source: Parcel): UserGuidanceConfiguration {
                return UserGuidanceConfiguration(
                    source.readInt() != 0,
                    title = StyledText.CREATOR.createFromParcel(source),
                    background = BackgroundStyle.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<UserGuidanceConfiguration?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = UserGuidanceConfiguration()
    }
}
