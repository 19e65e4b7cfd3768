/*
 * Holds a scanning screen's camera settings as mutable fields and moves them between a map or
 * JSONObject, a JSONObject, and an Android Parcel. Reading a map applies a default for each
 * missing key and casts each present one, so a value of the wrong type throws. Numbers are
 * accepted as any Number and converted. The JSON path writes enums through their toJson and
 * fromJson helpers, while the parcel path uses name and valueOf, so the two paths must be kept in
 * step separately.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Camera settings of a scanning screen.
 *
 * @property cameraModule The camera that opens. Defaults to BACK.
 * @property zoomSteps The zoom factors that the zoom button cycles through. Defaults to 1x, 2x, 5x.
 * @property defaultZoomFactor The zoom factor at start. Defaults to 1.0.
 * @property flashEnabled Whether the flash is on at start. Defaults to false.
 * @property minFocusDistanceLock Whether the focus is locked to the shortest distance. Defaults to false.
 * @property touchToFocusEnabled Whether a tap focuses. Defaults to false.
 * @property pinchToZoomEnabled Whether pinching zooms. Defaults to true.
 * @property orientationLockMode The orientation lock. Defaults to NONE.
 * @property cameraPreviewMode How the preview fills its view. Defaults to FILL_IN.
 * @property fpsLimit The frame rate limit of the frame analysis; 0 for none. Defaults to 0.
 */
data class CameraConfiguration(
    var cameraModule: CameraModule = CameraModule.BACK,
    var zoomSteps: List<Double> = listOf(1.0, 2.0, 5.0),
    var defaultZoomFactor: Double = 1.0,
    var flashEnabled: Boolean = false,
    var minFocusDistanceLock: Boolean = false,
    var touchToFocusEnabled: Boolean = false,
    var pinchToZoomEnabled: Boolean = true,
    var orientationLockMode: OrientationLockMode = OrientationLockMode.NONE,
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    var fpsLimit: Int = 0,
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        cameraModule = if (source.containsKey("cameraModule")) CameraModule.fromJson(source["cameraModule"] as String) else CameraModule.BACK,
        zoomSteps = if (source.containsKey("zoomSteps")) (source["zoomSteps"] as List<*>).map { (it as Number).toDouble() } else listOf(1.0, 2.0, 5.0),
        defaultZoomFactor = if (source.containsKey("defaultZoomFactor")) (source["defaultZoomFactor"] as Number).toDouble() else 1.0,
        flashEnabled = if (source.containsKey("flashEnabled")) source["flashEnabled"] as Boolean else false,
        minFocusDistanceLock = if (source.containsKey("minFocusDistanceLock")) source["minFocusDistanceLock"] as Boolean else false,
        touchToFocusEnabled = if (source.containsKey("touchToFocusEnabled")) source["touchToFocusEnabled"] as Boolean else false,
        pinchToZoomEnabled = if (source.containsKey("pinchToZoomEnabled")) source["pinchToZoomEnabled"] as Boolean else true,
        orientationLockMode = if (source.containsKey("orientationLockMode")) OrientationLockMode.fromJson(source["orientationLockMode"] as String) else OrientationLockMode.NONE,
        cameraPreviewMode = if (source.containsKey("cameraPreviewMode")) CameraPreviewMode.fromJson(source["cameraPreviewMode"] as String) else CameraPreviewMode.FILL_IN,
        fpsLimit = if (source.containsKey("fpsLimit")) (source["fpsLimit"] as Number).toInt() else 0,
    )

    /**
     * Goes through toMap and then the map constructor, so JSON input gets the same defaults and
     * casts. For example, an integer zoom step of 2 reads back as 2.0.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("cameraModule", cameraModule.toJson())
        // The list is written as a JSON array of numbers, which the map constructor turns back
        // into Doubles one element at a time.
        put("zoomSteps", JSONArray(zoomSteps))
        put("defaultZoomFactor", defaultZoomFactor)
        put("flashEnabled", flashEnabled)
        put("minFocusDistanceLock", minFocusDistanceLock)
        put("touchToFocusEnabled", touchToFocusEnabled)
        put("pinchToZoomEnabled", pinchToZoomEnabled)
        put("orientationLockMode", orientationLockMode.toJson())
        put("cameraPreviewMode", cameraPreviewMode.toJson())
        put("fpsLimit", fpsLimit)
    }

    /**
     * copy() alone would share the zoomSteps list. toList() gives the clone its own list, while
     * the other fields are numbers, booleans and enums that need no copying.
     */
    fun clone(): CameraConfiguration = copy(zoomSteps = zoomSteps.toList())

    override fun describeContents(): Int = 0

    /**
     * Writes in constructor parameter order because CREATOR reads by position. Writing one field
     * out of place would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cameraModule.name)
        // writeDoubleArray records the length before the values, so createDoubleArray restores a
        // list of any size, including an empty one, as a non-null array.
        dest.writeDoubleArray(zoomSteps.toDoubleArray())
        dest.writeDouble(defaultZoomFactor)
        // Each flag is stored as 1 or 0, and CREATOR reads any nonzero int as true.
        dest.writeInt(if (flashEnabled) 1 else 0)
        dest.writeInt(if (minFocusDistanceLock) 1 else 0)
        dest.writeInt(if (touchToFocusEnabled) 1 else 0)
        dest.writeInt(if (pinchToZoomEnabled) 1 else 0)
        dest.writeString(orientationLockMode.name)
        dest.writeString(cameraPreviewMode.name)
        // The parcel keeps the exact Int. The map constructor, by contrast, truncates a fractional
        // number such as 30.9 to 30 through toInt.
        dest.writeInt(fpsLimit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraConfiguration> {
            // valueOf throws IllegalArgumentException when a parcelled name matches no constant.
            // The !! throws if a string or array read comes back null.
            override fun createFromParcel(source: Parcel): CameraConfiguration = CameraConfiguration(
                CameraModule.valueOf(source.readString()!!),
                source.createDoubleArray()!!.toList(),
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                OrientationLockMode.valueOf(source.readString()!!),
                CameraPreviewMode.valueOf(source.readString()!!),
                source.readInt(),
            )

            override fun newArray(size: Int): Array<CameraConfiguration?> = arrayOfNulls(size)
        }

        /**
         * Each call returns a new instance with every default, including a new zoom step list.
         */
        @JvmStatic
        fun default() = CameraConfiguration()
    }
}
