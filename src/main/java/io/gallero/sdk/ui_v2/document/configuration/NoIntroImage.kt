/*
 * The IntroImage variant with no fields, told apart from other variants only by its type tag.
 * Every way of making one, whether from a map, JSON, a parcel, clone or default, ends in the
 * no-argument constructor. Its parcel form is a single int that the Creator reads back and
 * discards.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/** The introduction shows no image. */
public class NoIntroImage() : IntroImage(), Parcelable {

    /**
     * This is the same string that toJson puts under "_type", and the two must agree.
     */
    public override val _type: kotlin.String
        get() = "NoIntroImage"

    public override fun clone(): NoIntroImage = NoIntroImage()

    /**
     * The map is ignored since the type has no fields, so any content, including an empty map,
     * yields the same instance.
     */
    public constructor(source: Map<String, Any?>) : this()

    /**
     * toMap still runs, but the map constructor discards its result.
     */
    public constructor(json: JSONObject) : this(toMap(json))

    /**
     * JvmSynthetic makes this override invisible to Java source code.
     */
    @JvmSynthetic
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // Only the type tag is written, which is enough to restore this field-less type.
        put("_type", "NoIntroImage")
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // A placeholder int is written so the parcel is not empty; createFromParcel must consume it
      // to keep the read position aligned.
      dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<NoIntroImage> {

      override fun createFromParcel(parcel: Parcel): NoIntroImage {
        // The value is discarded, but reading it keeps this Creator in step with writeToParcel's
        // single int.
        parcel.readInt()
        return NoIntroImage()
      }

      override fun newArray(size: Int): Array<NoIntroImage?> = arrayOfNulls<NoIntroImage?>(size)
    }

    public companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<NoIntroImage> = Creator()

      @JvmStatic
      public fun default(): NoIntroImage = NoIntroImage()
    }
}
