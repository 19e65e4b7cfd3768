/*
 * Renders the barcode scanner screen from a view model's configuration. The palette and a
 * reflected map of localization strings are wrapped into a GalleroTheme and provided through a
 * composition local. BarcodeScannerContent then draws inside a constraint-aware box that keeps the
 * screen on when the configuration asks for it. The preview functions build configurations for
 * single scanning and for multiple scanning with small or large collapsed sheets, and pass them
 * through the same entry point. The reflection helper at the end turns the localization object
 * into the name-to-text map that the theme's Localization is built from.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeTextLocalization
import io.gallero.sdk.ui_v2.barcode.configuration.CollapsedVisibleHeight
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.FinderStyle
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn

@Composable
fun BarcodeScannerViewInternal(
    modifier: Modifier = Modifier.fillMaxSize(),
    enableBackNavigation: Boolean = true,
    onBarcodeScannerClosed: (CloseReason) -> Unit = {},
    viewModel: BaseBarcodeViewModel,
) {
    // With no remember keys, the configuration is captured at first composition and kept across
    // recompositions, so a different viewModel passed later does not replace it here. The
    // keep-screen-on flag below is instead read from the view model on each recomposition.
    val config = remember { viewModel.configuration }
    // The reflective mapping runs once per composition rather than on every recomposition.
    val localizations = remember { config.localization.mappedStrings() }

    // Palette and strings are provided through LocalGalleroTheme, so everything below reads them
    // from the theme rather than from config.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = config.palette,
            localization = Localization(localizations)
        )
    ) {
        val context = LocalContext.current
        // This is true when Compose preview tooling renders the screen, which lets the content
        // below tell a preview from a live screen.
        val isInsPreview = LocalInspectionMode.current

        // BoxWithConstraints exposes the available size to the content, while keepScreenOn follows
        // the configuration flag.
        BoxWithConstraints(modifier = modifier.keepScreenOn(enabled = viewModel.configuration.keepScreenOn)) {
            BarcodeScannerContent(
                enableBackNavigation = enableBackNavigation,
                config = config,
                isInsPreview = isInsPreview,
                viewModel = viewModel,
                modifier = modifier,
                onBarcodeScannerClosed = onBarcodeScannerClosed,
                context = context
            )
        }
    }
}


@Preview(
    device = "spec:parent=Resizable Experimental",
    name = "Foldable Samsung Single",
    widthDp = 373,
    heightDp = 841
)
@Composable
private fun PreviewSingleMode() {
    val config = BarcodeScannerScreenConfiguration().apply {
        // A 1.0 to 2.0 ratio gives the single-mode preview a non-square finder.
        viewFinder.aspectRatio = AspectRatio(1.0, 2.0)
    }
    BarcodeScannerViewInternal(viewModel = StubViewModel(config))
}

@Preview(
    device = "spec:parent=Resizable Experimental",
    widthDp = 373,
    heightDp = 841,
    name = "Multiple Scanning mode, small sheet",
)
@Composable
private fun PreviewMultipleModeSmallSheet() {
    // remember keeps the same configuration object across recompositions of the preview.
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            useCase = MultipleScanningMode().apply {
                // The SMALL collapsed height contrasts with the LARGE one in the next preview.
                sheet.collapsedVisibleHeight = CollapsedVisibleHeight.SMALL
            }
            // Assigns a cornered finder style with a 4.0 corner radius and a 5.0 stroke width.
            viewFinder.style = FinderStyle.finderCorneredStyle().apply {
                cornerRadius = 4.0
                strokeWidth = 5.0
            }
            viewFinder.aspectRatio = AspectRatio(1.0, 1.0)
        }
    }
    BarcodeScannerViewInternal(viewModel = StubViewModel(config))
}

@Preview(
    device = "spec:parent=Resizable Experimental",
    widthDp = 373,
    heightDp = 841,
    name = "Multiple Scanning mode, large collapsed sheet",
)
@Composable
private fun PreviewMultipleModeLargeSheet() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            useCase = MultipleScanningMode().apply {
                sheet.collapsedVisibleHeight = CollapsedVisibleHeight.LARGE
            }
            FinderStyle.finderCorneredStyle().apply {
                cornerRadius = 4.0
                strokeWidth = 5.0
            }
            viewFinder.aspectRatio = AspectRatio(1.0, 1.0)
        }
    }
    BarcodeScannerViewInternal(viewModel = StubViewModel(config))
}

@Preview(
    device = "spec:parent=Resizable Experimental",
    widthDp = 373,
    heightDp = 841,
    name = "Samsung fold, Single mode",
)
@Composable
private fun PreviewSamsungFoldSingle() {
    // Default configuration, with no use case or finder overrides.
    BarcodeScannerViewInternal(viewModel = StubViewModel(BarcodeScannerScreenConfiguration()))
}

@Preview(
    device = "spec:parent=Resizable Experimental",
    widthDp = 373,
    heightDp = 841,
    name = "Samsung fold, Multiple scanning mode",
)
@Composable
private fun PreviewSamsungFoldMultiple() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            useCase = MultipleScanningMode().apply {
                sheet.collapsedVisibleHeight = CollapsedVisibleHeight.LARGE
            }
            FinderStyle.finderStrokedStyle().apply {
                cornerRadius = 4.0
                strokeWidth = 5.0
            }
            viewFinder.aspectRatio = AspectRatio(1.0, 1.0)
        }
    }
    BarcodeScannerViewInternal(viewModel = StubViewModel(config))
}

@Preview(
    device = "spec:parent=Resizable Experimental",
    widthDp = 373,
    heightDp = 841,
    name = "Samsung fold, Multiple scanning mode, Small collapsed sheet",
)
@Composable
private fun PreviewSamsungFoldMultipleSmallSheet() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            useCase = MultipleScanningMode().apply {
                sheet.collapsedVisibleHeight = CollapsedVisibleHeight.SMALL
            }
            FinderStyle.finderCorneredStyle().apply {
                cornerRadius = 4.0
                strokeWidth = 5.0
            }
            viewFinder.aspectRatio = AspectRatio(1.0, 1.0)
        }
    }
    BarcodeScannerViewInternal(viewModel = StubViewModel(config))
}


// Collects every String field of the localization by reflection, keyed by field name.
private fun BarcodeTextLocalization.mappedStrings(): Map<String, String> {
    // Maps each field name to its current text.
    val result = mutableMapOf<String, String>()

    // declaredFields covers only the fields declared on BarcodeTextLocalization itself, not
    // inherited ones. Fields of any type other than String are skipped. For example, a String
    // property named title contributes the entry "title" mapped to its value.
    BarcodeTextLocalization::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        if (field.type == String::class.java) {
            // Keys are backing field names, which match the Kotlin property names the theme's
            // Localization receives.
            result[field.name] = field.get(this) as String
        }
        // Clears the flag again after each field is read.
        field.isAccessible = false
    }
    return result
}
