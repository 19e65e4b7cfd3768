/*
 * Holds the settings for the camera's introduction screen: its colors, whether it opens by itself,
 * the done button, the title and subtitle, and the list of entries. Every property has a default,
 * and the Map constructor uses the same defaults for missing keys. The JSON constructor turns the
 * object into a map and passes it to the Map constructor, while toJson writes the same keys back
 * out. writeToParcel and CREATOR must handle the fields in the same order, and clone builds a
 * separate instance.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * The property order is also the positional order used by both parcel methods, so adding or
 * reordering a property means changing writeToParcel and createFromParcel together.
 */
data class IntroductionScreenConfiguration(
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var showAutomatically: Boolean = false,
    var topBarDoneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?cameraIntroDoneButton",
        accessibilityDescription = "?accessibilityDescriptionCameraIntroDoneButton",
        background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 0.0),
        foreground = ForegroundStyle(true, GalleroColor("?sbColorPrimary"), false)
    ),
    var title: StyledText = StyledText(text = "?cameraIntroTitle", color = GalleroColor("?sbColorOnSurface")),
    var subtitle: StyledText = StyledText(text = "?cameraIntroSubtitle", color = GalleroColor("?sbColorOnSurface")),
    var items: List<IntroListEntry> =
        listOf(
            IntroListEntry(image = DocumentIntroImage(), text = StyledText(text = "?cameraIntroItem1", color = GalleroColor("?sbColorOnSurface"))),
            IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem2", color = GalleroColor("?sbColorOnSurface"))),
            IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem3", color = GalleroColor("?sbColorOnSurface"))),
            IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem4", color = GalleroColor("?sbColorOnSurface"))),
        )
): Parcelable {
    companion object {
        @JvmStatic
        fun default() = IntroductionScreenConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<IntroductionScreenConfiguration?> =
            object : Parcelable.Creator<IntroductionScreenConfiguration?> {
                override fun createFromParcel(`in`: Parcel): IntroductionScreenConfiguration {
                    // Reads the values back in the order writeToParcel wrote them. The boolean is
                    // stored as an int, so any nonzero value means true. The list is a count
                    // followed by that many entries. A null nested parcelable fails on the !!
                    // check.
                    return IntroductionScreenConfiguration(
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        `in`.readInt() != 0,
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        `in`.readParcelable(IntroductionScreenConfiguration::class.java.classLoader)!!,
                        List(`in`.readInt()) { IntroListEntry.CREATOR.createFromParcel(`in`)!! },
                    )
                }

                // Returns an array of nulls of the requested size, as the Parcelable.Creator
                // contract expects.
                override fun newArray(size: Int): Array<IntroductionScreenConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
    // 0 means the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(backgroundColor, flags)
        dest.writeParcelable(dividerColor, flags)
        dest.writeParcelable(handlerColor, flags)
        // Parcel has no boolean write used here, so the value is stored as 1 or 0.
        // createFromParcel reads it back as readInt() != 0.
        dest.writeInt(if(showAutomatically) 1 else 0)
        dest.writeParcelable(topBarDoneButton, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        // Entries are written back to back after their count, without null markers
        dest.writeInt(items.size)
        // Each entry writes itself directly rather than through writeParcelable, which is why
        // createFromParcel reads entries through IntroListEntry.CREATOR instead of readParcelable.
        // For example, with two items the parcel holds the int 2 followed by two entry bodies.
        items.forEach { it.writeToParcel(dest, flags) }
    }

    // Only a key that is missing falls back to its default. A key that is present but has a null
    // or wrongly typed value makes the cast throw. A present but empty "items" list stays empty
    // rather than getting the four default entries.
    @Suppress("UNCHECKED_CAST")
    constructor (source: Map<String, Any?>): this(
        GalleroColor(
            if(source.containsKey("backgroundColor")) source["backgroundColor"] as String
            else "?sbColorSurface"
        ),
        GalleroColor(
            if(source.containsKey("dividerColor")) source["dividerColor"] as String
            else "?sbColorOutline"
        ),
        GalleroColor(
            if(source.containsKey("handlerColor")) source["handlerColor"] as String
            else "?sbColorOutline"
        ),
        if(source.containsKey("showAutomatically")) source["showAutomatically"] as Boolean
            else false,
        if(source.containsKey("topBarDoneButton")) ButtonConfiguration(source["topBarDoneButton"] as Map<String, Any?>)
        else ButtonConfiguration(
                text = "?cameraIntroDoneButton",
                accessibilityDescription = "?accessibilityDescriptionCameraIntroDoneButton",
                background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 0.0),
                foreground = ForegroundStyle(true, GalleroColor("?sbColorPrimary"), false)
            ),
        if(source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>)
            else StyledText(text = "?cameraIntroTitle", color = GalleroColor("?sbColorOnSurface")),
        if(source.containsKey("subtitle")) StyledText(source["subtitle"] as Map<String, Any?>)
            else StyledText(text = "?cameraIntroSubtitle", color = GalleroColor("?sbColorOnSurface")),
        if(source.containsKey("items")) (source["items"] as List<Map<String, Any?>>).map{ IntroListEntry(it) }.toList()
            else listOf(
                IntroListEntry(image = DocumentIntroImage(), text = StyledText(text = "?cameraIntroItem1", color = GalleroColor("?sbColorOnSurface"))),
                IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem2", color = GalleroColor("?sbColorOnSurface"))),
                IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem3", color = GalleroColor("?sbColorOnSurface"))),
                IntroListEntry(image = NoIntroImage(), text = StyledText(text = "?cameraIntroItem4", color = GalleroColor("?sbColorOnSurface"))),
            )
        )

    // Missing JSON keys get the same defaults as in the Map constructor.
    constructor(json: JSONObject): this(
        source = json.toMap()
    )

    // config is passed on to the button, the texts and the entries. Colors are written with their
    // own toJson, which takes no config.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("backgroundColor", backgroundColor.toJson())
        put("dividerColor", dividerColor.toJson())
        put("handlerColor", handlerColor.toJson())
        put("showAutomatically", showAutomatically)
        put("topBarDoneButton", topBarDoneButton.toJson(config))
        put("title", title.toJson(config))
        put("subtitle", subtitle.toJson(config))
        // The fold collects one JSONObject per entry in list order, so an empty list produces an
        // empty JSON array.
        put("items", JSONArray(
            items.foldIndexed(ArrayList<JSONObject>()) { _: Int, acc: ArrayList<JSONObject>, item: IntroListEntry? ->
                acc.apply {
                    // The !! check cannot fail because items holds non-null entries.
                    add(item!!.toJson(config))
                }
            }
        ))
    }

    // Creates a new list and new color objects from each color's value, and nested objects come
    // from their own clone(). Replacing an entry in the copy's list leaves the original's list
    // unchanged.
    fun clone() = IntroductionScreenConfiguration(
        backgroundColor = GalleroColor(backgroundColor.value),
        dividerColor = GalleroColor(dividerColor.value),
        handlerColor = GalleroColor(handlerColor.value),
        showAutomatically = showAutomatically,
        topBarDoneButton = topBarDoneButton.clone(),
        title = title.clone(),
        subtitle = subtitle.clone(),
        items = items.map{ it.clone() }
    )
}
