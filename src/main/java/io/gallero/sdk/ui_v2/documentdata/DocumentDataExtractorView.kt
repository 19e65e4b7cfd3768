/*
 * Hosts the document data extractor screen in Compose and wires it to the caller's callbacks. It
 * builds a Dagger graph from the SDK component, the screen configuration and the native
 * configuration read from a composition local, then injects a ViewModelInjector. The injector's
 * factory is used to obtain the view model. Two effects forward the view model's submit and close
 * flows to the callbacks, and rendering is handed to DocumentDataExtractorViewInternal. Injection
 * must happen before the view model is requested, because the factory comes from the injected
 * injector.
 */
package io.gallero.sdk.ui_v2.documentdata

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
import io.gallero.sdk.ui_v2.di.components.DaggerDocumentDataCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule
import io.gallero.sdk.ui_v2.documentdata.configuration.LocalDocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdata.screen.BaseDocumentDataExtractorViewModel
import io.gallero.sdk.ui_v2.documentdata.screen.DocumentDataExtractorViewInternal
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorUiResult

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Document Data Extractor View (Compose UI)
 * @param configuration Document Data Extractor Configuration
 * @param enableBackNavigation Enables back action by hardware back button if true
 * @param onDocumentExtracted Callback with a document data extraction result once it is extracted
 * @param onDocumentExtractorClosed Callback with close reason which provides context and possible errors for closure
*/
@Composable
internal fun DocumentDataExtractorView(
    modifier: Modifier = Modifier,
    configuration: DocumentDataExtractorScreenConfiguration,
    enableBackNavigation: Boolean = true,
    onDocumentExtracted: (DocumentDataExtractorUiResult) -> Unit = { /* empty */},
    onDocumentExtractorClosed: (CloseReason) -> Unit = { /* empty */ },
) {
    // Only the application context is taken from this, to construct GalleroSDK.
    val context = LocalContext.current

    // With no keys, remember keeps this component for the life of the composition, so it is built
    // once.
    val sdkUiComponent = remember {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }

    // The injector starts empty and receives its factory only through component.inject below.
    val injector = remember { ViewModelInjector() }

    val nativeConfiguration = LocalDocumentDataExtractorNativeConfiguration.current

    // Built once so that the injector receives its dependencies.
    @Suppress("UNUSED_VARIABLE")
    val developmentConfiguration = remember {
        // Because the surrounding remember has no keys, the configuration and native configuration
        // captured at first composition stay in the graph, even if later recompositions pass new
        // values.
        DaggerDocumentDataCameraComponent
            .builder()
            .sDKUIComponent(sdkUiComponent)
            .documentDataModule(DocumentDataModule(configuration, nativeConfiguration))
            .build()
            .also { component ->
                component.inject(injector)
            }
    }

    // This must come after the component block, since injectViewModel reads injector.factory,
    // which inject fills.
    val model = injectViewModel(configuration, injector)

    // The Unit key starts the collector once, and launchIn(this) cancels it when the view leaves
    // composition.
    LaunchedEffect(Unit) {
        model.submitAction
            .onEach { result ->
                onDocumentExtracted.invoke(
                    DocumentDataExtractorUiResult(
                        result.status,
                        result.document,
                        result.croppedImage
                    )
                )
            }
            .launchIn(this)
    }

    // This follows the same once-only pattern as the submit collector and passes each CloseReason
    // through unchanged.
    LaunchedEffect(Unit) {
        model.closeAction
            .onEach {
                onDocumentExtractorClosed.invoke(it)
            }
            .launchIn(this)
    }

    // The same view model instance drives the rendered screen and both collectors above.
    DocumentDataExtractorViewInternal(
        modifier = modifier,
        enableBackNavigation = enableBackNavigation,
        onDocumentDataExtractorClosed = onDocumentExtractorClosed,
        viewModel = model
    )
}

@Composable
private fun injectViewModel(
    configuration: DocumentDataExtractorScreenConfiguration,
    injector: ViewModelInjector
): BaseDocumentDataExtractorViewModel {
    // The view model is scoped to the current ViewModelStoreOwner, so the factory runs only when
    // that owner has no instance yet. When the owner supplies no default extras,
    // CreationExtras.Empty is passed instead.
    return viewModel<BaseDocumentDataExtractorViewModel>(
        factory = injector.factory,
        extras = (LocalViewModelStoreOwner.current as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    )
}
