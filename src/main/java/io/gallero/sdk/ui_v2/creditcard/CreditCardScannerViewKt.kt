/*
 * Hosts the credit card scanner screen in Compose and forwards its results to the caller's
 * callbacks. A UI component is built from the SDK's component, and a camera component built on top
 * of it fills the injector with a view model factory. That factory creates or retrieves the view
 * model from the nearest ViewModelStoreOwner. Two effects collect the model's submit and close
 * flows, and the internal view renders with the same model.
 */
package io.gallero.sdk.ui_v2.creditcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerUiResult
import io.gallero.sdk.ui_v2.creditcard.configuration.LocalCreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.screen.BaseCreditCardViewModel
import io.gallero.sdk.ui_v2.creditcard.screen.CreditCardScannerViewInternal
import io.gallero.sdk.ui_v2.di.components.DaggerCreditCardCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun CreditCardScannerView(
    modifier: Modifier = Modifier,
    configuration: CreditCardScannerScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onCreditCardScanned: (CreditCardScannerUiResult) -> Unit = {},
    onCreditCardScannerClosed: (CloseReason) -> Unit = {}
) {
    val context = LocalContext.current

    // Remembered without keys, so the component is built on first composition only and reused on
    // recomposition.
    val component = remember {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }

    val injector = remember { ViewModelInjector() }

    val nativeConfiguration = LocalCreditCardNativeConfiguration.current

    // Builds the camera component once and injects the view model factory into the injector.
    remember {
        DaggerCreditCardCameraComponent.builder()
            .sDKUIComponent(component)
            .creditCardModule(
                CreditCardModule(
                    configuration,
                    nativeConfiguration,
                )
            ).build().apply { inject(injector) }
    }

    // Must come after the remember block above, because the factory is read from the injector
    // here.
    val model = injectViewModel(configuration, injector)

    // Runs once per entry into composition, and launchIn ties collection to the effect's scope, so
    // it stops when the view leaves composition.
    LaunchedEffect(Unit) {
        model.submitAction.onEach { onCreditCardScanned(CreditCardScannerUiResult(it.scanningStatus, it.creditCard)) }
            .launchIn(this)
    }

    LaunchedEffect(Unit) {
        model.closeAction.onEach { onCreditCardScannerClosed(it) }
            .launchIn(this)
    }

    CreditCardScannerViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onCreditCardScannerClosed = onCreditCardScannerClosed,
        viewModel = model
    )
}

@Composable
private fun injectViewModel(
    configuration: CreditCardScannerScreenConfiguration,
    viewModelInjector: ViewModelInjector,
): BaseCreditCardViewModel {
    // The factory is used only when the owner holds no model of this class yet; otherwise the
    // stored instance is returned. Throws IllegalStateException when no owner is provided.
    return viewModel(
        modelClass = BaseCreditCardViewModel::class,
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
        key = null,
        factory = viewModelInjector.factory,
        extras = (LocalViewModelStoreOwner.current as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    )
}
