package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

// No properties.
// @sampleJSON:
// {}
class IdCardIntroImage internal constructor() : IntroImage(), Parcelable {

    /**
     * This tag must equal the string IntroImage's factory matches on, or serialized output cannot
     * be read back.
     */
    override val _type: String = "IdCardIntroImage"

    // region Deserialization

    /**
     * Deserializes a [IdCardIntroImage].
     * @param source map with the deserialized JSON document
     */
    constructor(source: Map<String, Any?>) : this()

    /**
     * Deserializes a [IdCardIntroImage].
     *
     * @param json [JSONObject] with the deserialized JSON document
     */
    constructor(json: JSONObject) : this(json.toMap())

    // endregion
    // region Serialization

    /**
     * Serializes this [IdCardIntroImage] to a JSON object.
     *
     * @param config optional configuration for the serialization
     * @return JSON object
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // Only the type tag is serialized because the class has no properties; the tag alone
        // selects this subclass on deserialization.
        val json = JSONObject()
        json.put("_type", _type)
        return json
    }

    // endregion
    // region Cloning

    override fun clone(): IdCardIntroImage = IdCardIntroImage()

    // endregion
    // region Parcelable

    override fun describeContents(): Int = 0

    /**
     * A placeholder int is written so the parcel entry is not empty; createFromParcel must consume
     * exactly this one int to keep any following fields aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        /**
         * Creates a [IdCardIntroImage] with default options.
         */
        @JvmStatic
        fun default(): IdCardIntroImage = IdCardIntroImage()

        @JvmField
        val CREATOR: Parcelable.Creator<IdCardIntroImage> =
            object : Parcelable.Creator<IdCardIntroImage> {
                // The int is read and discarded only to advance past the value writeToParcel
                // wrote.
                override fun createFromParcel(parcel: Parcel): IdCardIntroImage {
                    parcel.readInt()
                    return IdCardIntroImage()
                }

                override fun newArray(size: Int): Array<IdCardIntroImage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // endregion
}
