/*
 * Represents the default intro image variant of CheckScannerIntroImage, which carries no data of
 * its own. Its JSON output holds only the _type tag, the Map constructor ignores its input, and
 * the parcel form is one placeholder int that the Creator reads back and discards.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

public class CheckIntroDefaultImage() : CheckScannerIntroImage(), Parcelable {
    public override val _type: String = "CheckIntroDefaultImage"

    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", "CheckIntroDefaultImage")
    }

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * Any map, including an empty one, gives the same result as the no-argument constructor.
     */
    public constructor(source: Map<String, Any?>) : this()

    public override fun clone(): CheckIntroDefaultImage = CheckIntroDefaultImage()

    public override fun describeContents(): Int = 0

    /**
     * Writes a single placeholder int, so createFromParcel must consume exactly one int to keep
     * any data after it in the same parcel aligned.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    public class Creator : Parcelable.Creator<CheckIntroDefaultImage> {
        public override fun createFromParcel(parcel: Parcel): CheckIntroDefaultImage {
            parcel.readInt()
            return CheckIntroDefaultImage()
        }

        public override fun newArray(size: Int): Array<CheckIntroDefaultImage?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CheckIntroDefaultImage> = Creator()

        @JvmStatic
        public fun default(): CheckIntroDefaultImage = CheckIntroDefaultImage()
    }
}
