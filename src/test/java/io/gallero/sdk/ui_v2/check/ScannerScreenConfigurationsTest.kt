/*
 * Round-trips six scanner screen configurations and one cheque result through their serializers.
 * roundTrip is given a configuration plus three functions: toJson, the JSON constructor and clone.
 * It compares every copy as JSON text against the original's JSON, so a field that any path drops
 * or changes makes the strings differ. Each test first sets a few values in nested groups, such as
 * localization, intro image and timeouts, so that they travel through every path.
 */
package io.gallero.sdk.ui_v2.check

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.check.CheckDocumentDetectionMode
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui_v2.check.configuration.CheckIntroCustomImage
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerUiResult
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzIntroNoImage
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.ThreeLineMrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroShippingContainer
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinIntroNoImage
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each scanner screen's configuration, as a caller hands it to the screen, comes back the same
 * (the same JSON) through JSON (toJson and the JSON constructor), through the intent's Parcel,
 * whose reader takes exactly what the writer wrote, and through clone.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerScreenConfigurationsTest {

    /**
     * T is reified so that readParcelable can be given T's class loader.
     */
    private inline fun <reified T : Parcelable> roundTrip(config: T, toJson: (T) -> JSONObject, fromJson: (JSONObject) -> T, clone: (T) -> T) {
        // The original is serialised once, and its string is the reference for all three paths.
        val json = toJson(config).toString()
        assertEquals(json, toJson(fromJson(JSONObject(json))).toString())
        val parcel = Parcel.obtain()
        // The flags argument 0 asks for no special write handling. Resetting the data position to
        // 0 makes the read start from the first byte written.
        parcel.writeParcelable(config, 0)
        parcel.setDataPosition(0)
        assertEquals(json, toJson(parcel.readParcelable<T>(T::class.java.classLoader)!!).toString())
        // Zero bytes left means the reader consumed exactly what the writer wrote. One stray or
        // missing field would leave bytes over, or shift every later read.
        assertEquals(0, parcel.dataAvail())
        // recycle returns the parcel to the platform's pool; it is not used after this.
        parcel.recycle()
        // The clone must be a separate instance (assertNotSame) whose JSON still matches the
        // original.
        assertEquals(json, toJson(clone(config).also { assertNotSame(config, it) }).toString())
    }

    @Test
    fun checkScreen() = roundTrip(CheckScannerScreenConfiguration().apply {
        localization.topBarTitle = "Cheque"
        topBar.title.text = "?checkUserGuidanceTooDark"
        introScreen.image = CheckIntroCustomImage("file:///intro.png")
        scannerConfiguration.documentDetectionMode = CheckDocumentDetectionMode.DETECT_AND_CROP_DOCUMENT
        noCheckFoundTimeout = 7000
    }, { it.toJson() }, ::CheckScannerScreenConfiguration, { it.clone() })

    @Test
    fun creditCardScreen() = roundTrip(CreditCardScannerScreenConfiguration().apply {
        localization.topBarTitle = "Card"
        scanIncompleteDataTimeout = 900
        viewFinder.aspectRatio = AspectRatio(2.0, 1.0)
    }, { it.toJson() }, ::CreditCardScannerScreenConfiguration, { it.clone() })

    @Test
    fun documentDataExtractorScreen() = roundTrip(DocumentDataExtractorScreenConfiguration().apply {
        localization.documentUserGuidanceTooDark = "Darker"
        scanningTooLongAlertDialog.okButton.text = "Again"
        accumulationTimeout = 1200
    }, { it.toJson() }, ::DocumentDataExtractorScreenConfiguration, { it.clone() })

    @Test
    fun mrzScreen() = roundTrip(MrzScannerScreenConfiguration().apply {
        localization.finderViewUserGuidance = "Zone"
        mrzExampleOverlay = ThreeLineMrzFinderLayoutPreset()
        introScreen.image = MrzIntroNoImage()
        vibration.enabled = true
        keepScreenOn = false
    }, { it.toJson() }, ::MrzScannerScreenConfiguration, { it.clone() })

    @Test
    fun textPatternScreen() = roundTrip(TextPatternScannerScreenConfiguration().apply {
        localization.topBarTitle = "Meter"
        introScreen.image = TextPatternIntroShippingContainer()
        confirmationAlertDialogEnabled = true
    }, { it.toJson() }, ::TextPatternScannerScreenConfiguration, { it.clone() })

    @Test
    fun vinScreen() = roundTrip(VinScannerScreenConfiguration().apply {
        localization.topBarTitle = "VIN"
        introScreen.image = VinIntroNoImage()
        shouldShowWordBoxes = false
    }, { it.toJson() }, ::VinScannerScreenConfiguration, { it.clone() })

    @Test
    fun aChequeResultWrittenWithoutImagesReadsBack() {
        // With serializeImages false, only the status and the two null image fields are written.
        // Reading the result back keeps the SUCCESS status, and croppedImage stays null.
        val json = CheckScannerUiResult(CheckMagneticInkStripScanningStatus.SUCCESS, null, null)
            .toJson(ToJsonConfiguration(serializeImages = false)).toString()
        val read = CheckScannerUiResult(JSONObject(json))
        assertEquals(CheckMagneticInkStripScanningStatus.SUCCESS, read.recognitionStatus)
        assertEquals(null, read.croppedImage)
    }
}
