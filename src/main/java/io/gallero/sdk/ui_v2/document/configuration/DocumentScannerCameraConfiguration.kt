/*
 * Holds the document scanner's camera settings and moves them between three forms: a JSON object,
 * a map of loosely typed values and an Android Parcel. toJson writes each field under its own key,
 * and the map constructor reads the same keys back, using the defaults for any key that is absent.
 * The JSONObject constructor goes through that same map path. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and encoding, because a Parcel
 * carries no field names.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.camera.CapturePhotoQualityPrioritization
import org.json.JSONObject

/**
 * The defaults here are repeated literally in the map constructor's else branches. If one changes
 * without the other, a default-constructed object and one parsed from a map that lacks that key
 * will disagree.
 */
data class DocumentScannerCameraConfiguration(
    var cameraModule: CameraModule = CameraModule.BACK,
    var defaultZoomFactor: Double = 1.0,
    var autoCropOnManualSnap: Boolean = true,
    var flashEnabled: Boolean = false,
    var minFocusDistanceLock: Boolean = false,
    var touchToFocusEnabled: Boolean = false,
    var pinchToZoomEnabled: Boolean = true,
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    var captureQualityPrioritization: CapturePhotoQualityPrioritization = CapturePhotoQualityPrioritization.BALANCED,
    var autoSnappingSensitivity: Double = 0.66,
    var autoSnappingDelay: Int = 200,
    var autoSnappingEnabled: Boolean = true,
    var captureWithHardwareButtonsEnabled: Boolean = true,
    var fpsLimit: Int = 20
) : Parcelable {

    /**
     * Booleans and numbers are put as they are. The three enum fields go through their own toJson,
     * so reading them back must use the matching fromJson in the map constructor rather than
     * valueOf.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject {
        val json = JSONObject()
        json.put("cameraModule", cameraModule.toJson())
        json.put("defaultZoomFactor", defaultZoomFactor)
        json.put("autoCropOnManualSnap", autoCropOnManualSnap)
        json.put("flashEnabled", flashEnabled)
        json.put("minFocusDistanceLock", minFocusDistanceLock)
        json.put("touchToFocusEnabled", touchToFocusEnabled)
        json.put("pinchToZoomEnabled", pinchToZoomEnabled)
        json.put("cameraPreviewMode", cameraPreviewMode.toJson())
        json.put("captureQualityPrioritization", captureQualityPrioritization.toJson())
        json.put("autoSnappingSensitivity", autoSnappingSensitivity)
        json.put("autoSnappingDelay", autoSnappingDelay)
        json.put("autoSnappingEnabled", autoSnappingEnabled)
        json.put("captureWithHardwareButtonsEnabled", captureWithHardwareButtonsEnabled)
        json.put("fpsLimit", fpsLimit)
        return json
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentScannerCameraConfiguration> {
            // Reads the values in exactly the order writeToParcel wrote them. Booleans were stored
            // as 1 or 0, so readInt() != 0 restores them. Enums come back by constant name through
            // valueOf, which throws if the name matches no constant. The !! throws if a null
            // string is read.
            override fun createFromParcel(parcel: Parcel): DocumentScannerCameraConfiguration {
                return DocumentScannerCameraConfiguration(
                    CameraModule.valueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    CameraPreviewMode.valueOf(parcel.readString()!!),
                    CapturePhotoQualityPrioritization.valueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            // Required by Parcelable.Creator; returns an array of the given size with every slot
            // null.
            override fun newArray(size: Int): Array<DocumentScannerCameraConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Same as calling the no-argument constructor, so every field gets its declared default.
         */
        @JvmStatic
        fun default_() = DocumentScannerCameraConfiguration()

    }

    /**
     * A key is treated as missing only when containsKey is false. A key that is present but holds
     * null, or holds a value of the wrong type, makes its cast throw instead of falling back to
     * the default. Numeric fields accept any Number and convert it. For example, an Int 2 for
     * defaultZoomFactor becomes 2.0, and a Double 250.7 for autoSnappingDelay is truncated by
     * toInt to 250.
     */
    constructor(source: Map<String, Any?>): this(
            cameraModule = if (source.containsKey("cameraModule"))
                CameraModule.fromJson(source["cameraModule"] as String)
            else CameraModule.BACK,
            defaultZoomFactor = if (source.containsKey("defaultZoomFactor"))
                (source["defaultZoomFactor"] as Number).toDouble()
            else 1.0,
            autoCropOnManualSnap = if (source.containsKey("autoCropOnManualSnap"))
                source["autoCropOnManualSnap"] as Boolean
            else true,
            flashEnabled = if (source.containsKey("flashEnabled"))
                source["flashEnabled"] as Boolean
            else false,
            minFocusDistanceLock = if (source.containsKey("minFocusDistanceLock"))
                source["minFocusDistanceLock"] as Boolean
            else false,
            touchToFocusEnabled = if (source.containsKey("touchToFocusEnabled"))
                source["touchToFocusEnabled"] as Boolean
            else false,
            pinchToZoomEnabled = if (source.containsKey("pinchToZoomEnabled"))
                source["pinchToZoomEnabled"] as Boolean
            else true,
            cameraPreviewMode = if (source.containsKey("cameraPreviewMode"))
                CameraPreviewMode.fromJson(source["cameraPreviewMode"] as String)
            else CameraPreviewMode.FILL_IN,
            captureQualityPrioritization = if (source.containsKey("captureQualityPrioritization"))
                CapturePhotoQualityPrioritization.fromJson(source["captureQualityPrioritization"] as String)
            else CapturePhotoQualityPrioritization.BALANCED,
            autoSnappingSensitivity = if (source.containsKey("autoSnappingSensitivity"))
                (source["autoSnappingSensitivity"] as Number).toDouble()
            else 0.66,
            autoSnappingDelay = if (source.containsKey("autoSnappingDelay"))
                (source["autoSnappingDelay"] as Number).toInt()
            else 200,
            autoSnappingEnabled = if (source.containsKey("autoSnappingEnabled"))
                source["autoSnappingEnabled"] as Boolean
            else true,
            captureWithHardwareButtonsEnabled = if (source.containsKey("captureWithHardwareButtonsEnabled"))
                source["captureWithHardwareButtonsEnabled"] as Boolean
            else true,
            fpsLimit = if (source.containsKey("fpsLimit"))
                (source["fpsLimit"] as Number).toInt()
            else 20
            )

    /**
     * Converts the object with toMap and delegates to the map constructor, so JSON input gets the
     * same key handling and defaults.
     */
    constructor(json: JSONObject): this(
            json.toMap()
            )

    fun clone() = copy()

    /**
     * Zero means the flattened contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by their constant name, not by their toJson form, so the parcel and JSON
     * encodings of the same field differ. Adding or reordering a field requires the same change at
     * the same position in createFromParcel, or every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cameraModule.name)
        parcel.writeDouble(defaultZoomFactor)
        parcel.writeInt(if (autoCropOnManualSnap) 1 else 0)
        parcel.writeInt(if (flashEnabled) 1 else 0)
        parcel.writeInt(if (minFocusDistanceLock) 1 else 0)
        parcel.writeInt(if (touchToFocusEnabled) 1 else 0)
        parcel.writeInt(if (pinchToZoomEnabled) 1 else 0)
        parcel.writeString(cameraPreviewMode.name)
        parcel.writeString(captureQualityPrioritization.name)
        parcel.writeDouble(autoSnappingSensitivity)
        parcel.writeInt(autoSnappingDelay)
        parcel.writeInt(if (autoSnappingEnabled) 1 else 0)
        parcel.writeInt(if (captureWithHardwareButtonsEnabled) 1 else 0)
        parcel.writeInt(fpsLimit)
    }

}
