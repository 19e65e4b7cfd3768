/*
 * Defines the actions the barcode screens put on the view model's action flow. Changes to the
 * scanned list name their barcode by its uuid. The AR tap, submit, cancel and retry actions carry
 * at most one barcode; SingleScanningUseCaseViewModel.processAction handles them and passes every
 * other action to its base class.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

/**
 * Changes of the scanned barcode list; [BaseBarcodeViewModel] applies them one at a time.
 */
sealed class BarcodeAction : UiAction {
    /** Adds a scanned barcode with its first [count], stamped with the time when [withTimeStamp]. */
    class AddBarcode(val barcodeItem: BarcodeItem, val count: Int, val withTimeStamp: Boolean) : BarcodeAction()
    /**
     * The uuid-keyed actions below each target a single barcode of the list, found by its uuid.
     */
    class CounterUp(val uuid: String) : BarcodeAction()
    class CounterDown(val uuid: String) : BarcodeAction()
    class UpdateFormattedData(val uuid: String, val data: BarcodeFormattedData) : BarcodeAction()
    class DeleteBarcode(val uuid: String) : BarcodeAction()
    /**
     * An object because it carries no data: it applies to the whole list at once.
     */
    object ClearAll : BarcodeAction()
    class UpdateTimestamp(val uuid: String) : BarcodeAction()
    class UpdateImage(val uuid: String, val image: Bitmap) : BarcodeAction()
    class SetCount(val uuid: String, val count: Int) : BarcodeAction()
    /**
     * Carries an ExpectedBarcode rather than a scanned BarcodeItem, though the parameter is named
     * barcodeItem.
     */
    class RegisterExpectedBarcode(val barcodeItem: ExpectedBarcode) : BarcodeAction()
}

/** A barcode of the AR overlay was tapped. */
internal class BarcodeArClicked(val barcodeItem: BarcodeItem) : UiAction

/** The user submits the scanned barcodes. */
internal object BarcodeSubmit : UiAction

/** The user dismissed the mapping error dialog. */
internal object BarcodeCancelError : UiAction

/** The user asked to map the failed barcodes again. */
internal object BarcodeRetryMapping : UiAction
