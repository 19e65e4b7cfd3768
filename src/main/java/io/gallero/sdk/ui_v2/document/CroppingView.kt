/*
 * Hosts single-page cropping in Compose. It builds a parent SDK UI component and then the cropping
 * base component, which fills a host injector and an image fetcher injector. The host view model
 * created from these is passed into a second component, whose factory creates the
 * CroppingViewModel. Submit and close events from the host are forwarded to the callbacks.
 */
package io.gallero.sdk.ui_v2.document

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector
import io.gallero.sdk.ui_v2.common.utils.LocalGalleroImageFetcherFactory
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerCroppingBaseComponent
import io.gallero.sdk.ui_v2.di.components.DaggerCroppingComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.CroppingBaseModule
import io.gallero.sdk.ui_v2.di.modules.CroppingModule
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.mappedStrings
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingScreenView
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel

/**
 * Cropping screen (Compose) for one page of a document: finishes with the document's and the page's
 * ids once the changes are applied, or cancels with the reason.
 */
@Composable
fun CroppingView(
    screenModifier: Modifier = Modifier,
    configuration: CroppingConfiguration,
    onFinish: (documentUuid: String, pageUuid: String) -> Unit,
    onCancel: (documentUuid: String, pageUuid: String, closeReason: CloseReason) -> Unit,
) {
    val context = LocalContext.current
    val nativeConfiguration = LocalDocumentNativeConfiguration.current
    // remember has no keys, so the graph is built once per composition and is not rebuilt if
    // configuration changes later.
    val uiComponent = remember {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
            .build()
    }
    val hostInjector = remember { ViewModelInjector() }
    val fetcherInjector = remember { GalleroImageFetcherFactoryInjector() }
    // Kept only for its side effect. It must run before hostInjector.factory is read below,
    // because reading the lateinit factory earlier throws.
    remember {
        DaggerCroppingBaseComponent.builder()
            .sDKUIComponent(uiComponent)
            .croppingBaseModule(CroppingBaseModule(configuration, nativeConfiguration))
            .build()
            .also { it.inject(hostInjector); it.inject(fetcherInjector) }
    }
    // viewModel() returns the instance already held by the current ViewModelStoreOwner if there is
    // one; the factory is used only to create the first.
    val hostViewModel = viewModel<CroppingHostViewModel>(factory = hostInjector.factory)
    // Depends on hostViewModel, so it must come after it; the cropping view model is thus tied to
    // the same host that emits submit and close events.
    val croppingInjector = remember {
        ViewModelInjector().also { injector ->
            DaggerCroppingComponent.builder()
                .sDKUIComponent(uiComponent)
                .croppingModule(CroppingModule(Bundle(), hostViewModel, configuration, nativeConfiguration))
                .build()
                .inject(injector)
        }
    }
    val viewModel = viewModel<CroppingViewModel>(factory = croppingInjector.factory)

    // Keyed on Unit, so collection starts once and keeps the onFinish and configuration captured
    // in the first composition; the emitted value itself is ignored.
    LaunchedEffect(Unit) {
        hostViewModel.submitAction.collect { onFinish(configuration.documentUuid, configuration.pageUuid) }
    }
    LaunchedEffect(Unit) {
        hostViewModel.closeAction.collect { onCancel(configuration.documentUuid, configuration.pageUuid, it) }
    }

    // The theme built from the palette and the mapped strings, together with the injected image
    // fetcher factory, is visible to everything inside CroppingScreenView.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(configuration.palette, Localization(configuration.localization.mappedStrings())),
        LocalGalleroImageFetcherFactory provides fetcherInjector.imageFetcherFactory,
    ) {
        // Cancelling inside the screen goes to hostViewModel.goBack, not straight to onCancel.
        CroppingScreenView(screenModifier, viewModel, onCancel = hostViewModel::goBack)
    }
}
