/*
 * Builds the Compose UI for the VIN scanner screen from a BaseVinViewModel. VinScannerViewInternal
 * reads the view model's configuration once, turns its text localization into a name-to-string map
 * by reflection, and provides a theme built from the palette and those strings to everything
 * composed below it. Inside a BoxWithConstraints it passes the view model, configuration, context,
 * density and preview flag on to vinScannerContent. VinActionBar binds the view model's flash,
 * camera module and zoom flows to the camera action bar and sends its actions back to onAction.
 */
package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenTextLocalization
import io.gallero.sdk.vin.StubVinScanner
import io.gallero.sdk.vin.VinScanner

@Composable
internal fun VinScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onVinScannerClosed: (CloseReason) -> Unit = {},
    viewModel: BaseVinViewModel,
) {
    // remember has no keys, so the configuration and localization map are read on first
    // composition only and later changes are not seen until this composable re-enters composition.
    val configuration = remember { viewModel.configuration }
    val localization = remember { configuration.localization.mappedStrings() }

    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = configuration.palette, localization = Localization(localization),
        )
    ) {
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        val density = LocalDensity.current

        // The content lambda runs with BoxWithConstraintsScope as receiver, so code composed
        // inside it can read maxWidth and maxHeight.
        BoxWithConstraints(
            modifier = modifier.keepScreenOn(keepScreenOn = viewModel.configuration.keepScreenOn),
            propagateMinConstraints = false,
            content = {
                vinScannerContent(
                    enableBackNavigation,
                    viewModel,
                    configuration,
                    isPreview,
                    modifier,
                    onVinScannerClosed,
                    context,
                    density
                )
            }
        )
    }
}

@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // Height greater than width counts as portrait and gets 96 dp, otherwise 16 dp; a 400 by 800
    // dp area gives 96 dp.
    val additionalBottomActionBarPadding = if (maxHeight > maxWidth) 96.dp else 16.dp
    val density = LocalDensity.current
    // Ensure we calculate both in px and in Dp using Density as both
    // values should always be aligned.
    val barPaddingDp = with(density) { additionalBottomActionBarPadding.toPx().toDp() }
    // Adds the bottom padding from getSaveAreaPadding with navigationBarPadding set, so a portrait
    // area with a 24 dp inset yields 120 dp.
    return barPaddingDp + getSaveAreaPadding(navigationBarPadding = true).calculateBottomPadding()
}

@Composable
internal fun VinActionBar(
    modifier: Modifier = Modifier,
    configuration: VinScannerScreenConfiguration,
    model: BaseVinViewModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixes the bar to Constants.Ui.actionBarHeight and pins it to the top start of that
        // space.
        Box(modifier = Modifier.height(height = Constants.Ui.actionBarHeight), contentAlignment = Alignment.TopStart) {
            // Each flow is collected as State, so the bar recomposes when flash, camera module,
            // flash button availability or zoom changes.
            GalleroCameraActionBar(configuration.actionBar, model.flashEnabled.collectAsState(),
                model.cameraModule.collectAsState(), model.flashButtonEnabled.collectAsState(),
                model.zoomFactorUi.collectAsState(), onAction = { model.onAction(it) })
        }
    }
}

@Preview
@Composable
fun PreviewSingleMode() {
    val configuration = VinScannerScreenConfiguration()
    val scanner: VinScanner = StubVinScanner()
    val viewModel = StubVinViewModel(configuration, scanner)
    VinScannerViewInternal(viewModel = viewModel)
}

/**
 * Keys are the declared field names of VinScannerScreenTextLocalization and values their contents;
 * fields whose type is not String are skipped.
 */
fun VinScannerScreenTextLocalization.mappedStrings(): Map<String, String> = buildMap {
    VinScannerScreenTextLocalization::class.java.declaredFields.forEach {
        // Access is turned on to read non-public fields and turned off again after each field.
        it.isAccessible = true
        if (it.type == String::class.java) {
            put(it.name, it.get(this@mappedStrings) as String)
        }
        it.isAccessible = false
    }
}
