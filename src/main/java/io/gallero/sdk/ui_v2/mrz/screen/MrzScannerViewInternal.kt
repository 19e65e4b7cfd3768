/*
 * Builds the Compose internals of an MRZ scanner screen from a view model. The view model's
 * configuration is turned into a theme: its palette, plus localization strings that mappedStrings
 * reads by reflection. Content composed under that theme reads it through LocalGalleroTheme. The
 * screen content goes inside a BoxWithConstraints that also keeps the screen on when the
 * configuration asks for it. The action bar collects the view model's flash, zoom and camera flows
 * as Compose state and sends user actions back through viewModel.onAction. The sample-MRZ layout
 * picks how many text rows to draw from the sealed preset type.
 */
package io.gallero.sdk.ui_v2.mrz.screen


import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.GalleroResponsiveText
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.utils.keepScreenOn
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.mrz.configuration.MrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenTextLocalization
import io.gallero.sdk.ui_v2.mrz.configuration.NoLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.ThreeLineMrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.TwoLineMrzFinderLayoutPreset

@VisibleForTesting
@Composable
fun MrzScannerViewInternal(
    modifier: Modifier = Modifier,
    enableBackNavigation: Boolean = true,
    onMrzScannerClosed: (CloseReason) -> Unit = { },
    viewModel: BaseMrzViewModel,
) {
    // Neither remember has keys, so the configuration and its reflected translations are read on
    // first composition and then kept while this composable stays at this position, even if the
    // view model is replaced.
    val configuration = remember { viewModel.configuration }
    val translations = remember { configuration.localization.mappedStrings() }
    // Everything composed below reads palette, typography and strings from this theme, for example
    // MrzExampleLayout's subtitle2 style.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = configuration.palette,
            localization = Localization(translations),
        )
    ) {
        val context = LocalContext.current
        // True when composed inside an IDE preview or inspection rather than on a device.
        val isPreview = LocalInspectionMode.current
        // Gives the content a scope with max width and height, which
        // calculateActionBarBottomPadding, an extension on that scope, reads.
        BoxWithConstraints(
            modifier = modifier.keepScreenOn(viewModel.configuration.keepScreenOn)
        ) {
            MrzScannerViewInternalContent(
                enableBackNavigation = enableBackNavigation,
                configuration = configuration,
                isPreview = isPreview,
                viewModel = viewModel,
                onMrzScannerClosed = onMrzScannerClosed,
                context = context,
            )
        }
    }
}

/**
 * Adds the bottom navigation-bar safe-area inset to a base gap that depends on orientation. For a
 * portrait box with a 24dp inset this returns 96 + 24 = 120dp.
 */
@VisibleForTesting
@Composable
internal fun BoxWithConstraintsScope.calculateActionBarBottomPadding(): Dp {
    // Only a box strictly taller than wide counts as portrait. A square box gets the 16dp
    // landscape gap.
    val actionBarBottomPadding = if (maxHeight > maxWidth) {
        96.dp
    } else {
        16.dp
    }
    val density = LocalDensity.current
    // Converting to pixels and back with the same density gives the same Dp, up to float rounding.
    val actionBarBottomPaddingPx = with(density) { actionBarBottomPadding.toPx() }
    return with(density) { actionBarBottomPaddingPx.toDp() } +
        getSaveAreaPadding(navigationBarPadding = true).calculateBottomPadding()
}

/**
 * Draws sample MRZ text rows for the given preset, centered inside padding of 16dp horizontal and
 * 8dp vertical.
 */
@Composable
internal fun MrzExampleLayout(mrzPreset: MrzFinderLayoutPreset) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // constraints.maxHeight is in pixels. When it is 0, nothing is drawn.
        val percentageMaxHeight = constraints.maxHeight
        if (percentageMaxHeight == 0) return@BoxWithConstraints

        // The when has no else branch, so these three cases are every subtype of the sealed preset
        // type.
        val numberOfLines: Int = when (mrzPreset) {
            is ThreeLineMrzFinderLayoutPreset -> 3
            is TwoLineMrzFinderLayoutPreset -> 2
            is NoLayoutPreset -> 5
        }

        // Integer division rounds down. For example, 601 px over 3 lines gives 200 px per line.
        val lineHeight = (percentageMaxHeight / numberOfLines)
        val dynamicTextSize = LocalDensity.current.run {
            lineHeight.toSp()
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A monospace font gives every MRZ character the same width, so the sample rows line
            // up column by column.
            val layoutTextStyle = LocalGalleroTheme.current.typography.subtitle2.copy(
                color = Color.White,
                fontSize = 30.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Each row sits in a Box with weight 1f, so the rows share the column's height
            // equally. Each row is held to one line. The NoLayoutPreset branch draws no rows at
            // all.
            when (mrzPreset) {
                is ThreeLineMrzFinderLayoutPreset -> {
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            text = mrzPreset.mrzTextLine1.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            text = mrzPreset.mrzTextLine2.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            text = mrzPreset.mrzTextLine3.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            maxLines = 1
                        )
                    }
                }

                is TwoLineMrzFinderLayoutPreset -> {
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            text = mrzPreset.mrzTextLine1.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        GalleroResponsiveText(
                            text = mrzPreset.mrzTextLine2.textValue(),
                            color = Color.White,
                            style = layoutTextStyle,
                            maxFontSize = 20f,
                            maxLines = 1
                        )
                    }
                }

                is NoLayoutPreset -> {}
            }
        }
    }
}

/**
 * Each view model flow is collected as State while this composable is in composition, so the
 * action bar recomposes when flash, zoom or camera values change.
 */
@Composable
internal fun MrzActionBar(
    modifier: Modifier = Modifier,
    configuration: MrzScannerScreenConfiguration,
    viewModel: BaseMrzViewModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box has a fixed height of Constants.Ui.actionBarHeight, so the action bar keeps the
        // same height whatever its contents are.
        Box(
            modifier = Modifier
                .height(Constants.Ui.actionBarHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            val actionBarConfig = configuration.actionBar
            GalleroCameraActionBar(
                config = actionBarConfig,
                flashEnabled = viewModel.flashEnabled.collectAsState(),
                flashButtonEnabled = viewModel.flashButtonEnabled.collectAsState(),
                zoomState = viewModel.zoomFactorUi.collectAsState(),
                cameraModule = viewModel.cameraModule.collectAsState(),
                onAction = { viewModel.onAction(it) }
            )
        }
    }
}

// Collects every String field of the localization by reflection, keyed by field name.
private fun MrzScannerScreenTextLocalization.mappedStrings(): Map<String, String> {
    val newMap = mutableMapOf<String, String>()

    // declaredFields lists only fields declared on this class, not inherited ones, and comes in no
    // fixed order. Keying the map by name means that order does not matter. Access is opened so
    // private backing fields can be read.
    MrzScannerScreenTextLocalization::class.java.declaredFields.forEach { field ->
        field.isAccessible = true
        // Fields of any type other than String are skipped, so they never reach the theme's
        // Localization.
        if (field.type == String::class.java) {
            newMap[field.name] = field.get(this) as String
        }
        // Resets the accessibility flag that was raised above.
        field.isAccessible = false
    }
    return newMap
}
