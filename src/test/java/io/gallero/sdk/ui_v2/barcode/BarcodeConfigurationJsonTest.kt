package io.gallero.sdk.ui_v2.barcode

import android.os.Bundle
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Timeouts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The barcode scanner's configuration goes through JSON, map, clone and the bundle that the screen
 * is started with, in each of its use cases.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeConfigurationJsonTest {

    @Test
    fun eachUseCaseRoundTripsThroughJsonByItsType() {
        val single = SingleScanningMode().apply { confirmationSheetEnabled = true }
        val multiple = MultipleScanningMode().apply { mode = MultipleBarcodesScanningMode.UNIQUE; allowEmptySubmission = true }
        val findAndPick = FindAndPickScanningMode().apply {
            expectedBarcodes = listOf(ExpectedBarcode(barcodeValue = "4006381333931", count = 2))
        }
        for (useCase in listOf<BarcodeUseCase>(single, multiple, findAndPick)) {
            val json = JSONObject(useCase.toJson().toString())
            assertEquals(useCase._type, json.getString("_type"))
            val back = BarcodeUseCase(JSONObject(json.toString()).let { io.gallero.common.toMap(it) })
            assertEquals(useCase, back)
            assertEquals(useCase, useCase.clone())
        }
    }

    @Test
    fun screenConfigurationRoundTripsThroughJsonAndBundle() {
        val config = BarcodeScannerScreenConfiguration(
            useCase = MultipleScanningMode().apply { mode = MultipleBarcodesScanningMode.COUNTING },
            timeouts = Timeouts(5000, 250),
            keepScreenOn = false,
        )
        config.topBar.title.text = "Scan the parcel"
        val json = config.toJson()
        val back = BarcodeScannerScreenConfiguration(JSONObject(json.toString()))
        assertEquals(config, back)
        assertTrue(back.useCase is MultipleScanningMode)

        val bundle = Bundle().apply { putParcelable("CUSTOM_CONFIGURATION", config) }
        val parcel = android.os.Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        val unparcelled = read.getParcelable<BarcodeScannerScreenConfiguration>("CUSTOM_CONFIGURATION")
        parcel.recycle()
        assertEquals(config, unparcelled)
        assertNotSame(config, unparcelled)
    }
}
