/*
 * Checks that the cropping configuration and the document flow's polymorphic parts survive JSON
 * and Parcel round trips. Subtypes are written with a "_type" name, and the base type's map
 * constructor (IntroImage, PreviewButton) returns an instance of the subtype that name gives.
 * Nested objects are compared with equals after conversion.
 */
package io.gallero.sdk.ui_v2.document

import android.os.Parcel
import io.gallero.sdk.ui_v2.document.configuration.CameraBottomBar
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.ui_v2.document.configuration.IntroImage
import io.gallero.sdk.ui_v2.document.configuration.NoButtonMode
import io.gallero.sdk.ui_v2.document.configuration.NoIntroImage
import io.gallero.sdk.ui_v2.document.configuration.PreviewButton
import io.gallero.sdk.ui_v2.document.configuration.TextButtonMode
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cropping screen's configuration and the document flow's polymorphic parts go through JSON
 * and parcel and come back the same.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentConfigurationJsonTest {

    @Test
    fun croppingConfigurationRoundTripsThroughJsonAndParcel() {
        // The analysis mode is taken from the enum's own constants rather than left at its
        // default.
        val config = CroppingConfiguration(
            documentUuid = "doc-1",
            pageUuid = "page-2",
            documentAnalysisMode = DocumentAnalysisMode.values().last(),
        )
        // A nested text is changed after construction, so the JSON must carry nested mutable
        // state.
        config.cropping.topBarTitle.text = "Adjust"
        val back = CroppingConfiguration(JSONObject(config.toJson().toString()))
        assertEquals(config, back)
        assertEquals(config, config.clone())

        val parcel = Parcel.obtain()
        // The parcel is rewound before reading, because writing leaves its position at the end.
        config.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(config, CroppingConfiguration.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun polymorphicPartsComeBackAsTheTypeTheirJsonNames() {
        // toJson, then toMap, then the IntroImage map constructor; the "_type" entry picks
        // NoIntroImage.
        val noImage = IntroImage(io.gallero.common.toMap(NoIntroImage().toJson()))
        assertTrue(noImage is NoIntroImage)

        val bar = CameraBottomBar(previewButton = TextButtonMode(accessibilityDescription = "Preview"))
        val json = JSONObject(bar.toJson().toString())
        // The discriminator key "_type" holds the subtype's simple class name.
        assertEquals("TextButtonMode", json.getJSONObject("previewButton").getString("_type"))
        assertEquals(bar, CameraBottomBar(json))

        // NoButtonMode is rebuilt through the PreviewButton base type in the same way.
        val none = PreviewButton(io.gallero.common.toMap(NoButtonMode().toJson()))
        assertTrue(none is NoButtonMode)
    }
}
