/*
 * Holds five text metadata fields for a PDF and converts them to and from a `JSONObject`, a `Map`
 * and an Android `Parcel`. The `Map` constructor reads each key only when present, casting its
 * value to `String`. When a key is absent it uses the same default as the primary constructor.
 * `writeToParcel` and `CREATOR` must use the same field order: author, creator, title, subject,
 * keywords.
 */
package io.gallero.pdf.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Metadata to include in the output PDF document.
 */
data class PdfAttributes(

        var author: String = "Created with Gallero SDK",
        var creator: String = "",
        var title: String = "",
        var subject: String = "",
        var keywords: String = ""

) : Parcelable {

    /**
     * Creates a new [PdfAttributes] from a [JSONObject].
     */
    constructor(json: JSONObject) : this(source = json.toMap())

    /**
     * Creates a new [PdfAttributes] instance with the values from the given [source] Map.
     */
    constructor(source: Map<String, Any?>) : this(
            author = if (source.containsKey("author")) { source["author"] as String } else { "Created with Gallero SDK" },
            creator = if (source.containsKey("creator")) { source["creator"] as String } else { "" },
            title = if (source.containsKey("title")) { source["title"] as String } else { "" },
            subject = if (source.containsKey("subject")) { source["subject"] as String } else { "" },
            keywords = if (source.containsKey("keywords")) { source["keywords"] as String } else { "" }
    )

    /**
     * Builds a new instance from the current five values, so reassigning a field on the copy
     * leaves the original unchanged.
     */
    fun clone() = PdfAttributes(author, creator, title, subject, keywords)

    /**
     * Serializes this [PdfAttributes] instance to a [JSONObject].
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject = JSONObject().apply {
        // All five keys are written even when empty. The `Map` constructor therefore reads back
        // the same values rather than the defaults.
        put("author", author)
        put("creator", creator)
        put("title", title)
        put("subject", subject)
        put("keywords", keywords)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in `createFromParcel`. Swapping two lines
     * would swap those fields after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(author)
            writeString(creator)
            writeString(title)
            writeString(subject)
            writeString(keywords)
        }
    }

    companion object {
        /**
         * Creates a new [PdfAttributes] with the default values.
         */
        @JvmStatic
        fun default_() = PdfAttributes()

        @JvmField val CREATOR = object : Parcelable.Creator<PdfAttributes> {
            // Reads the five strings in the order `writeToParcel` wrote them. Each `!!` throws if
            // the parcel yields a null string.
            override fun createFromParcel(parcel: Parcel) = PdfAttributes(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            // Returns an array of nulls of the requested size, as `Parcelable.Creator` requires.
            override fun newArray(size: Int) = arrayOfNulls<PdfAttributes?>(size)
        }
    }
}
