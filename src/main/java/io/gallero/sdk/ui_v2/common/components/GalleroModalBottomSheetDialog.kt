/*
 * Drives a Material 3 modal bottom sheet from a caller-owned showDialog flag, with an optional
 * lock that makes the sheet refuse state changes. A LaunchedEffect keyed on showDialog expands the
 * sheet when the flag is true and otherwise runs an animated hide, which reports onDismiss once
 * the sheet is no longer visible. The sheet container is transparent and hosts a shaped Surface
 * capped at the screen height minus the top system-bar inset. The handle and row composables draw
 * the drag grip in palette colors.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.theme.paletteColor

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalleroModalBottomSheetDialog(
    showDialog: Boolean,
    lockState: Boolean = false,
    skipPartiallyExpanded: Boolean = true,
    sheetShape: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    ),
    windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    sheetMaxWidth: Dp = 500.dp,
    scrimColor: Color = Color.Black.copy(alpha = 0.5f),
    sheetColor: Color = Color.White,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // rememberUpdatedState lets the once-remembered lambda below read the latest lockState,
    // because the sheet state captures confirmValueChange only when it is created.
    val currentLockState = rememberUpdatedState(lockState)
    // Ignores the target value and returns false for every change while locked, so the sheet state
    // is told to reject it.
    val confirmValueChange: (SheetValue) -> Boolean = remember { { !currentLockState.value } }

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = confirmValueChange
    )

    val scope = rememberCoroutineScope()
    // Uses the same lock check, so a locked sheet is not hidden when showDialog turns false.
    val hideWithAnimation: () -> Unit = {
        // Dismiss using feedback from confirmValueChange (if dismiss is allowed)
        if (confirmValueChange(SheetValue.Hidden)) {
            // Only animate if the sheet isn't hidden already
            if (sheetState.currentValue != SheetValue.Hidden) {
                // Launched in the composition scope rather than the effect's, so restarting the
                // LaunchedEffect does not cancel this hide.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // onDismiss fires only if the sheet really ended up invisible, so a cancelled
                    // or interrupted hide does not report a dismissal.
                    if (!sheetState.isVisible) onDismiss()
                }
            }
        }
    }

    // Connect outside show axis state with internal sheetState.
    LaunchedEffect(showDialog) {
        try {
            // A new showDialog value restarts the effect and cancels a running expand, and that
            // cancellation is swallowed here.
            if (showDialog) sheetState.expand() else hideWithAnimation()
        } catch (e: CancellationException) { // Ignored
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val fullHeight = maxHeight
        // For example, a maxHeight of 800dp with a 24dp status bar caps the sheet at 776dp.
        val sheetHeight =
            fullHeight - WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

        AnimatedVisibility(
            visible = showDialog
        ) {
            // The transparent container lets the Surface's own shape and color show, and widthIn
            // keeps the sheet at most sheetMaxWidth wide on large screens.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                containerColor = Color.Transparent,
                scrimColor = scrimColor,
                modifier = Modifier.widthIn(max = sheetMaxWidth),
                dragHandle = { BottomSheetHandle() },
                contentWindowInsets = { windowInsets }
            ) {
                // requiredHeightIn applies the cap regardless of the parent's constraints, so tall
                // content cannot push the sheet under the status bar.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeightIn(max = sheetHeight),
                    color = sheetColor,
                    shape = sheetShape,
                    content = content
                )
            }
        }
    }
}

/** The palette color of the bottom sheet handle. */
val BottomSheetHandleColor: Palette.(Palette) -> GalleroColor = { sbColorOutline }

/** The palette color of the handle in a bottom sheet's top row. */
val BottomSheetRowColor: Palette.(Palette) -> GalleroColor = { sbColorOutline }

@Composable
fun BottomSheetHandle(color: Color = paletteColor(BottomSheetHandleColor)) {
    // A 33 by 4 dp pill; the 2dp corner radius is half the height, which fully rounds the ends.
    Surface(
        modifier = Modifier.height(4.dp).width(33.dp),
        shape = RoundedCornerShape(2.dp),
        color = color,
        content = {}
    )
}

@Composable
fun BottomSheetRow(color: Color = paletteColor(BottomSheetRowColor)) {
    // The 14dp row centers the 4dp handle, leaving 5dp of space above and below it.
    Box(
        modifier = Modifier.fillMaxWidth().height(14.dp),
        contentAlignment = Alignment.Center
    ) {
        BottomSheetHandle(color)
    }
}
