/*
 * Holds the settings for the seven buttons of a camera bottom bar: import, auto and manual
 * snapping mode, shutter, torch on, torch off and preview. Instances come from the default-valued
 * primary constructor, from a map or JSONObject, or from a Parcel. In a map or JSONObject, each
 * missing key falls back to the same defaults as the primary constructor. toJson writes the same
 * seven keys the map constructor reads, so a round trip keeps every button. clone copies each
 * button through its own clone, and writeToParcel and Creator.createFromParcel must handle the
 * fields in one shared order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * Camera Bottom Bar Configuration.
 */
data class CameraBottomBar(
    /**
     * Import Button configuration.
     */
    var importButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            visible = false,
            text = "?cameraImportButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraImportButton",
    ),

    /**
     * The button configuration of auto snapping mode entry.
     */
    var autoSnappingModeButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            visible = false,
            text = "?cameraAutoSnapButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraAutoSnapButton",
    ),

    /**
     * The button configuration of manual snapping mode entry.
     */
    var manualSnappingModeButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            visible = false,
            text = "?cameraManualSnapButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraManualSnapButton",
    ),

    /**
     * Shutter Button configuration.
     */
    var shutterButton: ShutterButton = ShutterButton(
        accessibilityDescription = "?accessibilityDescriptionCameraShutterButton"
    ),

    /**
     * Torch On Button configuration.
     */
    var torchOnButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            visible = false,
            text = "?cameraTorchOnButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraTorchOnButton",
    ),

    /**
     * Torch Off Button configuration.
     */
    var torchOffButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            visible = false,
            text = "?cameraTorchOffButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraTorchOffButton",
    ),

    /**
     * Preview button configuration.
     */
    var previewButton: PreviewButton = PagePreviewMode()

) : Parcelable {

  // Builds each button from its own nested map when the key is present, otherwise from a literal
  // default that repeats the primary constructor's default, so a change to one default must be
  // made in both places. The casts are unchecked. A key that is present with a null or non-map
  // value fails the cast instead of falling back to the default.
  constructor(source: Map<String, Any?>) : this(
    importButton = if (source.containsKey("importButton"))
      BarButtonConfiguration(source["importButton"] as Map<String, Any?>)
    else
      BarButtonConfiguration(
        title = StyledText(
          visible = false,
          text = "?cameraImportButtonTitle",
          color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
          strokeColor = GalleroColor("#00000000", false),
          fillColor = GalleroColor("#00000000", false),
          strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraImportButton",
      ),

    autoSnappingModeButton = if (source.containsKey("autoSnappingModeButton"))
      BarButtonConfiguration(source["autoSnappingModeButton"] as Map<String, Any?>)
    else
      BarButtonConfiguration(
        title = StyledText(
          visible = false,
          text = "?cameraAutoSnapButtonTitle",
          color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
          strokeColor = GalleroColor("#00000000", false),
          fillColor = GalleroColor("#00000000", false),
          strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraAutoSnapButton",
      ),

    manualSnappingModeButton = if (source.containsKey("manualSnappingModeButton"))
      BarButtonConfiguration(source["manualSnappingModeButton"] as Map<String, Any?>)
    else
      BarButtonConfiguration(
        title = StyledText(
          visible = false,
          text = "?cameraManualSnapButtonTitle",
          color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
          strokeColor = GalleroColor("#00000000", false),
          fillColor = GalleroColor("#00000000", false),
          strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraManualSnapButton",
      ),

    shutterButton = if (source.containsKey("shutterButton"))
      ShutterButton(source["shutterButton"] as Map<String, Any?>)
    else
      ShutterButton(
        accessibilityDescription = "?accessibilityDescriptionCameraShutterButton"
      ),

    torchOnButton = if (source.containsKey("torchOnButton"))
      BarButtonConfiguration(source["torchOnButton"] as Map<String, Any?>)
    else
      BarButtonConfiguration(
        title = StyledText(
          visible = false,
          text = "?cameraTorchOnButtonTitle",
          color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
          strokeColor = GalleroColor("#00000000", false),
          fillColor = GalleroColor("#00000000", false),
          strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraTorchOnButton",
      ),

    torchOffButton = if (source.containsKey("torchOffButton"))
      BarButtonConfiguration(source["torchOffButton"] as Map<String, Any?>)
    else
      BarButtonConfiguration(
        title = StyledText(
          visible = false,
          text = "?cameraTorchOffButtonTitle",
          color = GalleroColor("?sbColorOnPrimary", false),
        ),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        background = BackgroundStyle(
          strokeColor = GalleroColor("#00000000", false),
          fillColor = GalleroColor("#00000000", false),
          strokeWidth = 0.0,
        ),
        accessibilityDescription = "?accessibilityDescriptionCameraTorchOffButton",
      ),

    previewButton = if (source.containsKey("previewButton"))
      PreviewButton(source["previewButton"] as Map<String, Any?>)
    else
      PagePreviewMode()
  )

  // Converts the JSON to a map first, so JSON input follows the same per-key fallback rules as the
  // map constructor.
  constructor(json: JSONObject) : this(json.toMap())

  // The same config object is handed to every nested toJson, so one setting applies to the whole
  // tree of buttons.
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
    // Each key name matches the one the map constructor checks; renaming a key here alone would
    // make a reload silently use the default for that button.
    put("importButton", importButton.toJson(config))
    put("autoSnappingModeButton", autoSnappingModeButton.toJson(config))
    put("manualSnappingModeButton", manualSnappingModeButton.toJson(config))
    put("shutterButton", shutterButton.toJson(config))
    put("torchOnButton", torchOnButton.toJson(config))
    put("torchOffButton", torchOffButton.toJson(config))
    // The preview button writes its own JSON, so its concrete kind is whatever its toJson records.
    put("previewButton", previewButton.toJson(config))
  }

  // A data class copy() would share the nested button objects between the original and the copy.
  // Cloning each button keeps later changes to one instance's buttons from showing up in the
  // other.
  fun clone() = CameraBottomBar(
    importButton = importButton.clone(),
    autoSnappingModeButton = autoSnappingModeButton.clone(),
    manualSnappingModeButton = manualSnappingModeButton.clone(),
    shutterButton = shutterButton.clone(),
    torchOnButton = torchOnButton.clone(),
    torchOffButton = torchOffButton.clone(),
    previewButton = previewButton.clone()
  )

  // Returns 0 because none of the written fields is reported as carrying a file descriptor.
  override fun describeContents() = 0

  // The write order here must match the read order in Creator.createFromParcel exactly, since a
  // Parcel is read back in sequence with no field names.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      // writeParcelable records the class name before the data, which lets readParcelable rebuild
      // the right type later.
      writeParcelable(importButton, flags)
      writeParcelable(autoSnappingModeButton, flags)
      writeParcelable(manualSnappingModeButton, flags)
      // The shutter button writes its fields inline with no class name. It must therefore be read
      // back by calling ShutterButton.CREATOR directly, not through readParcelable.
      shutterButton.writeToParcel(this, flags)
      writeParcelable(torchOnButton, flags)
      writeParcelable(torchOffButton, flags)
      // Writing the class name matters most here, because previewButton can hold different
      // PreviewButton types, such as the default PagePreviewMode.
      writeParcelable(previewButton, flags)
    }
  }

  // Rebuilds a CameraBottomBar from a Parcel produced by writeToParcel.
  class Creator : Parcelable.Creator<CameraBottomBar> {
    /**
     * Reads the fields in the same sequence as writeToParcel: three bar buttons, the inline
     * shutter button, the two torch buttons, and then the preview button.
     */
    override fun createFromParcel(source: Parcel) = source.run {
      // Each readParcelable uses this class's class loader to resolve the recorded class names.
      // The !! throws if a null was read, so a Parcel missing any button cannot produce an
      // instance.
      CameraBottomBar(
        importButton = readParcelable<BarButtonConfiguration>(CameraBottomBar::class.java.classLoader)!!,
        autoSnappingModeButton = readParcelable<BarButtonConfiguration>(CameraBottomBar::class.java.classLoader)!!,
        manualSnappingModeButton = readParcelable<BarButtonConfiguration>(CameraBottomBar::class.java.classLoader)!!,
        shutterButton = ShutterButton.CREATOR.createFromParcel(this),
        torchOnButton = readParcelable<BarButtonConfiguration>(CameraBottomBar::class.java.classLoader)!!,
        torchOffButton = readParcelable<BarButtonConfiguration>(CameraBottomBar::class.java.classLoader)!!,
        previewButton = readParcelable<PreviewButton>(CameraBottomBar::class.java.classLoader)!!
      )
    }

    /**
     * Lets the Parcel framework allocate a typed array for a list of bar configurations.
     */
    override fun newArray(size: Int): Array<CameraBottomBar?> {
      // Every slot starts as null until the framework fills it.
      return arrayOfNulls(size)
    }
  }

  // Holds the CREATOR instance required by Parcelable and a static factory for the default bar.
  companion object {

    // Android looks the creator up as a static field of this class.
    @JvmField
    val CREATOR: Parcelable.Creator<CameraBottomBar> = Creator()

    @JvmStatic
    fun default() = CameraBottomBar()
  }
}
