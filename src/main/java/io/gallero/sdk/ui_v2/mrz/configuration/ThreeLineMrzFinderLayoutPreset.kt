package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * The preconfigured mrz finder layout.
 */
@Parcelize
data class ThreeLineMrzFinderLayoutPreset(
  /**
   * The MRZ first line example to show user how it looks like.
   */
  var mrzTextLine1: String = "I<USA2342353464<<<<<<<<<<<<<<<",
  /**
   * The MRZ second line example to show user how it looks like.
   */
  var mrzTextLine2: String = "9602300M2904076USA<<<<<<<<<<<2",
  /**
   * The MRZ third line example to show user how it looks like.
   */
  var mrzTextLine3: String = "SMITH<<JACK<<<<<<<<<<<<<<<<<<<",
  /**
   * The aspect ratio of mrz finder.
   */
  val adjustedFinderAspectRatio: Double = 4.3125
) : MrzFinderLayoutPreset(), Parcelable {
  companion object {
    @JvmStatic fun default() = ThreeLineMrzFinderLayoutPreset()
  }

  /**
   * Each key is optional and falls back to the same default as the primary constructor; a present
   * key with a wrong type fails the cast.
   */
  constructor(source: Map<String, Any>) : this(
    // check if key exist: it's an optional properties
    mrzTextLine1 = if ("mrzTextLine1" in source) source["mrzTextLine1"] as String else "I<USA2342353464<<<<<<<<<<<<<<<",
    mrzTextLine2 = if ("mrzTextLine2" in source) source["mrzTextLine2"] as String else "9602300M2904076USA<<<<<<<<<<<2",
    mrzTextLine3 = if ("mrzTextLine3" in source) source["mrzTextLine3"] as String else "SMITH<<JACK<<<<<<<<<<<<<<<<<<<",
    adjustedFinderAspectRatio = if ("adjustedFinderAspectRatio" in source) (source["adjustedFinderAspectRatio"] as Number).toDouble() else 4.3125
  )

  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  @IgnoredOnParcel
  override val _type: String = "ThreeLineMRZFinderLayoutPreset"

  override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
    put("_type", "ThreeLineMRZFinderLayoutPreset")
    put("mrzTextLine1", mrzTextLine1)
    put("mrzTextLine2", mrzTextLine2)
    put("mrzTextLine3", mrzTextLine3)
    put("adjustedFinderAspectRatio", adjustedFinderAspectRatio)
  }

  /**
   * All fields are immutable strings or a double, so copying the values gives an independent
   * instance.
   */
  override fun clone(): ThreeLineMrzFinderLayoutPreset {
    return ThreeLineMrzFinderLayoutPreset(
      mrzTextLine1 = mrzTextLine1,
      mrzTextLine2 = mrzTextLine2,
      mrzTextLine3 = mrzTextLine3,
      adjustedFinderAspectRatio = adjustedFinderAspectRatio
    )
  }
}
