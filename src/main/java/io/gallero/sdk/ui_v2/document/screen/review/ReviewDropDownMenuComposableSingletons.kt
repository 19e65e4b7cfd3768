/*
 * Defines two composable lambdas that render a drop-down menu under a toggle button. The first
 * draws a vertical-dots icon. The second builds a white 600×900 dp column holding an 80 dp button
 * and a 300 dp gray box below it, where `ReviewDropDownMenu` is placed with the default
 * configuration's `morePopup` settings. One remembered boolean drives the menu: the button flips
 * it and the menu's dismiss callback clears it. The button's measured height feeds the menu's
 * vertical offset.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration

val `lambda-1`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.MoreVert, contentDescription = "") }

/**
 * `popupShown` starts as true, so the menu is open on first composition. `buttonHeight` stays 0
 * until the button reports its layout.
 */
val `lambda-2`: @Composable () -> Unit = {
    var buttonHeight by remember { mutableIntStateOf(0) }
    val popupShown = remember { mutableStateOf(true) }

    Column(verticalArrangement = Arrangement.Top, modifier = Modifier
        .size(600.dp, 900.dp)
        .background(Color.White)) {
        IconButton(
            onClick = {
                popupShown.value = !popupShown.value
            }, modifier = Modifier
                .size(80.dp)
                .background(Color.LightGray)
                .align(Alignment.End)
                .onGloballyPositioned {
                    // The height is in pixels. Writing it triggers recomposition, so the offset
                    // below then uses the measured value. For example, an 80 dp button at density
                    // 2 gives 160, which yields an offset y of -160.
                    buttonHeight = it.size.height
                }
        ) {
            `lambda-1`()
        }

        // The box fills the width and is 300 dp tall, and `wrapContentSize(TopEnd)` pins its
        // content to the top-right corner.
        Box(contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth()
                .wrapContentSize(Alignment.TopEnd)
                .background(Color.Gray)) {

            val configuration = ReviewScreenConfiguration.default()
            val morePopup = configuration.morePopup
            // Shift the menu up by the measured button height
            val offset = Offset(0f, -1F * buttonHeight)

            // Both the button toggle and this dismiss callback write the same `popupShown` state,
            // which is passed in as `expanded`.
            ReviewDropDownMenu(Modifier.align(Alignment.TopEnd),
                config = morePopup,
                offset = offset, expanded = popupShown) {
                popupShown.value = false
            }
        }
    }

}
