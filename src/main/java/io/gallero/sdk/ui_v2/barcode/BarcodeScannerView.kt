/*
 * Composes a barcode scanner: it makes sure the SDK component exists, builds a UI component and a
 * camera component from the configuration, and lets the camera component fill a ViewModelInjector
 * whose factory creates the view model for the configured use case. Results from the view model's
 * resultFlow go to onBarcodeScanned on success and to onBarcodeScannerClosed on failure, while
 * BarcodeScannerViewInternal draws the screen.
 */
package io.gallero.sdk.ui_v2.barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.barcode.common.BarcodeScannerViewInternal
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.localBarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule

/**
 * Barcode Scanner View (Compose): the scanner of the configuration's use case, which hands its
 * result to [onBarcodeScanned] and its closing reason to [onBarcodeScannerClosed].
 */
@Composable
fun BarcodeScannerView(
    modifier: Modifier = Modifier,
    configuration: BarcodeScannerScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onBarcodeScanned: (BarcodeScannerUiResult) -> Unit = {},
    onBarcodeScannerClosed: (CloseReason) -> Unit = {}
) {
    val context = LocalContext.current

    // remember has no keys, so the SDK and the UI component are set up once for the composition's
    // lifetime.
    val uiComponent = remember {
        // The constructor builds the SDK's component when the SDK was not initialised yet.
        GalleroSDK(context.applicationContext)
        // The !! relies on the constructor call above having set sdkComponent.
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK.sdkComponent!!)
            .build()
    }

    val viewModelInjector = remember { ViewModelInjector() }

    // Read on every recomposition, but only the first value reaches the camera component, which is
    // remembered without keys.
    val nativeConfiguration: BarcodeNativeConfiguration = localBarcodeNativeConfiguration.current

    // Builds the camera component once and injects the view model factory into the injector
    remember {
        DaggerBarcodeCameraComponent.builder()
            .sDKUIComponent(uiComponent)
            .barcodeModule(BarcodeModule(configuration, nativeConfiguration))
            .build()
            .also { it.inject(viewModelInjector) }
    }

    // viewModel() stores the instance per class in the nearest ViewModelStoreOwner, so the factory
    // is used only on first creation and each use case gets its own instance.
    val viewModel = injectViewModel(configuration, viewModelInjector)

    // Keyed on Unit, the collector starts once, is cancelled when the view leaves composition, and
    // keeps the callbacks captured on the first composition.
    LaunchedEffect(Unit) {
        viewModel.resultFlow.collect { result ->
            when (result) {
                is Result.Success -> onBarcodeScanned(result.value)
                is Result.Failure -> onBarcodeScannerClosed(result.error)
            }
        }
    }

    // The internal view also receives the close callback, so a close may reach the caller from
    // there as well as from resultFlow failures.
    BarcodeScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onBarcodeScannerClosed = onBarcodeScannerClosed,
        viewModel = viewModel
    )
}

/** The view model of the configuration's use case. */
@Composable
private fun injectViewModel(
    configuration: BarcodeScannerScreenConfiguration,
    injector: ViewModelInjector
): BaseBarcodeViewModel = when (configuration.useCase) {
    is SingleScanningMode -> viewModel<SingleScanningUseCaseViewModel>(factory = injector.factory)
    is MultipleScanningMode -> viewModel<MultipleScanningUseCaseViewModel>(factory = injector.factory)
    is FindAndPickScanningMode -> viewModel<FindAndPickUseCaseViewModel>(factory = injector.factory)
}
