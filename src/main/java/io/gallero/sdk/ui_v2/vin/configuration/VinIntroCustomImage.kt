package io.gallero.sdk.ui_v2.vin.configuration

import androidx.compose.runtime.Stable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Intro image configuration that let you set your own custom image that should be shown in the help/intro screen.
 */
@Stable
@Parcelize
data class VinIntroCustomImage(
    /**
     * The URI of the custom image to be displayed in the help dialog.
     * The URI should be obtained from an image resource that can be loaded properly: E.g.,
     * ```
     * val yourImageURI: Uri? = Uri.parse("content://your-providers-authority/your-image")
     * VinIntroCustomImage(
     *      uri = yourImageUri.toString()
     * )
     * ```
     */
    var uri: String,
) : VinScannerIntroImage() {

    /**
     * Requires a "uri" entry holding a String; getValue throws NoSuchElementException when the key
     * is absent, and the cast throws ClassCastException for any other value type.
     */
    constructor(source: Map<String, Any>) : this(uri = source.getValue("uri") as String)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Kept out of the parcel because every instance carries the same constant, so it needs no
     * restoring.
     */
    @IgnoredOnParcel
    override val _type: String = "VINIntroCustomImage"

    /**
     * The data class copy is shallow, which is enough since the only field is an immutable String.
     */
    override fun clone(): VinIntroCustomImage =
        copy()

    /**
     * @suppress
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // Written by hand and must match the "VINIntroCustomImage" key the companion factory
        // switches on, or the JSON will not read back.
        json.put("_type", "VINIntroCustomImage")
        json.put("uri", uri)
        return json
    }

}
