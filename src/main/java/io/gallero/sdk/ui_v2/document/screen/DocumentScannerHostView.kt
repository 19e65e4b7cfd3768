/*
 * Hosts the document scanner's Compose screen. It connects the view model's import, close and
 * submit flows to an activity-result launcher and to the caller's callbacks, provides the theme
 * and animation-metadata locals, and runs a NavHost that starts at "scanImport". The view model
 * drives navigation through a weak reference to the NavHostController, which is set when the
 * controller enters composition and cleared when it is disposed. Gallery results come back through
 * the launcher, and their URIs are handed to importGalleryUris on the composition's coroutine
 * scope. Dialogs from the view model's alert state are drawn above the navigation content.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroDialogWrapper
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentAnimationMetadata
import io.gallero.sdk.ui_v2.document.configuration.mappedStrings
import io.gallero.sdk.ui_v2.document.utils.getUrisFromGalleryResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The broad MIME type goes on the intent itself, while the list below is passed as
 * EXTRA_MIME_TYPES so the picker narrows to those formats.
 */
const val importType = "image/*"

val importTypes = arrayOf("image/jpeg", "image/png", "image/webp", "image/heic")

@Composable
internal fun DocumentScannerHostView(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onDocumentScannerClosed: ((CloseReason) -> Unit) = {},
    onDocumentSubmitted: (String) -> Unit = {},
    hostViewModel: DocumentScannerHostViewModel
) {
    // With no keys, the strings are mapped once per composition, so later changes to the
    // configuration's localization are not picked up here.
    val strings = remember {
        hostViewModel.configuration.localization.mappedStrings()
    }
    val coroutineScope = rememberCoroutineScope()
    // The launcher is registered during composition. Cancelled picks, or results with no data, are
    // ignored.
    val pictureImportResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The data was checked for null just above. The import runs on the composition's
            // scope, so it is cancelled if the host leaves composition.
            val uris = result.data!!.getUrisFromGalleryResult()
            coroutineScope.launch {
                importGalleryUris(hostViewModel, uris)
            }
        }
    }

    // Each Unit-keyed effect collects its flow for the whole time the host is composed. Any import
    // action other than ImportSingle opens the picker in multiple-selection mode.
    LaunchedEffect(Unit) {
        hostViewModel.importAction
            .onEach { importImagesFromLibrary(pictureImportResult, it !is ImportSingle) }
            .launchIn(this)
    }
    LaunchedEffect(Unit) {
        hostViewModel.closeAction
            .onEach { onDocumentScannerClosed(it) }
            .launchIn(this)
    }
    LaunchedEffect(Unit) {
        hostViewModel.submitAction
            .onEach { onDocumentSubmitted(it) }
            .launchIn(this)
    }

    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = hostViewModel.configuration.palette,
            localization = Localization(strings)
        ),
        LocalDocumentAnimationMetadata provides mutableMapOf<String, Any?>()
    ) {
        Box(
            modifier = modifier
                .keepScreenOn(hostViewModel.configuration.keepScreenOn),
            contentAlignment = Alignment.TopStart
        ) {
            val navController = rememberNavController()
            // The controller is published to the view model before the NavHost below uses it.
            navController.handleNavigation(hostViewModel)

            NavHost(
                navController = navController,
                startDestination = "scanImport",
                modifier = Modifier
                    .fillMaxSize(),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                buildScanImportGraph(
                    enableBackNavigation, coroutineScope, hostViewModel, navController
                )
            }
        }

        // The extra 56dp of bottom padding keeps dialogs above the bottom edge of the safe content
        // area.
        GalleroDialogWrapper(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .safeContentArea()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 56.dp),
            dialogHandlerState = hostViewModel.alertDialog.collectAsState().value
        )
    }
}

/**
 * The back press is handled only while enableBackNavigation is true. The goBack call is launched
 * in a coroutine rather than run directly in the callback.
 */
@Composable
internal fun handleBackNavigation(
    enableBackNavigation: Boolean,
    coroutineScope: CoroutineScope,
    hostViewModel: DocumentScannerHostViewModel
) {
    BackHandler(enableBackNavigation) {
        coroutineScope.launch {
            hostViewModel.goBack()
        }
    }
}

/**
 * Keys both effects on the controller. If a different controller appears, the reference is
 * replaced, and it is cleared on disposal.
 */
@Composable
private fun NavHostController.handleNavigation(
    hostViewModel: DocumentScannerHostViewModel
) {
    LaunchedEffect(this) {
        // A weak reference means the view model does not keep the controller from being garbage
        // collected.
        hostViewModel.navControllerProvider = WeakReference(this@handleNavigation)
    }
    DisposableEffect(this) {
        onDispose {
            hostViewModel.navControllerProvider = WeakReference(null)
        }
    }
}

/**
 * Builds an ACTION_GET_CONTENT chooser restricted to the image types above, allowing multiple
 * selection when requested.
 */
internal fun importImagesFromLibrary(launcher: ActivityResultLauncher<Intent>, multiple: Boolean) {
    val intent = Intent()
    intent.type = importType
    intent.action = Intent.ACTION_GET_CONTENT
    // Asks providers to offer only content that is already on the device.
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
    intent.putExtra(Intent.EXTRA_MIME_TYPES, importTypes)
    launcher.launch(Intent.createChooser(intent, "Select Picture"))
}
