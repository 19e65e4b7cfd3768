/*
 * Draws configurable Material buttons: GalleroButton puts a one-line text and an optional icon
 * side by side, and GalleroBarButton stacks an optional icon above an optional title and can show
 * a progress spinner. Both pass their configuration to GalleroButtonAppearance. It hides the
 * button when it is not visible, picks a Text, Outlined or Shape look from the background's fill
 * color, stroke color and stroke width, and builds the matching colors, border, elevation and
 * semantics around a Material Button. The content composables tint their own icons and fade them
 * when disabled. While showProgress is set, the button stays enabled but ignores clicks. Two
 * previews at the end show combinations of look, enabled state and progress.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** How a button is drawn, decided from its background style. */
internal enum class GalleroButtonType { Text, Outlined, Shape }

/**
 * Standard button: the configuration's foreground color becomes the Button content color, and text
 * plus icon are laid out by DefaultButtonContent. Progress is never passed, so the appearance's
 * showProgress stays false and clicks always reach onClick while enabled. A null testTag still
 * ends up as "BUTTON" in the semantics.
 */
@Composable
fun GalleroButton(
    modifier: Modifier = Modifier,
    config: ButtonConfiguration,
    iconPainter: Painter? = null,
    iconVector: ImageVector? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    textStyle: TextStyle = LocalGalleroTheme.current.typography.body1,
    testTag: String? = "BUTTON",
) {
    // Visibility, background style and accessibility text all come from config, so hiding the
    // button or changing its look is done through the configuration, not through modifier.
    GalleroButtonAppearance(
        modifier = modifier,
        style = config.background,
        accessibilityString = config.accessibilityDescription.textValue(),
        testTag = testTag,
        contentColor = config.foreground.color,
        visible = config.visible,
        onClick = onClick,
        enabled = enabled,
        contentPadding = contentPadding,
    ) {
        // enabled is passed on to the content as well because the icon tint is faded by hand
        // there; the Button's own disabled colors do not reach an explicitly tinted Icon.
        DefaultButtonContent(
            configuration = config,
            style = textStyle,
            painter = iconPainter,
            vector = iconVector,
            enabled = enabled,
        )
    }
}

/**
 * Bar button variant with smaller default padding and caption text style. Icon, spinner and title
 * each get explicit colors from config, so the fixed white content color mainly matters for the
 * content alpha that the title reads, and for the disabled alpha below.
 */
@Composable
fun GalleroBarButton(
    modifier: Modifier = Modifier,
    config: BarButtonConfiguration,
    iconPainter: Painter? = null,
    iconVector: ImageVector? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit,
    textStyle: TextStyle = LocalGalleroTheme.current.typography.caption2,
    showProgress: Boolean = false,
    testTag: String? = "BUTTON",
) {
    // showProgress must reach both the appearance (to keep the button enabled and swallow clicks)
    // and the content (to draw the spinner); passing it to only one would either leave clicks live
    // or show no spinner.
    GalleroButtonAppearance(
        modifier = modifier,
        style = config.background,
        accessibilityString = config.accessibilityDescription.textValue(),
        testTag = testTag,
        contentColor = GalleroColor(Color.White),
        visible = config.visible,
        onClick = onClick,
        enabled = enabled,
        showProgress = showProgress,
        contentPadding = contentPadding,
    ) {
        BarButtonContent(
            configuration = config,
            style = textStyle,
            painter = iconPainter,
            vector = iconVector,
            enabled = enabled,
            showProgress = showProgress,
        )
    }
}

/**
 * Shared Material Button wrapper. It returns early when invisible. Otherwise it derives the button
 * type from the background style, and the colors, elevation and border from that type, then hands
 * content to Button with the adjusted enabled and click behavior.
 */
@Composable
private fun GalleroButtonAppearance(
    modifier: Modifier,
    style: BackgroundStyle,
    accessibilityString: String?,
    testTag: String?,
    contentColor: GalleroColor,
    visible: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable () -> Unit,
) {
    // An invisible button composes nothing at all, so it takes no space in the parent layout,
    // unlike an alpha of zero.
    if (!visible) return
    val hasFillColor = !style.fillColor.isTransparent()
    val hasStrokeColor = !style.strokeColor.isTransparent()
    // The type is computed in the first composition and kept by remember without keys, so later
    // recompositions reuse it even if the style's colors or width change.
    val buttonType = remember {
        // determine type of button by colors
        when {
            // Text when there is no fill and the border would not show: either no stroke color or
            // width exactly 0.0. Example: fill and stroke both transparent, width 1.5, gives Text.
            !hasFillColor && (!hasStrokeColor || style.strokeWidth == 0.0) -> GalleroButtonType.Text
            // Any positive width with a fill, or with a stroke color, gives Outlined. Example:
            // green fill, gray stroke, width 1.5 gives Outlined with the green fill kept as
            // background. A fill with width 0.0 falls through to Shape.
            style.strokeWidth > 0.0 -> GalleroButtonType.Outlined
            else -> GalleroButtonType.Shape
        }
    }
    // Outlined uses the same filled colors as Shape, so an outlined button with a fill is painted
    // with it. Disabled colors are the same colors at ContentAlpha.disabled.
    val colors = when (buttonType) {
        GalleroButtonType.Shape, GalleroButtonType.Outlined ->
            ButtonDefaults.buttonColors(
                backgroundColor = style.fillColor.colorOrPalette(),
                contentColor = contentColor.colorOrPalette(),
                disabledBackgroundColor = style.fillColor.colorOrPalette()
                    .copy(alpha = ContentAlpha.disabled),
                disabledContentColor = contentColor.colorOrPalette()
                    .copy(alpha = ContentAlpha.disabled)
            )
        // Text buttons force a transparent background; only the content color is given a disabled
        // variant, and the disabled background keeps the library default.
        GalleroButtonType.Text ->
            ButtonDefaults.textButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = contentColor.colorOrPalette(),
                disabledContentColor = contentColor.colorOrPalette()
                    .copy(alpha = ContentAlpha.disabled)
            )
    }
    // Content description and the Button role are set only when an accessibility string exists.
    // The test tag is always set, falling back to "BUTTON" when null is passed.
    val semanticsMod = modifier.semantics {
        if (accessibilityString != null) {
            contentDescription = accessibilityString
            role = Role.Button
        }
        this.testTag = testTag ?: "BUTTON"
    }
    // Only Shape buttons lift when pressed (0 to 2 dp); Text and Outlined stay flat in every
    // state.
    val elevation = when (buttonType) {
        GalleroButtonType.Shape -> ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 2.dp
        )
        else -> ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    }
    val shape = RoundedCornerShape(8.dp)
    // A border is drawn only for Outlined buttons whose stroke color is not transparent. An
    // Outlined button with a transparent stroke gets no border but still keeps its Outlined
    // colors.
    val border = when {
        buttonType != GalleroButtonType.Outlined || !hasStrokeColor -> null
        else -> {
            val strokeColor = style.strokeColor.colorOrPalette().let {
                // BorderStroke is not tinted by ButtonColors, so the disabled alpha has to be
                // applied to the stroke color here to match the faded fill and content.
                if (!enabled) it.copy(alpha = ContentAlpha.disabled) else it
            }
            // The Double stroke width is converted to dp one to one; for example 1.5 becomes a
            // 1.5.dp border.
            BorderStroke(
                (style.strokeWidth.toFloat()).dp,
                strokeColor
            )
        }
    }

    // During progress the Button is forced enabled so it keeps its normal colors even when enabled
    // is false, while the click lambda drops the tap. For example, enabled=false with
    // showProgress=true gives full colors and no onClick call.
    Button(
        onClick = { if (!showProgress) onClick() },
        modifier = semanticsMod,
        enabled = enabled || showProgress,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = { content() },
    )
}

/**
 * Single-line row: text first, then an optional 20 dp icon, vertically centered. Each part is
 * skipped on its own condition, so a blank text with no icon composes an empty row.
 */
@Composable
private fun DefaultButtonContent(
    configuration: ButtonConfiguration,
    style: TextStyle,
    painter: Painter?,
    vector: ImageVector?,
    enabled: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Blank text (empty or whitespace) is not composed at all, so an icon-only button has no
        // leading gap. Long text is cut to one line with an ellipsis.
        if (!configuration.textValue().isBlank()) {
            Text(
                text = configuration.textValue(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.withShadow(configuration.foreground),
            )
        }
        // The icon needs a source and foreground.iconVisible. If a painter and a vector are both
        // given, the painter wins.
        if ((painter != null || vector != null) && configuration.foreground.iconVisible) {
            if (!configuration.textValue().isBlank()) {
                // The 6 dp gap is added only when text precedes the icon, so an icon-only button
                // stays centered without extra space.
                Spacer(Modifier.width(6.dp))
            }
            // The !! cannot throw here because the enclosing check ensures at least one of painter
            // and vector is non-null.
            val resolvedPainter = painter ?: rememberVectorPainter(vector!!)
            // An explicit tint overrides the Button's content color, so the disabled fade is
            // repeated here; without it a disabled button would show a full-strength icon.
            val tint = if (enabled) {
                configuration.foreground.color.colorOrPalette()
            } else {
                configuration.foreground.color.colorOrPalette()
                    .copy(alpha = ContentAlpha.disabled)
            }
            // The icon has no description of its own; the button's semantics carry the
            // accessibility text.
            Icon(
                painter = resolvedPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
                tint = tint,
            )
        }
    }
}

/**
 * Vertical bar layout: a 24 dp icon or spinner above a one-line title, 6 dp apart and centered.
 * Clipping is turned off on the column and title layers so text shadows can draw outside their
 * bounds.
 */
@Composable
private fun BarButtonContent(
    configuration: BarButtonConfiguration,
    style: TextStyle,
    painter: Painter?,
    vector: ImageVector?,
    enabled: Boolean,
    showProgress: Boolean = false,
) {
    Column(
        modifier = Modifier.graphicsLayer(clip = false),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // showIcon depends on an icon source and icon.visible. showTitle also requires non-blank
        // text, so an empty title such as "" shows no title even when visible.
        val showIcon = (painter != null || vector != null) && configuration.icon.visible
        val showTitle =
            configuration.title.visible && configuration.title.text.isNotBlank()
        if (showIcon) {
            // With an icon, progress replaces it by a spinner of the same 24 dp size in the icon
            // color, so the button keeps its height.
            if (showProgress) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = configuration.icon.color.colorOrPalette(),
                    strokeWidth = 2.dp,
                )
            } else {
                val resolvedPainter = painter ?: rememberVectorPainter(vector!!)
                val tint = if (enabled) {
                    configuration.icon.color.colorOrPalette()
                } else {
                    configuration.icon.color.colorOrPalette().copy(alpha = ContentAlpha.disabled)
                }
                Icon(
                    painter = resolvedPainter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = tint,
                )
            }
        }
        // If progress is requested but neither icon nor title is shown, no spinner is drawn at
        // all.
        if (showTitle) {
            // With no icon, the spinner is drawn over the title in a Box so that it appears where
            // the title would be.
            if (!showIcon && showProgress) {
                // the invisible title keeps the button's size while the progress is shown
                Box(
                    modifier = Modifier.graphicsLayer(clip = false),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = configuration.title.textValue(),
                        modifier = Modifier.graphicsLayer(clip = false),
                        color = GalleroColor(Color.Transparent).colorOrPalette(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = style.withShadow(configuration.title)
                    )
                    // The spinner takes the icon color even though no icon is shown, so icon.color
                    // also controls progress appearance for title-only bar buttons.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = configuration.icon.color.colorOrPalette(),
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                // The title's own color is never faded; the alpha modifier reads
                // LocalContentAlpha, which the Material Button sets from its current content
                // color. A disabled button therefore dims its title through the disabled content
                // color built in GalleroButtonAppearance.
                Text(
                    text = configuration.title.textValue(),
                    modifier =
                    Modifier
                        .alpha(LocalContentAlpha.current)
                        .graphicsLayer(clip = false),
                    color = configuration.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style.withShadow(configuration.title)
                )
            }
        }
    }
}

/**
 * Preview of GalleroButton with enabled and disabled versions of each look; the labels name the
 * look each configuration is meant to produce.
 */
@Preview
@Composable
private fun ButtonPreview() {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each configuration is built with also, setting properties on a fresh
        // ButtonConfiguration, so anything not set here keeps the class defaults.
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Shape enabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Outline enabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Green)
                it.background.strokeColor = GalleroColor(Color.Gray)
                // A positive width with a non-transparent fill makes this Outlined by the type
                // rule, so it renders green with a gray border, not as a plain outline.
                it.background.strokeWidth = 1.5
            },
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Text enabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
                it.background.strokeColor = GalleroColor(Color.Transparent)
            },
            onClick = {}
        )
        Spacer(modifier = Modifier.height(8.dp))
        // enabled=false with no progress really disables the Button, so fill, text and icon all
        // take ContentAlpha.disabled.
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Shape disabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Outline disabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Green)
                it.background.strokeColor = GalleroColor(Color.Gray)
                it.background.strokeWidth = 1.5
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().also {
                it.text = "Text disabled"
                it.visible = true
                it.foreground.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Preview of GalleroBarButton covering title-only, icon-and-title, icon-only and empty-title
 * cases, with and without progress and with enabled and disabled states.
 */
@Preview
@Composable
private fun BarButtonPreview() {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No icon source is passed, so only the title shows, in its configured color.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Shape enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Progress with a title and no icon: the spinner is overlaid on the transparent title,
        // keeping the title's width.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Shape enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            showProgress = true,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Title hidden and icon present: progress replaces the icon, and nothing else is drawn.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Shape disabled"
                it.title.visible = false
                it.visible = true
                it.icon.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            iconVector = Icons.Default.AddCircle,
            showProgress = true,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Outline enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.title.color = GalleroColor(Color.Blue)
                it.background.fillColor = GalleroColor(Color.Green)
                it.background.strokeColor = GalleroColor(Color.Gray)
                it.background.strokeWidth = 1.5
            },
            iconVector = Icons.Default.AddCircle,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Icon and title with progress: the spinner takes the icon's place and the title stays
        // visible.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Outline enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Green)
                it.background.strokeColor = GalleroColor(Color.Gray)
                it.background.strokeWidth = 1.5
            },
            iconVector = Icons.Default.AddCircle,
            showProgress = true,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Text enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
                it.background.strokeColor = GalleroColor(Color.Transparent)
            },
            iconVector = Icons.Default.AddCircle,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Text look with progress: the background stays transparent and the spinner replaces the
        // icon.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Text enabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
                it.background.strokeColor = GalleroColor(Color.Transparent)
            },
            iconVector = Icons.Default.AddCircle,
            showProgress = true,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Disabled with no progress: the icon is faded through its tint, and clicks are blocked by
        // the Button itself.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Shape disabled"
                it.title.visible = false
                it.visible = true
                it.icon.color = GalleroColor(Color.White)
                it.background.fillColor = GalleroColor(Color.Red)
            },
            iconVector = Icons.Default.AddCircle,
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Outline disabled"
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.title.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Green)
                it.background.strokeColor = GalleroColor(Color.Gray)
                it.background.strokeWidth = 1.5
            },
            iconVector = Icons.Default.AddCircle,
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = "Text disabled"
                it.title.color = GalleroColor(Color.Blue)
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
            },
            iconVector = Icons.Default.AddCircle,
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // An empty title counts as blank, so only the faded icon is composed, without the 6 dp
        // gap.
        GalleroBarButton(
            config = BarButtonConfiguration().also {
                it.title.text = ""
                it.title.color = GalleroColor(Color.Blue)
                it.visible = true
                it.icon.color = GalleroColor(Color.Red)
                it.background.fillColor = GalleroColor(Color.Transparent)
            },
            iconVector = Icons.Default.AddCircle,
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
