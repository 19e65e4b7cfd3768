/*
 * Shows a Compose text-pattern scanning screen and forwards its outcomes to the caller. A UI
 * Dagger component is built from the SDK component, then a camera component built with the screen
 * configuration injects into a ViewModelInjector whose factory creates the view model. Two effects
 * collect the view model's submit and close flows and call the matching callbacks. The injection
 * step must run before injectViewModel reads the factory.
 */
package io.gallero.sdk.ui_v2.textpattern

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.components.DaggerTextPatternCameraComponent
import io.gallero.sdk.ui_v2.di.modules.TextPatternModule
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerUiResult
import io.gallero.sdk.ui_v2.textpattern.screen.BaseTextPatternViewModel
import io.gallero.sdk.ui_v2.textpattern.screen.TextPatternScannerViewInternal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * This is the main TextPattern Camera Screen API entrypoint.
 * It can be easily integrated to any existing Jetpack Compose application.
 * */
@Composable
fun TextPatternScannerView(
    modifier: Modifier = Modifier,
    // Configuration of the TextPattern-Scanner screen
    configuration: TextPatternScannerScreenConfiguration,
    // Whether the UI shall enable back navigation (defaults to true)
    enableBackNavigation: Boolean = true,
    // Callback on scanned text pattern
    onTextPatternScanned: (TextPatternScannerUiResult) -> Unit = {},
    // Callback when the scanner is closed
    onTextPatternScannerClosed: (CloseReason) -> Unit = {},
) {
    val context = LocalContext.current
    // remember keeps one component across recompositions; it is rebuilt only when this composable
    // leaves and re-enters composition.
    val dagger = remember {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }

    // create injector for ViewModel dependencies
    val viewModelInjector = remember { ViewModelInjector() }

    // The result is kept only for its side effect of injecting into viewModelInjector, so the
    // remember call holds no named value.
    remember {
        DaggerTextPatternCameraComponent
            .builder()
            .sDKUIComponent(dagger)
            .textPatternModule(TextPatternModule(configuration))
            .build()
            .also {
                // This runs before the view model is requested below, so the factory read in
                // injectViewModel is set by the time it is used.
                it.inject(viewModelInjector)
            }
    }

    val viewModel =
        injectViewModel(configuration, viewModelInjector)

    // Keyed on Unit, so collection starts once on entering composition and is cancelled when the
    // composable leaves.
    LaunchedEffect(Unit) {
        // Each scanner result is copied field by field into a TextPatternScannerUiResult before
        // the caller sees it.
        viewModel.submitAction
            .onEach { event: TextPatternScannerResult ->
                onTextPatternScanned(
                    TextPatternScannerUiResult(
                        event.rawText,
                        event.wordBoxes,
                        event.symbolBoxes,
                        event.confidence,
                    )
                )
            }
            .launchIn(this)
    }

    LaunchedEffect(Unit) {
        viewModel.closeAction
            .onEach {
                onTextPatternScannerClosed(it)
            }
            .launchIn(this)
    }

    TextPatternScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onTextPatternScannerClosed = onTextPatternScannerClosed,
        viewModel = viewModel,
    )
}

/**
 * viewModel returns the instance held by the current ViewModelStoreOwner, so the factory is used
 * only when no instance exists yet.
 */
@Composable
private fun injectViewModel(
    configuration: TextPatternScannerScreenConfiguration,
    viewModelInjector: ViewModelInjector
) = viewModel<BaseTextPatternViewModel>(
    factory = viewModelInjector.factory,
)
