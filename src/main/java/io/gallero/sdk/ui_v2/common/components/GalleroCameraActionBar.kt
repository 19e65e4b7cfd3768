/*
 * Draws the camera screen's row of round controls for flash, zoom and camera flip, each shown or
 * hidden by its flag in ActionBarConfiguration. The caller owns every piece of state as a Compose
 * State object and gets each tap back through the single onAction callback, so the bar keeps no
 * camera logic of its own. Each button picks its colors from its RoundButton entry, resolves them
 * with colorOrPalette and passes them to GalleroRoundButton, which draws the shared circle with
 * click handling, ripple and background. Because the buttons read State.value while composing, a
 * change to flash, lens or zoom recomposes them.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

import java.util.Locale

/**
 * Zoom label patterns: one decimal place below 10x and none from 10x upward.
 */
private const val ZOOM_VALUE_FORMAT_DECIMAL = "%.1fx"
private const val ZOOM_VALUE_FORMAT_WHOLE = "%.0fx"
/**
 * Used as both the fixed height and the minimum width of every round button; after the 7dp padding
 * inside GalleroRoundButton the content gets 34dp.
 */
private val buttonSize = 48.dp

/**
 * Lays the visible buttons out centered and 16dp apart, and forwards each button's fixed action
 * object to onAction unchanged.
 */
@Composable
fun GalleroCameraActionBar(
    config: ActionBarConfiguration,
    flashEnabled: State<Boolean>,
    cameraModule: State<CameraModule>,
    flashButtonEnabled: State<Boolean>,
    zoomState: State<Float>,
    onAction: (uiAction: UiAction) -> Unit
) {
    Row(
        modifier = Modifier
            .height(Constants.Ui.actionBarHeight)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            Alignment.CenterHorizontally
        )
    ) {
        // The flash button needs both the static config flag and the runtime flashButtonEnabled
        // state; if either is false it is left out and the remaining buttons re-center.
        if (config.flashButton.visible && flashButtonEnabled.value) {
            FlashButton(
                button = config.flashButton,
                state = flashEnabled,
                onClick = onAction
            )
        }
        if (config.zoomButton.visible) {
            ZoomButton(
                button = config.zoomButton,
                zoomState = zoomState,
                onClick = onAction
            )
        }
        if (config.flipCameraButton.visible) {
            CameraModuleButton(
                button = config.flipCameraButton,
                state = cameraModule,
                onClick = onAction
            )
        }
    }
}

/**
 * onClick takes FlashClickAction as its receiver, so the outer onAction, which accepts any
 * UiAction, can be passed straight in and is called with that object.
 */
@Composable
private fun FlashButton(
    button: RoundButton,
    state: State<Boolean>,
    onClick: FlashClickAction.() -> Unit
) {
    // When flash is on, the lit icon and the active colors are used; otherwise the off icon and
    // the normal colors are used.
    val (iconDrawable, iconTint, bgColor) = if (state.value) {
        Triple(painterResource(id = R.drawable.ic_flash_icon), button.activeForegroundColor, button.activeBackgroundColor)
    } else Triple(painterResource(id = R.drawable.ic_flash_icon_off), button.foregroundColor, button.backgroundColor)
    // Only the role is set here; the click label and the role also come from clickable inside
    // GalleroRoundButton.
    val modifier = Modifier.semantics(mergeDescendants = false, properties = { role = Role.Button })
    GalleroRoundButton(
        modifier = modifier,
        bgColor = bgColor.colorOrPalette(),
        onClickAction = { onClick(FlashClickAction) },
        accessibilityDescription = button.accessibilityDescription.textValue(),
        content = {
            Icon(
                painter = iconDrawable,
                contentDescription = button.accessibilityDescription.textValue(),
                tint = iconTint.colorOrPalette()
            )
        }
    )
}

/**
 * Shows the current zoom as text instead of an icon, and the button grows wider than 48dp if the
 * label needs it.
 */
@Composable
private fun ZoomButton(
    button: RoundButton,
    zoomState: State<Float>,
    onClick: ZoomClickAction.() -> Unit
) {
    // Locale.ROOT keeps a dot as the decimal separator whatever the device locale. For example,
    // 1.5f gives "1.5x" and 12.3f gives "12x", since values of 10 or more drop the decimals.
    val accessibilityDescription = button.accessibilityDescription.textValue()
    GalleroRoundButton(
        modifier = Modifier.semantics(mergeDescendants = false, properties = { role = Role.Button }),
        bgColor = button.backgroundColor.colorOrPalette(),
        onClickAction = { onClick(ZoomClickAction) },
        accessibilityDescription = accessibilityDescription,
        content = {
            Text(
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = { contentDescription = accessibilityDescription }
                ),
                text = String.format(
                    Locale.ROOT,
                    if (zoomState.value >= 10.0f) ZOOM_VALUE_FORMAT_WHOLE else
                        ZOOM_VALUE_FORMAT_DECIMAL,
                    zoomState.value
                ),
                color = button.foregroundColor.colorOrPalette(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LocalGalleroTheme.current.typography.subtitle2
            )
        }
    )
}

/**
 * Highlights with the active colors while the front lens is selected and uses the normal colors
 * for any other module. The icon stays the same in both cases.
 */
@Composable
private fun CameraModuleButton(
    button: RoundButton,
    state: State<CameraModule>,
    onClick: CameraModuleClickAction.() -> Unit
) {
    // Both entries are colors, so a two-element list is destructured into tint and background in
    // the same way FlashButton uses a Triple.
    val (iconTint, bgColor) = if (state.value == CameraModule.FRONT) {
        listOf(button.activeForegroundColor, button.activeBackgroundColor)
    } else listOf(button.foregroundColor, button.backgroundColor)
    GalleroRoundButton(
        modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = { role = Role.Button }
        ),
        bgColor = bgColor.colorOrPalette(),
        onClickAction = { onClick(CameraModuleClickAction) },
        accessibilityDescription = button.accessibilityDescription.textValue(),
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_module_toggle),
                contentDescription = button.accessibilityDescription.textValue(),
                tint = iconTint.colorOrPalette()
            )
        }
    )
}

/**
 * Shared circular button. The width is at least 48dp and can grow with the content, while the
 * height is fixed at 48dp.
 */
@Composable
fun GalleroRoundButton(
    modifier: Modifier = Modifier,
    bgColor: Color,
    onClickAction: () -> Unit,
    accessibilityDescription: String?,
    content: @Composable BoxScope.() -> Unit
) {
    // The ripple color is created once per composition and resolved at draw time through
    // colorOrPalette.
    val rippleColor = remember {
        GalleroColor("?sbColorSurfaceLow")
    }
    // Remembered so the same interaction source is kept across recompositions instead of being
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. clip comes before the ripple and background so both are drawn
    // as a circle, and padding comes last so it insets only the content.
    Box(
        modifier = modifier
            .sizeIn(minWidth = buttonSize)
            .height(buttonSize)
            .clip(CircleShape)
            .clickable(
                onClickLabel = accessibilityDescription?.textValue(),
                role = Role.Button,
                onClick = onClickAction
            )
            .indication(
                interactionSource = interactionSource,
                indication = ripple(
                    color = rippleColor.colorOrPalette()
                )
            )
            .background(
                color = bgColor,
                shape = CircleShape
            )
            .padding(7.dp),
        contentAlignment = Alignment.Center,
        content = content
    )
}

/**
 * Preview with flash off, a 1.5x zoom and the front lens, so the flip button shows its active
 * colors.
 */
@Composable
@Preview
private fun GalleroCameraActionBarPreview() {
    val config = ActionBarConfiguration()
    val flashEnabledState = remember { mutableStateOf(false) }
    val flashButtonEnabledState = remember { mutableStateOf(true) }
    val zoomState = remember { mutableStateOf(1.5f) }
    val cameraModule = remember { mutableStateOf(CameraModule.FRONT) }
    GalleroCameraActionBar(
        config = config,
        flashEnabled = flashEnabledState,
        flashButtonEnabled = flashButtonEnabledState,
        zoomState = zoomState,
        cameraModule = cameraModule,
        onAction = {}
    )
}

/**
 * Preview with flash on and the back lens, which shows the flash button active and the flip button
 * in its normal colors.
 */
@Composable
@Preview
private fun GalleroCameraActionBarPreviewFlashOn() {
    val config = ActionBarConfiguration()
    val flashEnabledState = remember { mutableStateOf(true) }
    val flashButtonEnabledState = remember { mutableStateOf(true) }
    val zoomState = remember { mutableStateOf(1.5f) }
    val cameraModule = remember { mutableStateOf(CameraModule.BACK) }
    GalleroCameraActionBar(
        config = config,
        flashEnabled = flashEnabledState,
        flashButtonEnabled = flashButtonEnabledState,
        zoomState = zoomState,
        cameraModule = cameraModule,
        onAction = {}
    )
}
