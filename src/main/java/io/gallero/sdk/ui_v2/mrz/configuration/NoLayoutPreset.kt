/*
 * A finder layout preset with no settings, identified only by its type tag; every constructor
 * builds the same empty instance, and its JSON holds just that tag.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * The preconfigured mrz finder layout with the same height of the mrz finder and screen height.
 */
@Parcelize
class NoLayoutPreset() : MrzFinderLayoutPreset(), Parcelable {
  companion object {
    @JvmStatic fun default() = NoLayoutPreset()
  }

  /**
   * Map contents are ignored, so the JSON constructor only has to parse its input.
   */
  constructor(source: Map<String, Any>) : this()

  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  @IgnoredOnParcel
  override val _type: String = "NoLayoutPreset"

  override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
    put("_type", "NoLayoutPreset")
  }

  override fun clone(): NoLayoutPreset {
    return NoLayoutPreset(
    )
  }
}
