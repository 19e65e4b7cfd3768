/*
 * Builds the Compose UI for the text pattern scanner from a BaseTextPatternViewModel. The entry
 * composable takes the view model's configuration and turns its localization into a name-to-string
 * map. It then provides the palette and strings through LocalGalleroTheme and hands layout to
 * TextPatternScannerViewInternalContent inside a BoxWithConstraints. The action bar reads flash,
 * zoom and camera-module flows from the same view model as Compose state and sends user actions
 * back through onAction. A padding helper sizes the action bar's bottom gap from orientation and
 * the bottom safe-area inset.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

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
import io.gallero.sdk.textpattern.StubTextPatternScanner
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenTextLocalization

@Composable
fun TextPatternScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onTextPatternScannerClosed: (CloseReason) -> Unit = {},
    viewModel: BaseTextPatternViewModel
) {
    // remember has no keys, so the configuration is captured at first composition and kept even if
    // a different viewModel is passed later.
    val configuration = remember { viewModel.configuration }
    // The reflective mapping runs once per composition instead of on every recomposition.
    val localization = remember {
        configuration.localization.mappedStrings()
    }
    // Palette and localization are provided through the theme so every nested Gallero component
    // reads them without explicit parameters.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = configuration.palette,
            localization = Localization(localization)
        )
    ) {
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val density = LocalDensity.current
        // The screen stays on only while this box is composed and configuration.keepScreenOn is
        // true; the box also gives content access to maxWidth and maxHeight.
        BoxWithConstraints(
            modifier = modifier.keepScreenOn(viewModel.configuration.keepScreenOn)
        ) {
            TextPatternScannerViewInternalContent(
                enableBackNavigation = enableBackNavigation,
                viewModel = viewModel,
                configuration = configuration,
                inspectionMode = inspectionMode,
                modifier = modifier,
                onTextPatternScannerClosed = onTextPatternScannerClosed,
                context = context,
                density = density,
            )
        }
    }
}

@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // Portrait (height greater than width) gets 96dp, while landscape or square gets 16dp. For a
    // 400x800dp box, the result is 96dp plus the bottom inset.
    val actionBarPadding = if (maxHeight > maxWidth) 96.dp else 16.dp
    with(LocalDensity.current) {
        // Only the bottom component of the padding returned by getSaveAreaPadding is added.
        return actionBarPadding.toPx()
            .toDp() + getSaveAreaPadding(false, true, false, false).calculateBottomPadding()
    }
}

@Composable
internal fun TextPatternActionBar(
    modifier: Modifier = Modifier,
    configuration: TextPatternScannerScreenConfiguration,
    model: BaseTextPatternViewModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed height keeps the bar's footprint constant regardless of which buttons the config
        // shows.
        Box(
            modifier = Modifier.height(Constants.Ui.actionBarHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // Each collectAsState subscribes to its flow, so any emission recomposes the bar.
            GalleroCameraActionBar(
                config = configuration.actionBar,
                flashEnabled = model.flashEnabled.collectAsState(),
                flashButtonEnabled = model.flashButtonEnabled.collectAsState(),
                zoomState = model.zoomFactorUi.collectAsState(),
                cameraModule = model.cameraModule.collectAsState(),
            ) { action ->
                model.onAction(action)
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun PreviewSingleMode() {
    // The preview uses the default configuration and the stub scanner and view model.
    val configuration = TextPatternScannerScreenConfiguration()
    val scanner = StubTextPatternScanner()
    
    TextPatternScannerViewInternal(
        viewModel = StubTextPatternViewModel(
            configuration = configuration,
            textPatternScanner = scanner
        )
    )
}

/**
 * Only fields declared directly on the localization class are read, not inherited ones, and only
 * String-typed fields are kept. Each key is the field's name. For example, a String field title
 * holding "Scan" yields the entry title → "Scan".
 */
fun TextPatternScannerScreenTextLocalization.mappedStrings(): Map<String, String> {
    val stringMap = mutableMapOf<String, String>()
    val fields = TextPatternScannerScreenTextLocalization::class.java.declaredFields
    fields.forEach { field ->
        field.isAccessible = true
        if (field.type == String::class.java) {
            stringMap[field.name] = field.get(this) as String
        }
        // Access is reset after each read, so the field is left as it was found.
        field.isAccessible = false
    }
    return stringMap
}
