/*
 * Represents the intro-image variant that shows no image, a data-free subtype of
 * CheckScannerIntroImage. It serializes to JSON as only its _type tag, ignores its map input when
 * built from JSON, and parcels as one placeholder int.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

public class CheckNoImage() : CheckScannerIntroImage(), Parcelable {
    public override val _type: String = "CheckNoImage"

    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", "CheckNoImage")
    }

    public constructor(json: JSONObject) : this(json.toMap())

    public constructor(source: Map<String, Any?>) : this()

    public override fun clone(): CheckNoImage = CheckNoImage()

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    public class Creator : Parcelable.Creator<CheckNoImage> {
        public override fun createFromParcel(parcel: Parcel): CheckNoImage {
            // Consumes the placeholder int written by writeToParcel; skipping this read would
            // shift every value read after it from the same parcel.
            parcel.readInt()
            return CheckNoImage()
        }

        public override fun newArray(size: Int): Array<CheckNoImage?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CheckNoImage> = Creator()

        @JvmStatic
        public fun default(): CheckNoImage = CheckNoImage()
    }
}
