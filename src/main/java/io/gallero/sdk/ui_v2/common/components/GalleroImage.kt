/*
 * Draws a tinted drawable resource through Material's Icon, for icons that sit inside controls
 * which supply their own description.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.gallero.sdk.ui_v2.common.GalleroColor

/**
 * Draws the drawable [data] tinted with [tint]. It carries no description of its own: the button
 * around it describes it.
 */
@Composable
fun GalleroImage(
    modifier: Modifier = Modifier,
    @DrawableRes data: Int,
    tint: GalleroColor,
) {
    // The null description keeps the icon out of accessibility, so only the surrounding control's
    // label is read.
    Icon(painter = painterResource(data), contentDescription = null, modifier = modifier, tint = tint.colorOrPalette())
}
