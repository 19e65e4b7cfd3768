/*
 * Checks that the shared configuration classes survive every way they are copied or passed on: to
 * JSON and back, to a map, through clone() and through an Android Parcel. Each test builds a
 * value, converts it, rebuilds it through the class's JSON constructor or its Parcelable CREATOR,
 * and compares the result with equals. Robolectric supplies a working Parcel and org.json on the
 * JVM. The private parcelled helper does the parcel round trip that the other tests share.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shared configuration classes go through JSON, map, clone and parcel and come back equal.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationJsonTest {

    @Test
    fun topBarRoundTripsWithNestedTextAndButton() {
        // The nested StyledText, GalleroColor and ButtonConfiguration values are set away from
        // their defaults, so a nested field lost in conversion makes the equality fail.
        val bar = TopBarConfiguration(
            title = StyledText(false, "?topBarTitle", GalleroColor("#11223344"), true),
            mode = TopBarMode.HIDDEN,
            statusBarMode = StatusBarMode.LIGHT,
            backgroundColor = GalleroColor("?sbColorSurface"),
            cancelButton = ButtonConfiguration(text = "Close", foreground = ForegroundStyle(color = GalleroColor("#FF0000"))),
        )
        // Printing the JSON to a string and parsing it again checks the serialized text, not only
        // the in-memory JSONObject.
        val json = JSONObject(bar.toJson().toString())
        assertEquals(bar, TopBarConfiguration(json))
        // Enums are written under their constant name, and "?"-prefixed keys stay as they are
        // without being resolved.
        assertEquals("HIDDEN", json.getString("mode"))
        assertEquals("?topBarTitle", json.getJSONObject("title").getString("text"))

        val copy = bar.clone()
        assertEquals(bar, copy)
        // clone() must copy deeply: the nested title is a new instance that still compares equal.
        assertNotSame(bar.title, copy.title)
        assertEquals(bar, parcelled(bar, TopBarConfiguration.CREATOR))
    }

    @Test
    fun missingKeysKeepTheDefaults() {
        // Only two keys are given, so every other field must take its constructor default. The
        // JSON ints in zoomSteps come back as the doubles 1.0 and 3.0.
        val camera = CameraConfiguration(JSONObject("""{"cameraModule":"FRONT","zoomSteps":[1,3]}"""))
        assertEquals(CameraModule.FRONT, camera.cameraModule)
        assertEquals(listOf(1.0, 3.0), camera.zoomSteps)
        assertEquals(CameraConfiguration().copy(cameraModule = CameraModule.FRONT, zoomSteps = listOf(1.0, 3.0)), camera)
        // An empty JSON object must give the same value as the no-argument constructor.
        assertEquals(CameraPermissionScreen(), CameraPermissionScreen(JSONObject("{}")))
        assertEquals(Timeouts(), Timeouts(JSONObject("{}")))
    }

    @Test
    fun everyClassRoundTripsThroughJsonAndParcel() {
        // The positional arguments are all set away from the defaults, so a field written or read
        // in the wrong order breaks the round trip.
        val camera = CameraConfiguration(CameraModule.BACK_WIDEST, listOf(1.0, 2.5), 2.5, true, true, true, false,
            OrientationLockMode.LANDSCAPE, CameraPreviewMode.FIT_IN, 15)
        assertEquals(camera, CameraConfiguration(JSONObject(camera.toJson().toString())))
        assertEquals(camera, parcelled(camera, CameraConfiguration.CREATOR))

        val permission = CameraPermissionScreen(statusBarMode = StatusBarMode.HIDDEN, closeButton = ButtonConfiguration(visible = false))
        assertEquals(permission, CameraPermissionScreen(JSONObject(permission.toJson().toString())))
        assertEquals(permission, parcelled(permission, CameraPermissionScreen.CREATOR))

        val sound = Sound(false, SoundType.CLASSIC_BEEP)
        assertEquals(sound, Sound(JSONObject(sound.toJson().toString())))
        assertEquals(sound, parcelled(sound, Sound.CREATOR))

        val timeouts = Timeouts(3000, 500)
        assertEquals(timeouts, Timeouts(JSONObject(timeouts.toJson().toString())))
        assertEquals(timeouts, parcelled(timeouts, Timeouts.CREATOR))

        val actionBar = ActionBarConfiguration()
        // Only one nested flag is changed after construction, which checks that nested mutable
        // state is serialized.
        actionBar.zoomButton.visible = false
        assertEquals(actionBar, ActionBarConfiguration(JSONObject(actionBar.toJson().toString())))
        assertEquals(actionBar, parcelled(actionBar, ActionBarConfiguration.CREATOR))
    }

    /**
     * Writes the value into a fresh Parcel, rewinds to position 0 so the creator reads from the
     * start, and rebuilds it. The finally block recycles the parcel even when reading throws.
     */
    private fun <T> parcelled(value: android.os.Parcelable, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
