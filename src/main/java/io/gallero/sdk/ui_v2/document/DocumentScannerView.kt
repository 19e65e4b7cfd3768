/*
 * Sets up the document scanning host in Compose. It builds a parent SDK UI component and a
 * document base component from the configuration, then uses them to fill a view model injector and
 * an image fetcher injector. The resulting host view model and the callbacks are handed to
 * DocumentScannerHostView.
 */
package io.gallero.sdk.ui_v2.document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector
import io.gallero.sdk.ui_v2.common.utils.LocalGalleroImageFetcherFactory
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerDocumentBaseComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostView
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel

/**
 * Document scanner (Compose): the scanning session's screens for one document; finishes with the
 * document's id once it is submitted, or closes with the reason.
 */
@Composable
fun DocumentScannerView(
    modifier: Modifier = Modifier,
    configuration: DocumentScanningFlow,
    enableBackNavigation: Boolean = true,
    onDocumentSubmitted: (documentUuid: String) -> Unit = {},
    onDocumentScannerClosed: (CloseReason) -> Unit = {},
) {
    val context = LocalContext.current
    val nativeConfiguration = LocalDocumentNativeConfiguration.current
    val hostInjector = remember { ViewModelInjector() }
    val fetcherInjector = remember { GalleroImageFetcherFactoryInjector() }
    // Keyed on nothing, so the components are built and injected once per composition. It must run
    // before hostInjector.factory is read, or the lateinit access throws.
    remember {
        DaggerDocumentBaseComponent.builder()
            .sDKUIComponent(
                DaggerSDKUIComponent.builder()
                    .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
                    .build()
            )
            .documentBaseModule(DocumentBaseModule(configuration, nativeConfiguration))
            .build()
            .also { it.inject(hostInjector); it.inject(fetcherInjector) }
    }
    // The factory matters only on first creation; later recompositions and a retained
    // ViewModelStore return the existing host view model.
    val hostViewModel = viewModel<DocumentScannerHostViewModel>(factory = hostInjector.factory)

    // Everything under DocumentScannerHostView reads the injected image fetcher factory through
    // this composition local.
    CompositionLocalProvider(LocalGalleroImageFetcherFactory provides fetcherInjector.imageFetcherFactory) {
        // Back navigation and both callbacks pass through untouched; the host view decides when
        // each one fires.
        DocumentScannerHostView(
            modifier = modifier,
            enableBackNavigation = enableBackNavigation,
            onDocumentScannerClosed = onDocumentScannerClosed,
            onDocumentSubmitted = onDocumentSubmitted,
            hostViewModel = hostViewModel,
        )
    }
}
