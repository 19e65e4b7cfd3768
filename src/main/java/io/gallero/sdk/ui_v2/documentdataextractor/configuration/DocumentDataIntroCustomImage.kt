/*
 * Describes an intro-screen image given by a URI string and converts it between object, map and
 * JSON forms. The JSONObject constructor turns the JSON into a map and delegates to the map
 * constructor; toJson writes "uri" together with a "_type" tag equal to the _type property.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A custom image, given by its URI, to be displayed on the intro screen.
 */
@Parcelize
public data class DocumentDataIntroCustomImage public constructor(
    public final var uri: String,
) : DocumentDataExtractorIntroImage(), Parcelable {
    @IgnoredOnParcel
    public override val _type: String = "DocumentDataIntroCustomImage"

    /**
     * Throws if "uri" is missing, via getValue, or is not a String; any other key is ignored.
     */
    public constructor(source: Map<String, Any?>) : this(
        uri = source.getValue("uri") as String,
    )
    public constructor(json: JSONObject) : this(
        source = json.toMap()
    )

    @Suppress("UNUSED_PARAMETER")
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().let {
        it.put("_type", "DocumentDataIntroCustomImage")
        it.put("uri", this.uri)
        it
    }

    override fun clone(): DocumentDataIntroCustomImage {
        return DocumentDataIntroCustomImage(uri = this.uri)
    }

    override fun describeContents(): Int {
        return 0
    }
}
