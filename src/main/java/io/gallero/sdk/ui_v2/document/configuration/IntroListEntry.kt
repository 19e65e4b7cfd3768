/*
 * Holds one intro-list entry, an image and a styled text, and converts it to and from a key map or
 * JSON, a parcel, and a fresh copy. Map input reads the "image" and "text" keys and falls back to
 * defaults for a missing key, and toJson writes the same two keys back. Parcel writing and reading
 * must keep the same order: image first, then text.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * Configuration parameters for the entries in a list on the introduction screen of the Document Scanner.
 * @property image The type of image for the list entry.
 * @property text The text for the list entry.
 */
data class IntroListEntry (
    var image: IntroImage = NoIntroImage(),
    var text: StyledText = StyledText(
        text = "?cameraIntroDescription",
        color = GalleroColor("?sbColorOnSurface", false)
    )
) : Parcelable {
    constructor(source: Map<String, Any?>): this(imageFrom(source), textFrom(source))

    constructor(json: JSONObject): this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("image", image.toJson(config))
            put("text", text.toJson(config))
        }
    }

    /**
     * Builds a new entry from the clones of both parts, whereas the generated copy() would reuse
     * the same image and text objects.
     */
    fun clone(): IntroListEntry {
        return IntroListEntry(image.clone(), text.clone())
    }

    companion object {
        @JvmStatic
        fun default() = IntroListEntry()

        @JvmField
        val CREATOR: Parcelable.Creator<IntroListEntry> = object : Parcelable.Creator<IntroListEntry> {
            // Reads in the order writeToParcel writes, image then text; swapping either side
            // breaks the casts.
            override fun createFromParcel(parcel: Parcel) = IntroListEntry(
                image = parcel.readParcelable<Parcelable>(IntroListEntry::class.java.classLoader) as IntroImage,
                text = parcel.readParcelable<Parcelable>(IntroListEntry::class.java.classLoader) as StyledText
            )
            override fun newArray(size: Int): Array<IntroListEntry?> = arrayOfNulls(size)
        }

        private fun imageFrom(source: Map<String, Any?>): IntroImage =
            if (source.containsKey("image")) {
                // If the key is present but its value is null or not a map, the cast throws
                // instead of falling back.
                IntroImage(source["image"] as Map<String, Any?>)
            } else {
                NoIntroImage()
            }

        private fun textFrom(source: Map<String, Any?>) =
            if (source.containsKey("text")) {
                StyledText(source["text"] as Map<String, Any?>)
            } else {
                // This fallback repeats the constructor's default text, so change both together.
                StyledText(
                    text = "?cameraIntroDescription",
                    color = GalleroColor("?sbColorOnSurface", false)
                )
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(text, flags)
    }
}
