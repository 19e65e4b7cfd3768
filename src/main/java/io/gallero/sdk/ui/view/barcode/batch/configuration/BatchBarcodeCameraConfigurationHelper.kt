/*
 * Applies a batch barcode scanner configuration to an already built camera view, its view models
 * and the batch result list. A caller first stores a JSON configuration and a native configuration
 * with setConfiguration, then calls applyConfigurationValue. That method walks the listed JSON
 * parameters and then the native ones, writing each value to the matching view, view model or
 * binding. Because the native pass runs second, its barcode filter, MSI Plessey algorithms,
 * scanning interval and zoom ratio replace any value the JSON pass set. The only state kept
 * between calls is the two stored configurations and the success beep flag.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.barcode.BarcodeEanUpcNoExtensionsFilter
import io.gallero.sdk.barcode.BarcodeExtensionsFilter
import io.gallero.sdk.barcode.Gs1Handling
import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.configuration.json.JsonBarcodesExtensionFilter
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListView
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerNativeConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerNativeParam
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerParameter
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.iterator
import io.gallero.sdk.ui.view.barcode.configuration.json.toSdk
import kotlin.math.roundToInt

/**
 * Holds the configurations between setConfiguration and applyConfigurationValue. The caller reads
 * isPlaySuccessBeep after applying to decide whether to beep.
 */
class BatchBarcodeCameraConfigurationHelper {

    /**
     * Source of the JSON parameters. It is null until setConfiguration is called, and then the
     * JSON pass does nothing.
     */
    private var config: BatchBarcodeScannerJsonConfiguration? = null
    /**
     * Source of the native parameters, such as class or resource values, which the second pass
     * applies after the JSON ones.
     */
    private var nativeConfig: BatchBarcodeScannerNativeConfiguration? = null

    /**
     * Starts true and changes only when the JSON configuration lists SuccessBeepEnabled. Only this
     * class can write it.
     */
    var isPlaySuccessBeep: Boolean = true
        private set

    /**
     * Only stores the references and touches no view. Nothing takes effect until
     * applyConfigurationValue runs, and a later call replaces both configurations. Either argument
     * may be null, and its pass is then skipped.
     */
    fun setConfiguration(config: BatchBarcodeScannerJsonConfiguration?, nativeConfig: BatchBarcodeScannerNativeConfiguration?) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Views, view models and context must all belong to the same screen. Each listed JSON
     * parameter needs its matching field to be non-null, or the !! in its branch throws, except in
     * the branches that use an elvis default.
     */
    @Suppress("LongParameterList", "LongMethod", "ComplexMethod", "NestedBlockDepth")
    fun applyConfigurationValue(
        barcodeCameraView: BarcodeCameraView,
        barcodeCameraViewModel: BarcodeCameraViewModel,
        batchBarcodeListViewModel: BatchBarcodeListViewModel,
        batchBarcodeListView: BatchBarcodeListView,
        context: Context
    ) {
        // Taken once here because most branches write into this binding.
        val cameraBinding = barcodeCameraView.cameraBinding
        // A null configuration gives an empty list, so calling this before setConfiguration does
        // nothing. The order of this list sets the order in which the branches run.
        val configurations = config?.iterator ?: emptyList()
        val nativeConfigurations = nativeConfig?.iterator ?: emptyList()

        configurations.forEach { param ->
            when (param) {
                // Maps every configured format through toSdk. An empty list in the configuration
                // gives an empty list on the view model.
                BatchBarcodeScannerParameter.AcceptedDocumentFormats -> {
                    barcodeCameraViewModel.extractedDocumentFormats =
                        config?.acceptedDocumentFormats!!.map { f -> f.toSdk() }
                }

                // Uses plain let, not ?.let, so a null filter value reaches the when and falls to
                // else. An unrecognised or null value gives null, and the second ?.let then leaves
                // both view models' filters unchanged.
                BatchBarcodeScannerParameter.BarcodesExtensionFilter -> {
                    config?.barcodesExtensionFilter
                        .let {
                            when (it) {
                                JsonBarcodesExtensionFilter.ONLY_WITH_EXTENSIONS -> BarcodeExtensionsFilter()
                                JsonBarcodesExtensionFilter.ONLY_WITHOUT_EXTENSIONS -> BarcodeEanUpcNoExtensionsFilter()
                                else -> null
                            }
                        }
                        ?.let { filter ->
                            barcodeCameraViewModel.barcodeFilter = filter
                            // Both view models get the same filter instance, so the camera and the
                            // list filter barcodes alike.
                            batchBarcodeListViewModel.barcodeFilter = filter
                        }
                }

                BatchBarcodeScannerParameter.CameraOverlayColor -> {
                    cameraBinding.barcodeScannerView.finderViewController.overlayColor =
                        config?.cameraOverlayColor!!.toSdk()
                }

                BatchBarcodeScannerParameter.CameraModule -> {
                    barcodeCameraView.cameraModule = config?.cameraModule!!.toSdk()
                }

                // Acts only when a zoom range is also configured, and then maps the factor
                // linearly into that range. For example, minZoom 1 and maxZoom 5 with factor 0.5
                // give 1 + 4 × 0.5 = 3.0. A range with both bounds null uses 0.2 and 100, so
                // factor 0 gives 0.2.
                BatchBarcodeScannerParameter.CameraZoomFactor -> {
                    val zoomRange = config?.cameraZoomRange
                    if (zoomRange != null) {
                        val maxZoom = zoomRange.maxZoom?.toFloat() ?: 100f
                        val minZoom = zoomRange.minZoom?.toFloat() ?: 0.2f
                        barcodeCameraView.setCameraZoomRatio(
                            (minZoom + (maxZoom - minZoom) * config?.cameraZoomFactor!!).toFloat()
                        )
                    }
                }

                BatchBarcodeScannerParameter.CancelButtonTitle -> {
                    cameraBinding.cancelView.text = config?.cancelButtonTitle!!
                }

                BatchBarcodeScannerParameter.EngineMode -> {
                    barcodeCameraViewModel.engineMode = config?.engineMode!!.toSdk()
                }

                BatchBarcodeScannerParameter.EnableCameraButtonTitle -> {
                    barcodeCameraView.permissionBinding.enableCameraBtn.text = config?.enableCameraButtonTitle
                }

                BatchBarcodeScannerParameter.EnableCameraExplanationText -> {
                    barcodeCameraView.permissionBinding.cameraPermissionDescription.text = config?.enableCameraExplanationText
                }

                BatchBarcodeScannerParameter.FinderLineColor -> {
                    cameraBinding.barcodeScannerView.finderViewController.strokeColor =
                        config?.finderLineColor!!.toSdk()
                }

                // Converts density-independent pixels to physical pixels and rounds the result.
                // toInt runs first, so a width of 2.7 becomes 2 dp, which is 6 px on a density-3
                // screen.
                BatchBarcodeScannerParameter.FinderLineWidth -> {
                    cameraBinding.barcodeScannerView.finderViewController.strokeWidth =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            config?.finderLineWidth!!.toInt().toFloat(),
                            barcodeCameraView.context.resources.displayMetrics
                        ).roundToInt()
                }

                BatchBarcodeScannerParameter.FinderTextHint -> {
                    barcodeCameraView.descriptionBinding.finderDescription.text =
                        config?.finderTextHint!!
                }

                BatchBarcodeScannerParameter.FinderTextHintColor -> {
                    barcodeCameraView.descriptionBinding.finderDescription.setTextColor(config?.finderTextHintColor!!.toSdk())
                }

                BatchBarcodeScannerParameter.FinderAspectRatio -> {
                    cameraBinding.barcodeScannerView.finderViewController.requiredAspectRatios =
                        listOf(config?.finderAspectRatio!!.toSdk())
                }

                // Both parameters share one branch because a single state list needs both colours.
                // When both are listed the branch runs twice and sets the same result twice.
                BatchBarcodeScannerParameter.TopBarButtonsColor,
                BatchBarcodeScannerParameter.TopBarButtonsInactiveColor -> {
                    // Checks the same parameter list. If a colour is not configured it falls back
                    // to the theme resource, so configuring just one colour still gives a full
                    // state list.
                    val primaryColor = if (BatchBarcodeScannerParameter.TopBarButtonsColor in configurations) {
                        config?.topBarButtonsColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(barcodeCameraView.context, R.color.gallero_sdk_colorAccent)
                    }
                    val inactiveColor = if (BatchBarcodeScannerParameter.TopBarButtonsInactiveColor in configurations) {
                        config?.topBarButtonsInactiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(barcodeCameraView.context,
                            R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }

                    // ColorStateList picks the first state set that matches. A pressed or checked
                    // button shows the primary colour, and an unchecked one shows the inactive
                    // colour.
                    val colorState = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(primaryColor, primaryColor, inactiveColor)
                    )

                    cameraBinding.flashIcon.setColorFilter(colorState)
                    // The cancel view gets the primary colour as a second argument next to the
                    // state list, so its text or plain state also uses the primary colour.
                    cameraBinding.cancelView.setColorFilter(colorState, primaryColor)
                    barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(primaryColor)
                    barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(primaryColor)
                    barcodeCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(primaryColor)

                }

                BatchBarcodeScannerParameter.FlashEnabled -> {
                    barcodeCameraViewModel.flashEnabled = config?.flashEnabled!!
                }

                // A null result from toSdk leaves the current orientation mode unchanged.
                BatchBarcodeScannerParameter.OrientationLockMode -> {
                    config?.orientationLockMode!!.toSdk()?.let {
                        barcodeCameraView.cameraOrientationMode = it
                    }
                }

                BatchBarcodeScannerParameter.MinimumTextLength -> {
                    barcodeCameraViewModel.minimumTextLength =
                        config?.minimumTextLength!!
                }

                BatchBarcodeScannerParameter.MaximumTextLength -> {
                    barcodeCameraViewModel.maximumTextLength =
                        config?.maximumTextLength!!
                }

                BatchBarcodeScannerParameter.MinFocusDistanceLock -> {
                    barcodeCameraView.lockMinFocusDistance(config?.minFocusDistanceLock!!)
                }

                BatchBarcodeScannerParameter.Minimum1DBarcodesQuietZone -> {
                    barcodeCameraViewModel.minimum1DQuietZoneSize =
                        config?.minimum1DBarcodesQuietZone!!
                }

                BatchBarcodeScannerParameter.StripCheckDigits -> {
                    barcodeCameraViewModel.stripCheckDigits =
                        config?.stripCheckDigits!!
                }

                BatchBarcodeScannerParameter.SuccessBeepEnabled -> {
                    isPlaySuccessBeep =
                        config?.successBeepEnabled!!
                }

                // Colours the status bar, the top toolbar and the permission screen with one
                // colour so they look continuous.
                BatchBarcodeScannerParameter.TopBarBackgroundColor -> {
                    val topBarBackgroundColor = config?.topBarBackgroundColor!!.toSdk()
                    // Requires the camera view's context to be an Activity, or the cast throws
                    // ClassCastException.
                    val window = (barcodeCameraView.context as Activity).window
                    // The system only draws statusBarColor when this flag is set.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = topBarBackgroundColor

                    // A light background, for example white with luminance 1.0, switches on dark
                    // status bar icons. A dark one, for example black with luminance 0, leaves the
                    // current flags as they are.
                    if (ColorUtils.calculateLuminance(topBarBackgroundColor) > 0.5) {
                        window?.decorView?.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    cameraBinding.cameraTopToolbar.setBackgroundColor(topBarBackgroundColor)
                    barcodeCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(topBarBackgroundColor)
                }

                BatchBarcodeScannerParameter.BarcodeFormats -> {
                    barcodeCameraViewModel.barcodeFormatsFilter =
                        config?.barcodeFormats!!.map { f -> f.toSdk() }
                }

                BatchBarcodeScannerParameter.UseButtonsAllCaps -> {
                    val useAllCaps = config?.useButtonsAllCaps!!
                    cameraBinding.cancelView.isAllCaps = useAllCaps
                    barcodeCameraView.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                }

                // Only true changes the view. False keeps whatever the cancel view already shows.
                BatchBarcodeScannerParameter.ReplaceCancelButtonWithIcon -> {
                    val doReplace = config?.replaceCancelButtonWithIcon!!
                    if (doReplace) {
                        val backArrowIcon = R.drawable.gallero_arrow_back_24
                        cameraBinding.cancelView.setImageDrawableResource(backArrowIcon)
                    }
                }

                BatchBarcodeScannerParameter.CameraPreviewMode -> {
                    barcodeCameraView.setCameraPreviewMode(config?.cameraPreviewMode!!.toSdk())
                }

                // A missing value becomes 0.
                BatchBarcodeScannerParameter.AutoCancelTimeout -> {
                    barcodeCameraViewModel.autoCancelTimeout = config?.autoCancelTimeout ?: 0
                }

                // A missing or unmapped mode falls back to PARSE.
                BatchBarcodeScannerParameter.Gs1HandlingMode -> {
                    barcodeCameraViewModel.gs1HandlingMode =
                        config?.gs1HandlingMode?.toSdk() ?: Gs1Handling.PARSE
                }

                // Wraps the one configured algorithm in a list. If the value is absent the list is
                // empty. A native MsiPlesseyChecksumAlgorithms parameter, applied later, replaces
                // this list.
                BatchBarcodeScannerParameter.MsiPlesseyChecksumAlgorithm -> {
                    barcodeCameraViewModel.msiPlesseyChecksumAlgorithms = config?.msiPlesseyChecksumAlgorithm?.toSdk()
                        ?.let {
                            listOf(it)
                        } ?: emptyList()
                }

                BatchBarcodeScannerParameter.LowPowerMode -> {
                    barcodeCameraViewModel.lowPowerMode = config?.lowPowerMode!!
                }

                BatchBarcodeScannerParameter.UseIATA2OF5Checksum -> {
                    barcodeCameraViewModel.useIata2Of5Checksum = config?.useIATA2OF5Checksum!!
                }

                BatchBarcodeScannerParameter.UseCode11Checksum -> {
                    barcodeCameraViewModel.useCode11Checksum = config?.useCode11Checksum!!
                }

                BatchBarcodeScannerParameter.AustraliaPostCustomerFormat -> {
                    barcodeCameraViewModel.australiaPostCustomerFormat =
                        config?.australiaPostCustomerFormat!!.toSdk()
                }

                BatchBarcodeScannerParameter.InitialScanningDelay -> {
                    // Converts seconds to milliseconds as a Long, so 2 becomes 2000 ms. Null
                    // becomes 0 ms.
                    val delayMS = 1000L * (config?.initialScanningDelay ?: 0).toLong()
                    barcodeCameraViewModel.initialScanDelayMs = delayMS
                }

                BatchBarcodeScannerParameter.ViewFinderEnabled -> {
                    cameraBinding.barcodeScannerView.finderViewController.finderEnabled =
                        config?.viewFinderEnabled!!
                }

                // Turning the selection overlay on also turns off auto stop on success and sets
                // the scanning interval to 0, so scanning goes on while the user picks barcodes. A
                // native SuccessfulScanningInterval, applied later, still wins over this 0.
                BatchBarcodeScannerParameter.OverlayConfiguration -> {
                    val overlayConfiguration = config?.overlayConfiguration!!.toSdk()
                    barcodeCameraView.selectionOverlayEnabled = overlayConfiguration.overlayEnabled
                    barcodeCameraViewModel.automaticSelectionEnabled = overlayConfiguration.automaticSelectionEnabled
                    // Keeps the list's selection layer in step with the camera overlay.
                    batchBarcodeListViewModel.selectionLayerEnabled = overlayConfiguration.overlayEnabled
                    barcodeCameraViewModel.autoStopOnSuccess = !overlayConfiguration.overlayEnabled
                    if (overlayConfiguration.overlayEnabled) barcodeCameraView.setSuccessfulScanningInterval(0)
                    barcodeCameraView.selectionOverlayTextColor = overlayConfiguration.textColor
                    barcodeCameraView.selectionOverlayTextFormat = overlayConfiguration.textFormat
                    barcodeCameraView.selectionOverlayTextContainerColor = overlayConfiguration.textContainerColor
                    barcodeCameraView.selectionOverlayPolygonColor = overlayConfiguration.polygonColor

                    // Null highlight colours leave the view's current highlight colours in place,
                    // while the plain colours above are always written.
                    overlayConfiguration.highlightedTextColor?.let {
                        barcodeCameraView.selectionOverlayHighlightedTextColor = it
                    }
                    overlayConfiguration.highlightedTextContainerColor?.let {
                        barcodeCameraView.selectionOverlayHighlightedTextContainerColor = it
                    }
                    overlayConfiguration.highlightedPolygonColor?.let {
                        barcodeCameraView.selectionOverlayHighlightedPolygonColor = it
                    }
                }

                BatchBarcodeScannerParameter.BarcodesCountText -> {
                    batchBarcodeListView.setItemsCountTextPlaceholder(config?.barcodesCountText!!)
                }

                BatchBarcodeScannerParameter.BarcodesCountTextColor -> {
                    batchBarcodeListView.setItemsCountTextColor(config?.barcodesCountTextColor!!.toSdk())
                }

                BatchBarcodeScannerParameter.ClearButtonTitle -> {
                    batchBarcodeListView.listBinding.batchBarcodeClearButton.text =
                        config?.clearButtonTitle!!
                }

                BatchBarcodeScannerParameter.DetailsActionColor -> {
                    batchBarcodeListView.setBottomSheetBackgroundColor(config?.detailsActionColor!!.toSdk())
                }

                BatchBarcodeScannerParameter.DetailsBackgroundColor -> {
                    // Without a configured colour, the colour comes from the theme attribute
                    // details_color_background. It resolves to a resource id and then to a colour.
                    val color = config?.detailsBackgroundColor?.toSdk() ?: run {
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(R.attr.details_color_background)
                        )
                        // Recycles the TypedArray in finally so it is released even if the read
                        // throws.
                        val detailsColorSecondary = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        ContextCompat.getColor(context, detailsColorSecondary)
                    }
                    batchBarcodeListView.setBottomSheetBackgroundColor(color)
                }

                BatchBarcodeScannerParameter.DetailsPrimaryColor -> {
                    // Same theme fallback as the background branch, but this one reads
                    // details_color_primary.
                    val color = config?.detailsPrimaryColor?.toSdk() ?: run {
                        val typedArray = context.obtainStyledAttributes(
                            intArrayOf(R.attr.details_color_primary)
                        )
                        val detailsColorSecondary = try {
                            typedArray.getResourceId(0, 0)
                        } finally {
                            typedArray.recycle()
                        }
                        ContextCompat.getColor(context, detailsColorSecondary)
                    }
                    batchBarcodeListView.setBottomSheetPrimaryColor(color)
                }

                BatchBarcodeScannerParameter.FetchingStateText -> {
                    // A null text becomes an empty string.
                    batchBarcodeListView.setItemsLoadingText(config?.fetchingStateText ?: "")
                }

                BatchBarcodeScannerParameter.NoBarcodesTitle -> {
                    batchBarcodeListView.listBinding.batchBarcodeVerticalEmptyView.text =
                        config?.noBarcodesTitle!!
                }

                BatchBarcodeScannerParameter.SubmitButtonTitle -> {
                    batchBarcodeListView.listBinding.batchBarcodeSubmitButton.text =
                        config?.submitButtonTitle!!
                }

                BatchBarcodeScannerParameter.TouchToFocusEnabled -> {
                    cameraBinding.barcodeScannerView.cameraConfiguration.autoFocusOnTouch =
                        config?.touchToFocusEnabled!!
                }

                // Sets only the bounds on the view. The CameraZoomFactor branch reads the same
                // range from the configuration directly, so it does not depend on this branch
                // running first.
                BatchBarcodeScannerParameter.CameraZoomRange -> {
                    barcodeCameraView.cameraZoomRange = config?.cameraZoomRange!!.toSdk()
                }

                else -> Unit
            }
        }

        // Runs after the whole JSON pass, so any value set here replaces the JSON value for the
        // same setting.
        nativeConfigurations.forEach { param ->
            when (param) {
                is BatchBarcodeScannerNativeParam.BarcodeFilter -> {
                    // Builds the filter by reflection through a no-argument constructor. The class
                    // must have an accessible one, or the reflective call throws. As in the JSON
                    // branch, both view models share the one instance.
                    param.value.getDeclaredConstructor().newInstance()?.let { filter ->
                        barcodeCameraViewModel.barcodeFilter = filter
                        batchBarcodeListViewModel.barcodeFilter = filter
                    }
                }

                is BatchBarcodeScannerNativeParam.CancelButtonIcon -> {
                    // Takes a drawable resource id and replaces the cancel text or icon set by the
                    // JSON pass.
                    cameraBinding.cancelView.setImageDrawableResource(param.value)
                }

                is BatchBarcodeScannerNativeParam.DelayAfterFocusCompleteMs -> {
                    barcodeCameraView.cameraBinding.barcodeScannerView.cameraConfiguration.setDelayAfterFocusCompleteMs(
                        param.value
                    )
                }

                is BatchBarcodeScannerNativeParam.MsiPlesseyChecksumAlgorithms -> {
                    // Copies the given values into a list, replacing the list from the JSON
                    // branch.
                    barcodeCameraViewModel.msiPlesseyChecksumAlgorithms =
                        param.value.toList()
                }

                is BatchBarcodeScannerNativeParam.FormattedDataMapper -> Unit

                is BatchBarcodeScannerNativeParam.SuccessfulScanningInterval -> {
                    // Replaces the 0 interval that an enabled overlay set during the JSON pass.
                    barcodeCameraView.setSuccessfulScanningInterval(param.value)
                }

                is BatchBarcodeScannerNativeParam.CameraZoomRatio -> {
                    // Replaces any ratio worked out from CameraZoomFactor, because it is applied
                    // later.
                    barcodeCameraView.setCameraZoomRatio(param.value)
                }
            }
        }
    }
}
