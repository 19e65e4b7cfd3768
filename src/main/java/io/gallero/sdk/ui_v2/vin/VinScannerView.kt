/*
 * Builds a Dagger graph for VIN scanning on first composition, obtains the scanner view model
 * through an injected factory, and hands it to the internal screen. The camera component's build
 * injects the ViewModelInjector, which must happen before injectViewModel reads its factory. The
 * view model's submit and close flows are collected in launched effects and forwarded to the
 * caller's callbacks, while the internal view also receives the close callback directly.
 */
package io.gallero.sdk.ui_v2.vin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.components.DaggerVinCameraComponent
import io.gallero.sdk.ui_v2.di.modules.VinModule
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import io.gallero.sdk.ui_v2.vin.screen.BaseVinViewModel
import io.gallero.sdk.ui_v2.vin.screen.VinScannerViewInternal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Main scanner screen to scan VIN.
 * @param modifier Modifier
 * @param configuration Vin scanner configuration with different parameters
 * @param enableBackNavigation Back button enabling
 * @param onVinScanned Callback when a VIN is scanned.
 * @param onVinScannerClosed Callback when the VIN scanner is closed.
 */
@Composable
fun VinScannerView(
    modifier: Modifier = Modifier,
    configuration: VinScannerScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onVinScanned: (VinScannerUiResult) -> Unit = {},
    onVinScannerClosed: (CloseReason) -> Unit = {}
) {
    val context = LocalContext.current
    // Built once and kept across recompositions; the SDK is created from the application context
    // rather than the activity context.
    val sdkUiComponent = remember {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }

    val injector = remember {
        ViewModelInjector()
    }

    // Kept only for its side effect: building the graph fills injector, and remember blocks run in
    // call order, so this precedes the factory read in injectViewModel.
    val vinCameraComponent = remember {
        DaggerVinCameraComponent
            .builder()
            .sDKUIComponent(sdkUiComponent)
            .vinModule(VinModule(configuration = configuration))
            .build()
            .also {
                it.inject(injector)
            }
    }

    val model = injectViewModel(configuration, injector)

    // Keyed on Unit, so collection starts once in the effect's scope and is cancelled when the
    // view leaves composition.
    LaunchedEffect(key1 = Unit, block = {
        model.submitAction.onEach {
            onVinScanned.invoke(it)
        }.launchIn(this)
    })

    LaunchedEffect(key1 = Unit, block = {
        model.closeAction.onEach {
            onVinScannerClosed.invoke(it)
        }.launchIn(this)
    })

    VinScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onVinScannerClosed = onVinScannerClosed,
        viewModel = model
    )
}

@Composable
private fun injectViewModel(
    configuration: VinScannerScreenConfiguration,
    injector: ViewModelInjector
): BaseVinViewModel {
    val factory = injector.factory

    // Returns the instance already held by the nearest ViewModelStoreOwner for this type; the
    // factory is used only when none exists yet.
    val viewModel = viewModel<BaseVinViewModel>(
        factory = factory
    )
    return viewModel
}
