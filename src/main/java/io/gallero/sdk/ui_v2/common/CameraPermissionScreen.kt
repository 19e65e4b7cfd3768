/*
 * Holds the look of the view shown while camera permission is missing, with defaults that are
 * palette keys and localization keys starting with "?". An instance is built from the defaults,
 * from a map or JSONObject that overrides only the keys it contains, or from a Parcel. toJson
 * writes every field, so its output holds all the keys the map constructor reads. writeToParcel
 * and CREATOR must walk the fields in the same order, and each nested type writes and reads its
 * own part. clone rebuilds the colours and asks each nested configuration for its own clone.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The view shown in place of the camera while the camera permission is not granted.
 *
 * @property statusBarMode How the status bar is shown. Defaults to DARK.
 * @property background The view's background. Defaults to "?sbColorSurface".
 * @property iconBackground The background of the icon. Defaults to "?sbColorOutline".
 * @property icon The camera icon. Defaults to "?sbColorOnSurface".
 * @property enableCameraButton The button that asks for the permission.
 * @property closeButton The button that closes the screen.
 * @property enableCameraTitle The title.
 * @property enableCameraExplanation The explanation under the title.
 */
data class CameraPermissionScreen(
    var statusBarMode: StatusBarMode = StatusBarMode.DARK,
    var background: GalleroColor = GalleroColor("?sbColorSurface"),
    var iconBackground: GalleroColor = GalleroColor("?sbColorOutline"),
    var icon: IconStyle = IconStyle(true, GalleroColor("?sbColorOnSurface")),
    var enableCameraButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?cameraPermissionEnableCameraButton",
        "?accessibilityDescriptionCameraPermissionEnableCameraButton",
        BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 0.0),
        ForegroundStyle(false, GalleroColor("?sbColorOnPrimary"), false)
    ),
    var closeButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?cameraPermissionCloseButton",
        "?accessibilityDescriptionCameraPermissionCloseButton",
        BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
        ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
    ),
    var enableCameraTitle: StyledText = StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface")),
    var enableCameraExplanation: StyledText = StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant")),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // Each step overwrites one default only when its key is present. A present key whose value
        // is null or of another type fails on the cast instead of keeping the default, and an
        // unknown status bar name makes fromJson throw.
        if (source.containsKey("statusBarMode")) statusBarMode = StatusBarMode.fromJson(source["statusBarMode"] as String)
        if (source.containsKey("background")) background = GalleroColor(source["background"] as String)
        if (source.containsKey("iconBackground")) iconBackground = GalleroColor(source["iconBackground"] as String)
        // Nested configurations must arrive as maps, which are handed to their own map
        // constructors.
        if (source.containsKey("icon")) icon = IconStyle(source["icon"] as Map<String, Any?>)
        if (source.containsKey("enableCameraButton")) enableCameraButton = ButtonConfiguration(source["enableCameraButton"] as Map<String, Any?>)
        if (source.containsKey("closeButton")) closeButton = ButtonConfiguration(source["closeButton"] as Map<String, Any?>)
        if (source.containsKey("enableCameraTitle")) enableCameraTitle = StyledText(source["enableCameraTitle"] as Map<String, Any?>)
        if (source.containsKey("enableCameraExplanation")) enableCameraExplanation = StyledText(source["enableCameraExplanation"] as Map<String, Any?>)
    }

    /**
     * Converts the JSON to a map with toMap and reads it like the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is handed on to the nested types' toJson; the colours and the status bar mode write
     * plain strings.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("statusBarMode", statusBarMode.toJson())
        put("background", background.toJson())
        put("iconBackground", iconBackground.toJson())
        put("icon", icon.toJson(config))
        put("enableCameraButton", enableCameraButton.toJson(config))
        put("closeButton", closeButton.toJson(config))
        put("enableCameraTitle", enableCameraTitle.toJson(config))
        put("enableCameraExplanation", enableCameraExplanation.toJson(config))
    }

    /**
     * Colours are rebuilt from value and isResource, and nested configurations use their own
     * clone. The enum is shared because its constants are fixed.
     */
    fun clone(): CameraPermissionScreen = CameraPermissionScreen(
        statusBarMode,
        GalleroColor(background.value, background.isResource),
        GalleroColor(iconBackground.value, iconBackground.isResource),
        icon.clone(),
        enableCameraButton.clone(),
        closeButton.clone(),
        enableCameraTitle.clone(),
        enableCameraExplanation.clone(),
    )

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in CREATOR. Adding or moving a field means changing
     * both, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as the name so that createFromParcel can read it back with valueOf.
        dest.writeString(statusBarMode.name)
        background.writeToParcel(dest, flags)
        iconBackground.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        enableCameraButton.writeToParcel(dest, flags)
        closeButton.writeToParcel(dest, flags)
        enableCameraTitle.writeToParcel(dest, flags)
        enableCameraExplanation.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraPermissionScreen> {
            // Reads the fields in the order writeToParcel wrote them. The status bar name is never
            // null for parcels made by this class, because writeToParcel always writes one, so the
            // !! holds.
            override fun createFromParcel(source: Parcel): CameraPermissionScreen = CameraPermissionScreen(
                StatusBarMode.valueOf(source.readString()!!),
                GalleroColor.CREATOR.createFromParcel(source),
                GalleroColor.CREATOR.createFromParcel(source),
                IconStyle.CREATOR.createFromParcel(source),
                ButtonConfiguration.CREATOR.createFromParcel(source),
                ButtonConfiguration.CREATOR.createFromParcel(source),
                StyledText.CREATOR.createFromParcel(source),
                StyledText.CREATOR.createFromParcel(source),
            )

            // Required by Parcelable.Creator; the array starts out full of nulls.
            override fun newArray(size: Int): Array<CameraPermissionScreen?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = CameraPermissionScreen()
    }
}
