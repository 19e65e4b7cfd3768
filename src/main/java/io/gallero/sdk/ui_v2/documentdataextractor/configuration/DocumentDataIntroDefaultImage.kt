/*
 * Stands for the intro screen's default image; it holds no data, so instances carry no
 * distinguishing state. The map and JSONObject constructors accept input but read nothing from it,
 * and toJson writes only the "_type" tag, matching the _type property.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
public class DocumentDataIntroDefaultImage public constructor() : DocumentDataExtractorIntroImage(), Parcelable {
    public companion object {
        @JvmStatic
        public fun default(): DocumentDataIntroDefaultImage {
            return DocumentDataIntroDefaultImage()
        }

    }

    @IgnoredOnParcel
    public override val _type: String = "DocumentDataIntroDefaultImage"

    /**
     * The map is not read, so an empty or unrelated map still yields a default image.
     */
    public constructor(source: Map<String, Any?>) : this()
    public constructor(json: JSONObject) : this(
        source = json.toMap()
    )

    @Suppress("UNUSED_PARAMETER")
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().let {
        it.put("_type", "DocumentDataIntroDefaultImage")
        it
    }

    override fun clone(): DocumentDataIntroDefaultImage {
        return DocumentDataIntroDefaultImage()
    }

    override fun describeContents(): Int {
        return 0
    }
}
