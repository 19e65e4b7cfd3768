/*
 * Holds an intro image given by a single uri string, and converts it to and from a map, a
 * JSONObject and a Parcel. Its JSON output carries a "_type" tag next to the uri.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class CustomImage(

    public var uri: kotlin.String

) : IntroImage(), Parcelable {

    public override val _type: kotlin.String
        get() = "CustomImage"

    public override fun clone(): CustomImage = CustomImage(
        uri
    )
    /**
     * The uri key is required: getValue throws if the key is absent, and the cast fails if the
     * value is null or not a string.
     */
    public constructor(source: Map<String, Any?>) : this(
      source.getValue("uri") as kotlin.String
    )

    public constructor(json: JSONObject) : this(toMap(json))

    @JvmSynthetic
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", "CustomImage")
        put("uri", uri)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(uri)

    }

    class Creator : Parcelable.Creator<CustomImage> {
      /**
       * Reads back the one string that writeToParcel writes.
       */
      override fun createFromParcel(parcel: Parcel) = CustomImage(
          parcel.readString()!!
      )

      override fun newArray(size: Int): Array<CustomImage?> = arrayOfNulls<CustomImage?>(size)
    }

    public companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<CustomImage> = Creator()
    }
}
