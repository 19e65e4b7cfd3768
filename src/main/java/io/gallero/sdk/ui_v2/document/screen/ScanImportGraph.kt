/*
 * Registers the scanning session's destinations in a navigation graph and supplies each with its
 * view model. Every destination except acknowledgement calls handleBackNavigation. Each view model
 * comes from documentScreenViewModel, which builds a dependency graph from the SDK, the shared
 * host view model and the entry's arguments. Gallery picks reach the camera by being emitted into
 * the host view model's importedImageUris.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.components.DaggerDocumentCameraComponent
import io.gallero.sdk.ui_v2.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui_v2.di.modules.DocumentModule
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.screen.acknowledgement.AcknowledgementScreenView
import io.gallero.sdk.ui_v2.document.screen.camera.DocumentCameraScreenView
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingScreenView
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderScreenView
import io.gallero.sdk.ui_v2.document.screen.review.ReviewScreenView
import kotlinx.coroutines.CoroutineScope

/**
 * The screens of a scanning session: the camera ("scanImport", the start), the acknowledgement of
 * a snapped page, the review, the reordering and the cropping of a page.
 */
internal fun NavGraphBuilder.buildScanImportGraph(
    enableBackNavigation: Boolean,
    coroutineScope: CoroutineScope,
    hostViewModel: DocumentScannerHostViewModel,
    navController: NavHostController,
) {
    // The argument is nullable, so a route without the query part, such as "review", still
    // matches, and the argument is then null. Review, acknowledgement and cropping share this
    // definition.
    val pageIdArgument = navArgument(Review.pageIdArg) {
        type = NavType.StringType
        nullable = true
    }
    // This destination declares no arguments, so its module gets whatever the entry holds, or an
    // empty Bundle when that is null.
    composable("scanImport") { entry ->
        handleBackNavigation(enableBackNavigation, coroutineScope, hostViewModel)
        DocumentCameraScreenView(
            modifier = Modifier.fillMaxSize(),
            viewModel = documentScreenViewModel(hostViewModel, entry.arguments),
            paddingValues = PaddingValues(),
            onBackClicked = hostViewModel::goBack,
        )
    }
    // This destination calls no handleBackNavigation and is given no back callback.
    composable(Acknowledgement.route, arguments = listOf(pageIdArgument)) { entry ->
        AcknowledgementScreenView(
            modifier = Modifier.fillMaxSize(),
            viewModel = documentScreenViewModel(hostViewModel, entry.arguments),
        )
    }
    // Only this screen receives the NavController, while the others receive only callbacks into
    // the host view model.
    composable(Review.route, arguments = listOf(pageIdArgument)) { entry ->
        handleBackNavigation(enableBackNavigation, coroutineScope, hostViewModel)
        ReviewScreenView(
            modifier = Modifier.fillMaxSize(),
            viewModel = documentScreenViewModel(hostViewModel, entry.arguments),
            navController = navController,
        )
    }
    composable("reorder") { entry ->
        handleBackNavigation(enableBackNavigation, coroutineScope, hostViewModel)
        ReorderScreenView(
            modifier = Modifier.fillMaxSize(),
            viewModel = documentScreenViewModel(hostViewModel, entry.arguments),
            paddingValues = PaddingValues(),
            onBackClicked = hostViewModel::goBack,
        )
    }
    composable(Cropping.route, arguments = listOf(pageIdArgument)) { entry ->
        handleBackNavigation(enableBackNavigation, coroutineScope, hostViewModel)
        CroppingScreenView(
            modifier = Modifier.fillMaxSize(),
            viewModel = documentScreenViewModel(hostViewModel, entry.arguments),
            onCancel = hostViewModel::goBack,
        )
    }
}

/**
 * The view model of a session screen, from the document camera graph made for the screen's
 * navigation arguments; it lives as long as the screen's back stack entry.
 */
@Composable
private inline fun <reified VM : ViewModel> documentScreenViewModel(
    hostViewModel: DocumentScannerHostViewModel,
    arguments: Bundle?,
): VM {
    // Composition locals are read here because the remember block below is not composable and
    // cannot read them.
    val context = LocalContext.current
    val nativeConfiguration = LocalDocumentNativeConfiguration.current
    // Remembered without keys, so the component is built once per composition of the destination,
    // using the arguments and configuration of that first run.
    val injector = remember {
        ViewModelInjector().also { injector ->
            DaggerDocumentCameraComponent.builder()
                .sDKUIComponent(
                    DaggerSDKUIComponent.builder()
                        .sdkComponent(GalleroSDK(context.applicationContext).sdkComponent)
                        .build()
                )
                .documentModule(
                    DocumentModule(arguments ?: Bundle(), hostViewModel, hostViewModel.configuration, nativeConfiguration)
                )
                .build()
                .inject(injector)
        }
    }
    // The factory is used only when the entry's store has no view model of this type yet, and
    // later calls return the stored one.
    return viewModel(factory = injector.factory)
}

/**
 * Hands the images picked in the gallery to the camera screen, which adds them as pages.
 */
internal suspend fun importGalleryUris(hostViewModel: DocumentScannerHostViewModel, uris: List<Uri>) {
    // Each Uri is emitted in list order, and each emit finishes before the next starts. An empty
    // list emits nothing.
    uris.forEach { hostViewModel.importedImageUris.emit(it) }
}
