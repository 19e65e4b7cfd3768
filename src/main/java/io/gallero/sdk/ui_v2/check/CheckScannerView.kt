package io.gallero.sdk.ui_v2.check

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerUiResult
import io.gallero.sdk.ui_v2.check.configuration.LocalCheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel
import io.gallero.sdk.ui_v2.check.screen.CheckScannerViewInternal
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerCheckCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.CheckModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Top-level Composable that renders the Check Scanner UI.
 *
 * It builds its own DI component tree, remembered across recompositions, and exposes
 * the two outcome callbacks as the primary public API.
 *
 * @param modifier Optional Modifier to apply to the scanner view.
 * @param configuration UI configuration for the scanner screen.
 * @param enableBackNavigation Whether back navigation is enabled. Defaults to `true`.
 * @param onCheckScanned Called when a check document is scanned.
 * @param onCheckScannerClosed Called when the scanner is closed, with the [CloseReason].
 */
@Composable
fun CheckScannerView(
    modifier: Modifier = Modifier,
    configuration: CheckScannerScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onCheckScanned: (CheckScannerUiResult) -> Unit = {},
    onCheckScannerClosed: (CloseReason) -> Unit = {},
) {
    val viewModelInjector = remember { ViewModelInjector() }

    val context = LocalContext.current
    // Remembered so the DI graph is built once per composition entry rather than on every
    // recomposition; the application context is used so the component does not hold the Activity.
    val sDKUIComponent = remember {
        val sdkComponent = GalleroSDK(context.applicationContext).sdkComponent
        DaggerSDKUIComponent.builder()
            .sdkComponent(sdkComponent)
            .build()
    }

    val checkNativeConfiguration = LocalCheckNativeConfiguration.current
    // The component is built only for its side effect of injecting into viewModelInjector; this
    // must run before injectViewModel reads the injector's factory below.
    remember {
        DaggerCheckCameraComponent.builder()
            .sDKUIComponent(sDKUIComponent)
            .checkModule(CheckModule(configuration, checkNativeConfiguration))
            .build()
            .apply { inject(viewModelInjector) }
    }

    val viewModel = injectViewModel(configuration, viewModelInjector)

    // Keyed on Unit, so the collector starts once per entry into composition and is not restarted
    // on recomposition; a new onCheckScanned lambda passed later is not picked up by this running
    // collector.
    LaunchedEffect(Unit) {
        viewModel.submitAction
            .onEach { imageResult ->
                onCheckScanned(
                    CheckScannerUiResult(
                        imageResult.status,
                        imageResult.croppedImage,
                        imageResult.check,
                    ),
                )
            }
            .launchIn(this)
    }

    LaunchedEffect(Unit) {
        viewModel.closeAction
            .onEach { reason -> onCheckScannerClosed(reason) }
            .launchIn(this)
    }

    // onCheckScannerClosed is handed to the internal view as well as collected from closeAction
    // above.
    CheckScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onCheckScannerClosed = onCheckScannerClosed,
        viewModel = viewModel,
    )
}

@Composable
private fun injectViewModel(
    configuration: CheckScannerScreenConfiguration,
    viewModelInjector: ViewModelInjector,
): BaseCheckScannerViewModel {
    // viewModel() returns the instance already stored for this owner when one exists, so the
    // factory is only consulted on first creation; configuration is not passed on here.
    return viewModel<BaseCheckScannerViewModel>(
        factory = viewModelInjector.factory,
    )
}
