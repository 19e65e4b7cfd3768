/*
 * Represents an intro image loaded from a caller-supplied URI, as one variant of
 * CheckScannerIntroImage. It round-trips through JSON via toJson and the JSONObject or Map
 * constructors, and through a Parcel, where only the uri string is written and read back.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import org.json.JSONObject

public data class CheckIntroCustomImage(
    /**
     * The URI to load the picture.
     */
    public var uri: String
) : CheckScannerIntroImage(), Parcelable {
    public override val _type: String = "CheckIntroCustomImage"

    /**
     * The config argument is not used here, and the emitted _type literal is the same as the _type
     * property.
     */
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", "CheckIntroCustomImage")
        put("uri", uri)
    }

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * getValue throws NoSuchElementException when "uri" is absent, and the cast throws when the
     * value is null or not a String.
     */
    public constructor(source: Map<String, Any?>) : this(
        uri = source.getValue("uri") as String
    )

    public override fun clone(): CheckIntroCustomImage = CheckIntroCustomImage(
        uri = uri
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
    }

    public class Creator : Parcelable.Creator<CheckIntroCustomImage> {
        /**
         * Reads back the single string that writeToParcel wrote, and the !! throws if a null
         * string is read.
         */
        public override fun createFromParcel(parcel: Parcel): CheckIntroCustomImage =
                CheckIntroCustomImage(uri = parcel.readString()!!)

        public override fun newArray(size: Int): Array<CheckIntroCustomImage?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CheckIntroCustomImage> = Creator()
    }
}
