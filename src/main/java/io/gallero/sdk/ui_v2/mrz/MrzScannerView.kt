/*
 * Shows the MRZ scanner screen in Compose and reports its results to the caller. A Dagger graph is
 * built from the SDK component and fills the injector with a view model factory. The view model is
 * then obtained through that factory. Its submit and close flows are forwarded to the caller's
 * callbacks, and the internal screen is drawn. The injection step must come before the view model
 * lookup, because that lookup reads the injector's factory.
 */
package io.gallero.sdk.ui_v2.mrz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerMrzCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.MrzModule
import io.gallero.sdk.ui_v2.mrz.configuration.LocalMrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerUiResult
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzViewModel
import io.gallero.sdk.ui_v2.mrz.screen.MrzScannerViewInternal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * MRZ Scanner View (Compose).
 */
@Composable
fun MrzScannerView(
    modifier: Modifier = Modifier,
    configuration: MrzScannerScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onMrzScanned: (MrzScannerUiResult) -> Unit = {},
    onMrzScannerClosed: (CloseReason) -> Unit = {}
) {
    val context = LocalContext.current

    // Without keys, remember builds this component only on the first composition and reuses it
    // after that.
    val uiComponent = remember {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }

    val viewModelInjector = remember { ViewModelInjector() }

    // This value is read on every composition, but the module below keeps only the value seen on
    // the first composition.
    val nativeConfiguration: MrzNativeConfiguration = LocalMrzNativeConfiguration.current

    // Builds the camera component once and injects the view model factory into the injector
    remember {
        // This block sets injector.factory, so it must run before injectViewModel.
        DaggerMrzCameraComponent.builder()
            .sDKUIComponent(uiComponent)
            .mrzModule(MrzModule(configuration, nativeConfiguration))
            .build()
            .also { it.inject(viewModelInjector) }
    }

    val viewModel = injectViewModel(configuration, viewModelInjector)

    // With a Unit key, this collects once and stops when the view leaves composition; each
    // submitted result is wrapped with its raw MRZ and document.
    LaunchedEffect(Unit) {
        viewModel.submitAction
            .onEach { onMrzScanned(MrzScannerUiResult(it.rawMRZ, it.document)) }
            .launchIn(this)
    }
    LaunchedEffect(Unit) {
        viewModel.closeAction
            .onEach { onMrzScannerClosed(it) }
            .launchIn(this)
    }

    MrzScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        viewModel = viewModel,
        onMrzScannerClosed = onMrzScannerClosed
    )
}

@Suppress("UNUSED_PARAMETER")
@Composable
private fun injectViewModel(
    configuration: MrzScannerScreenConfiguration,
    injector: ViewModelInjector
): BaseMrzViewModel {
    // viewModel reuses any instance already held by the current ViewModelStoreOwner, so the
    // factory is used only when no instance exists.
    return viewModel<BaseMrzViewModel>(factory = injector.factory)
}
