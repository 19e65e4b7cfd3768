package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A modifier that gives an icon this size on both sides.
 */
fun Dp.iconSizeModifier(): Modifier = Modifier.size(this)
